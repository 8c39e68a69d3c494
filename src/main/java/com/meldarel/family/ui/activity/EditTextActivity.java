/*
 * A single-field editor that opens prefilled with the intent's "msg1" string. On complete it
 * returns the entered text under "msg1" with RESULT_OK, so a caller can read it in
 * onActivityResult.
 */
package com.meldarel.family.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.presenter.EmptyPresenter;

public class EditTextActivity extends BaseActivity<EmptyPresenter> {

    @BindView(R.id.tv_next) TextView tvNext;

    @BindView(R.id.et_name) EditText etName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_text;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.editor);
        tvNext.setText(R.string.complete);

        String name = getIntent().getStringExtra("msg1");
        etName.setText(name);
        tvNext.setOnClickListener(this::onCompleteClicked);
    }

    private void onCompleteClicked(View view) {
        String name = etName.getText().toString();
        // The text is not trimmed, so an input of only spaces passes this check and is returned.
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.name_not_null);
            return;
        }

        // Without setResult before finish, the caller would receive RESULT_CANCELED.
        Intent intent = new Intent();
        intent.putExtra("msg1", name);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
