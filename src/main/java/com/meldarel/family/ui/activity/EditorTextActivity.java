/*
 * A free-text editor that shows the intent's "msg1" string. When the next button is tapped, it
 * returns the trimmed text under "msg1" with RESULT_OK, and it rejects empty input with a toast.
 */
package com.meldarel.family.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.presenter.EmptyPresenter;
import com.melbetro.library.util.KeyboardHelper;

public class EditorTextActivity extends BaseActivity<EmptyPresenter> {
    @BindView(R.id.tv_next) TextView tvNext;
    @BindView(R.id.et_text) EditText etText;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.editor);

        String text = getIntent().getStringExtra("msg1");
        etText.setText(text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_editor_text;
    }

    /**
     * The generated binding calls this no-argument form and hands it no view.
     */
    @OnClick(R.id.tv_next)
    public void onClick() {
        KeyboardHelper.hideSoftInputMethod(this);

        // Trimming first means whitespace-only input is rejected and surrounding spaces never
        // reach the caller; for example, "  hi " comes back as "hi".
        String text = etText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            showToast("内容不能为空");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("msg1", text);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

}
