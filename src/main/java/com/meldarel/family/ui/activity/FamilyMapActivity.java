/*
 * Shows one map entry passed in as a MapListBean: its name becomes the toolbar title and its
 * address follows a label. Two buttons lead on: one to the join request for the entry's family,
 * and one to a chat with the user whose id comes from getAdditivesId.
 */
package com.meldarel.family.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.data.bean.MapListBean;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.EmptyPresenter;
import com.melbetro.library.util.CompatUtils;

public class FamilyMapActivity extends BaseActivity<EmptyPresenter> {

    @BindView(R.id.tv_address) TextView tvAddress;
    @BindView(R.id.tv_linkman) TextView tvLinkman;
    @BindView(R.id.bt_join) Button btJoin;
    @BindView(R.id.bt_linkman) Button btLinkman;

    private MapListBean mapListBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_family_map;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The bean must be present; the following lines read it without a null check.
        mapListBean = getIntent().getParcelableExtra("msg1");
        setToolbarTitle(mapListBean.getName());
        String label = CompatUtils.getString(R.string.ancestral_temple_address);
        // Label and address are joined with one space.
        tvAddress.setText(label + " " + mapListBean.getAddr());
    }

    @OnClick({R.id.bt_join, R.id.bt_linkman})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_join:
                NavigationHelper.openApplyToJoin(this,mapListBean.getFamilyId(),hasSavedCredentials());
                break;
            case R.id.bt_linkman:
                // The chat target goes under the "userId" extra, not the "msg1" key this screen
                // itself reads.
                startActivity(new Intent(this,ChatActivity.class).putExtra("userId",mapListBean.getAdditivesId()));
                break;
        }
    }
}
