/*
 * Publishes an anniversary memorial and loads the list of anniversary music. The local cover file
 * at coverUrl is uploaded to object storage first. On success, its public URL and the form fields
 * are sent by addAnniversary. The upload result comes back through a callback that posts the next
 * step to a Handler. The loading indicator shown at the start is hidden either on upload failure
 * or just before the add request.
 */
package com.meldarel.family.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.meldarel.family.R;
import com.meldarel.family.base.BaseApp;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.AnniMusicContract;
import com.meldarel.family.data.bean.AnniMusicBean;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.http.HttpObserver;
import com.meldarel.family.helper.OssUploader;
import com.melbetro.library.util.CompatUtils;
import com.melbetro.library.util.Logs;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

public class PublishMemorialPresenter extends BasePresenter<AnniMusicContract.AnniMusicView> {
    /**
     * Bound to the looper of the thread that created the presenter; upload callbacks post onto it.
     */
    Handler handler = new Handler();

    @SuppressLint("CheckResult")
    public void publishMemorial(String coverUrl, String name, String anniName,
                                int typeId, String anniContent) {
        OssUploader ossClient = OssUploader
                .getInstance(BaseApp.getInstance());
        view.showLoading(CompatUtils.getString(R.string.loading));
        // This key has no index, only the prefix, the millisecond time and the extension of the
        // local cover file.
        final String key = "news/family" + System.currentTimeMillis()
                + getFileExtension(coverUrl);
        // Neither upload callback calls onComplete or onError on this emitter, so the subscriber
        // only sees errors thrown while the upload is being started.
        Observable.create((ObservableOnSubscribe<Object>) (e) -> {
            ossClient.uploadObject(key, coverUrl, new OSSCompletedCallback() {
                @Override
                public void onSuccess(OSSRequest request, OSSResult result) {
                    String imageUrl = System.getProperty("family.oss.url", "http://image.cdn.example") + "/" + key;
                    handler.post(() -> onUploaded(imageUrl, name, anniName, typeId, anniContent));
                }

                private void onUploaded(String imageUrl, String name, String anniName, int typeId, String anniContent) {
                    // Arguments are handed on in a new order: name becomes the environment,
                    // anniName becomes the title, and harvest is sent empty.
                    addAnniversary(imageUrl, name, "", anniName, typeId, anniContent);
                }

                @Override
                public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                    Logs.d("http", "imageUrl===error===error");
                    // On failure the loading indicator is hidden and the user is told.
                    handler.post(() -> onUploadFailed());
                }

                private void onUploadFailed() {
                    view.hideLoading();
                    view.showToast("上传失败");
                }
            });
        }).compose(schedulerTransformer())
                .subscribe((Consumer<Object>) (o) -> onNext(o), (e) -> handleError(e));
    }

    private static void onNext(Object o) throws Exception {

    }

    private void handleError(Throwable e) throws Exception {
        view.showToast(e.getMessage());
        view.hideLoading();
    }

    public void loadMusic() {
        // The list is shown only on status code 1; any other code is ignored without a message.
        subscribe(httpHelper.selMusei(getGenId()),
                new HttpObserver<BaseBean<List<AnniMusicBean>>>(view, true) {
                    @Override
                    public void onSuccess(BaseBean<List<AnniMusicBean>> data) {
                        handleResult(data);
                    }

                    public void handleResult(BaseBean<List<AnniMusicBean>> result) {
                        if (result.getStatusCode() == 1) {
                            view.showAnniMusic(result.getData());
                        }
                    }
                });

    }

    private void addAnniversary(String bgImage, String environment,
                                String harvest, String title, int anniType, String content) {
        // The upload's loading indicator is hidden before the add request starts.
        view.hideLoading();
        subscribe(
                httpHelper.addAnni(getGenId(), harvest, environment, bgImage, title,
                        anniType, content),
                new HttpObserver<BaseBean<Object>>(view, true) {
                    @Override
                    public void onSuccess(BaseBean<Object> data) {
                        handleResult(data);
                    }

                    public void handleResult(BaseBean<Object> data) {
                        // The message is toasted for every reply; onMemorialPublished follows only
                        // a status code of 1.
                        view.showToast(data.getMsg());
                        if (data.getStatusCode() == 1) {
                            view.onMemorialPublished();
                        }
                    }

                });
    }

}
