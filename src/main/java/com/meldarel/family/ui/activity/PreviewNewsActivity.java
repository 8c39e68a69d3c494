/*
 * Shows news content as a preview before it is submitted, then hands it to the presenter for
 * upload. The release bean from the "msg1" extra supplies the rows listed by NewsDetailAdapter.
 * The "msg2" flag chooses between uploading a new item and updating an existing one. Once the
 * presenter reports success through onNewsReleased, a ReleaseNewsEvent is posted on the default
 * EventBus and the screen closes.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meldarel.family.R;
import com.meldarel.family.adapter.NewsDetailAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.base.BaseApp;
import com.meldarel.family.contract.ReleaseNewsContract;
import com.meldarel.family.data.bean.BaseReleaseBean;
import com.meldarel.family.data.bean.ReleaseNewsBean;
import com.meldarel.family.data.eventbus.ReleaseNewsEvent;
import com.meldarel.family.helper.OssUploader;
import com.meldarel.family.presenter.ReleaseNewsPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 新闻预览
 */
public class PreviewNewsActivity extends BaseActivity<ReleaseNewsPresenter> implements
        ReleaseNewsContract.ReleaseNewsView {
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    List<ReleaseNewsBean> previewList = new ArrayList<>();
    private List<ReleaseNewsBean> newsData;
    private BaseReleaseBean releaseBean;
    private boolean isUpdate;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(R.string.preview);
        // On this screen the next button is relabelled as submit.
        tvNext.setText(R.string.submit);

        // "msg1" is required here: without it releaseBean is null and getData below throws.
        releaseBean = getIntent().getParcelableExtra("msg1");
        isUpdate = getIntent().getBooleanExtra("msg2", false);
        newsData = releaseBean.getData();

        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        NewsDetailAdapter adapter = new NewsDetailAdapter(previewList);
        adapter.bindToRecyclerView(recyclerView);
        // The adapter was built on previewList, and replaceData loads the release bean's rows into
        // it.
        adapter.replaceData(newsData);
    }

    @OnClick(R.id.tv_next)
    public void onClick() {
        // isUpdate false uploads the content as a new release and true updates the existing one;
        // both calls use the OssUploader obtained from the application.
        OssUploader ossUploader = OssUploader.getInstance((BaseApp) getApplication());
        if (!isUpdate) {
            presenter.uploadHeadImage(ossUploader, releaseBean);
        } else {
            presenter.updateHeadImage(ossUploader, releaseBean);
        }
    }

    @Override
    public void onNewsReleased() {
        // Subscribers to ReleaseNewsEvent are notified before this screen closes.
        EventBus.getDefault().post(new ReleaseNewsEvent());
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_news;
    }
}
