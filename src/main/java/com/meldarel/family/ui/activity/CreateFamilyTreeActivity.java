/*
 * Hosts a FamilyTreeFragment built from the FamilyTreeInfoBean in the "msg1" extra and the
 * FamilyMember in the "msg2" extra, adding it to fl_content when the screen initializes.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.data.bean.FamilyMember;
import com.meldarel.family.data.bean.FamilyTreeInfoBean;
import com.meldarel.family.presenter.EmptyPresenter;
import com.meldarel.family.ui.fragment.FamilyTreeFragment;

public class CreateFamilyTreeActivity extends BaseActivity<EmptyPresenter> {
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.family_tree);
        FamilyTreeFragment fragment = FamilyTreeFragment.newInstance(
                (FamilyTreeInfoBean) getIntent().getParcelableExtra("msg1"),
                (FamilyMember) getIntent().getParcelableExtra("msg2"));
        // The fragment goes straight into a container rather than a pager, so its user-visible
        // hint is set here by hand before it is added.
        fragment.setUserVisibleHint(true);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, fragment)
                .commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_family_tree;
    }

}
