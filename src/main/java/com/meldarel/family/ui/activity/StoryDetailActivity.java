/*
 * Read-only page that copies the title, time, address and description of the story in the "msg1"
 * extra into four text views.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.data.bean.MemberBean;
import com.meldarel.family.presenter.EmptyPresenter;

/**
 * Shows the story passed as "msg1".
 */
public class StoryDetailActivity extends BaseActivity<EmptyPresenter> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_story_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.story_detail);
        // Precondition: the starting intent carries a DeedsUserMembersBean parcel under "msg1".
        // Every field below is read straight from it.
        MemberBean.DeedsUserMembersBean story = getIntent().getParcelableExtra("msg1");
        tvTitle.setText(story.getTitle());
        tvTime.setText(story.getTime());
        tvAddress.setText(story.getAddr());
        tvContent.setText(story.getDesc());
    }
}
