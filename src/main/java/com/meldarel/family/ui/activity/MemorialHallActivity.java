/*
 * Shows the memorial hall as a vertical list of sections. autoRefresh starts the first load
 * through the refresh listener, which asks the presenter for data; the presenter answers with
 * showMemorialHall, which rebuilds the sections, and setLoadState, which ends the refresh
 * animation. Taps on a section's entries open that memorial, its more row opens the matching full
 * list, the search row opens search, and admins get a menu item for publishing.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meldarel.family.R;
import com.meldarel.family.adapter.MemorialHallAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.MemorialHallContract;
import com.meldarel.family.data.bean.AnnisBean;
import com.meldarel.family.data.bean.MemorialBean;
import com.meldarel.family.data.bean.MemorialHallBean;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.presenter.MemorialHallPresenter;
import com.meldarel.family.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**纪念馆
 */

public class MemorialHallActivity extends BaseActivity<MemorialHallPresenter>
        implements MemorialHallContract.MemorialHallView{


    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindString(R.string.memorial_hall)
    String memorialHall;


    private MemorialHallAdapter adapter;
    /**
     * Handed to the adapter at construction; onItemChildClick indexes it by adapter position, so
     * it must be the list the adapter displays.
     */
    private List<MemorialBean> memorials = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_memorial_hall;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolbarTitle(memorialHall);

        adapter = new MemorialHallAdapter(memorials);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SpaceItemDecoration(this,10));
        recyclerView.setAdapter(adapter);
        // Set before autoRefresh below, which fires this listener for the initial load; each later
        // pull reloads the whole hall.
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.loadMemorials();
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            MemorialHallActivity.this.onItemChildClick(adapter, view, position);
        });

        // Paging is switched off; every load replaces all sections.
        smartRefresh.setEnableLoadMore(false);
        // Shows the refresh indicator and starts the first load without a user pull.
        smartRefresh.autoRefresh();
    }

    /**
     * rl1 to rl4 open the first to fourth entry of the tapped section, each guarded by a size
     * check: a section with two entries ignores taps on rl3 and rl4, and a null list ignores all
     * four. ll_more opens the full list for the section's type.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MemorialBean memorialBean = memorials.get(position);
        List<AnnisBean> child = memorialBean.getData();
        switch (view.getId()){
            case R.id.rl1:
                if (child!=null&&child.size()>0){
                    AnnisBean annisBean = child.get(0);
                    NavigationHelper.openMemorialHallInfo(MemorialHallActivity.this,annisBean.getAnniId(),annisBean.getName());
                }
                break;
            case R.id.rl2:
                if (child!=null&&child.size()>1){
                    AnnisBean annisBean = child.get(1);
                    NavigationHelper.openMemorialHallInfo(MemorialHallActivity.this,annisBean.getAnniId(),annisBean.getName());
                }
                break;
            case R.id.rl3:
                if (child!=null&&child.size()>2){
                    AnnisBean annisBean = child.get(2);
                    NavigationHelper.openMemorialHallInfo(MemorialHallActivity.this,annisBean.getAnniId(),annisBean.getName());
                }
                break;
            case R.id.rl4:
                if (child!=null&&child.size()>3){
                    AnnisBean annisBean = child.get(3);
                    NavigationHelper.openMemorialHallInfo(MemorialHallActivity.this,annisBean.getAnniId(),annisBean.getName());
                }
                break;
            case R.id.ll_more:
                int type = 1;
                // This maps a section type to a list type. Section 0 (todays) opens list 1, 1
                // (popular) opens 4, 2 (celebrity) opens 2 and 3 (bless) opens 3. Any other type
                // falls back to 1.
                switch (memorialBean.getType()){
                    case 0:
                        type = 1;
                        break;
                    case 1:
                        type = 4;
                        break;
                    case 2:
                        type = 2;
                        break;
                    case 3:
                        type = 3;
                        break;
                        default:
                }
                NavigationHelper.openAnniList(this,type);
                break;
                default:
        }
    }

    @OnClick({R.id.ll_search})
    public void onClick() {
        NavigationHelper.openSearchAnni(this);
    }

    /**
     * The publish item exists only when isAdmin() is true; super is called either way.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (isAdmin()){
            getMenuInflater().inflate(R.menu.menu_memorial_hall, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After opening the publish screen the item still reaches super, as every other item does.
        switch (item.getItemId()){
            case R.id.publish:
                //发表纪念文
                NavigationHelper.openPublishMemorial(this);
                break;
                default:
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The refresh flag is ignored; success alone decides how the indicator finishes.
     */
    @Override
    public void setLoadState(boolean refresh, boolean success) {
        smartRefresh.finishRefresh(success);
    }

    @Override
    public void showMemorialHall(MemorialHallBean hall) {
        // A null result keeps the sections already shown.
        if (hall==null){
            return;
        }
        // A fresh list is built on every load and handed to replaceData in one call.
        List<MemorialBean> list = new ArrayList<>();
        // Today's section appears only when non-empty, so position 0 is todays or bless; the other
        // three sections are always added, even when their lists are null, and then hold no
        // entries to tap.
        if (hall.getTodays()!=null&&hall.getTodays().size()>0){
            list.add(new MemorialBean(hall.getTodays(),0));
        }
        // Types as the adapter titles them and "more" maps them: 1 人气纪念, 2 姓名名人, 3 祈福, so
        // bless is 3, popular 1 and celebrity 2, each under its own title.
        list.add(new MemorialBean(hall.getBless(),3));
        list.add(new MemorialBean(hall.getPopular(),1));
        list.add(new MemorialBean(hall.getCelebrity(),2));
        adapter.replaceData(list);
    }
}
