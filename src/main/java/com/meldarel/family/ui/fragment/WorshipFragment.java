/*
 * Shows one category of worship items in a three-column grid and passes the item the user taps to
 * a listener. newInstance stores the category number under "msg1". initData reads that number,
 * builds the adapter, and fills it from WorshipItems, where 0, 1 and 2 select the incense, fruit
 * and flower lists.
 */
package com.meldarel.family.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meldarel.family.R;
import com.meldarel.family.adapter.WorshipAdapter;
import com.meldarel.family.base.BaseFragment;
import com.meldarel.family.data.bean.WorshipBean;
import com.meldarel.family.f.WorshipItems;
import com.meldarel.family.presenter.EmptyPresenter;
import com.meldarel.family.widget.WorshipDialog;

import java.util.ArrayList;
import java.util.List;

public class WorshipFragment extends BaseFragment<EmptyPresenter> {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private WorshipAdapter adapter;
    List<WorshipBean> beans = new ArrayList<>();

    /**
     * Optional; while it is null, taps on items are ignored.
     */
    private WorshipDialog.OnWorshipSelectListener selectListener;
    private int worshipType;

    public void setSelectListener(WorshipDialog.OnWorshipSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Order matters: the type must be read and the adapter created before loadWorshipData writes
     * into the adapter. getArguments() is null unless the fragment came from newInstance.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        worshipType = getArguments().getInt("msg1");
        adapter = new WorshipAdapter(beans);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
        loadWorshipData();
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> onWorshipItemClick(clickedAdapter, view, position));
    }

    private void onWorshipItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the field list given to the adapter's constructor, not the local list
        // filled in loadWorshipData.
        WorshipBean bean = beans.get(position);
        if (selectListener != null) selectListener.onSelect(bean);
    }

    /**
     * 加载拜信息
     */
    private void loadWorshipData() {
        // This local shadows the field of the same name.
        List<WorshipBean> beans = null;
        switch (worshipType) {
            case 0:
                beans = WorshipItems.getIncenseList();
                break;
            case 1:
                beans = WorshipItems.getFruitList();
                break;
            case 2:
                beans = WorshipItems.getFlowerList();
                break;
        }
        adapter.replaceData(beans);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_worship;
    }

    public static WorshipFragment newInstance(int type){
        WorshipFragment fragment = new WorshipFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("msg1", type);
        fragment.setArguments(bundle);
        return fragment;
    }
}
