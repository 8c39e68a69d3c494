/*
 * Collects a story's title, time, place, description and visibility, and sends them to the
 * presenter on submit. When a story comes in, its values fill the form first. initData reads both
 * intent extras once, and the click lambda captures them, so the same member and story drive the
 * title, the prefill and the save call. The screen closes only when the presenter calls
 * onStorySaved back.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;

import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.AddStoryContract;
import com.meldarel.family.data.bean.FamilyMember;
import com.meldarel.family.data.bean.MemberBean;
import com.meldarel.family.presenter.AddStoryPresenter;

/**
 * Adds a story to a member ("msg1" FamilyMember), or edits the story passed as "msg2".
 */
public class AddStoryActivity extends BaseActivity<AddStoryPresenter> implements AddStoryContract.AddStoryView {

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_time)
    EditText etTime;
    @BindView(R.id.et_addr)
    EditText etAddr;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_story;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        FamilyMember member = getIntent().getParcelableExtra("msg1");
        MemberBean.DeedsUserMembersBean story = getIntent().getParcelableExtra("msg2");
        // The same null test on "msg2" later decides whether an empty deedsId or the story's own
        // id is sent.
        setTitle(story == null ? R.string.add_story : R.string.edit_story);
        if (story != null) {
            etTitle.setText(story.getTitle());
            etTime.setText(story.getTime());
            etAddr.setText(story.getAddr());
            etDesc.setText(story.getDesc());
            // Only a stored 1 checks the box; any other value, such as 0, leaves it unchecked. On
            // save, checked goes back as 1 and unchecked as 0.
            checkbox.setChecked(story.getVisible() == 1);
        }
        btSubmit.setOnClickListener(v -> {
            String title = etTitle.getText().toString().trim();
            // The title is trimmed first, so whitespace alone counts as empty. The other fields
            // may be blank and are sent as empty strings.
            if (isEmptyString(title)) {
                showToast("标题不能为空");
                return;
            }
            // insertDeeds fields in order: familyId, deedsId ("" = new), parentId (the member),
            // title, time, addr, visible, desc.
            presenter.saveStory(member.getFamilyId(), story == null ? "" : story.getDeedsId(), member.getMemberId(),
                    title, etTime.getText().toString().trim(), etAddr.getText().toString().trim(),
                    checkbox.isChecked() ? 1 : 0, etDesc.getText().toString().trim());
        });
    }

    @Override
    public void onStorySaved() {
        // Called by the presenter after a successful save; nothing here closes the screen on
        // failure.
        finish();
    }
}
