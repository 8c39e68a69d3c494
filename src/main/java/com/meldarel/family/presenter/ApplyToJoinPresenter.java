/*
 * Uploads an evidence image to OSS, then sends a join-family application carrying that image's
 * URL, and reports the server's answer to the view. applyToJoin shows a loading dialog, builds the
 * object key, and chains uploadImage into requestJoin with flatMap, so the HTTP request starts
 * only after the upload emits its URL. A failed upload ends the chain with an error, and
 * requestJoin is never called. The dialog is kept in a field so that both the observer's onFinal
 * and onDestroy can dismiss it.
 */
package com.meldarel.family.presenter;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.meldarel.family.base.BaseApp;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.ApplyToJoinContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.http.HttpObserver;
import com.meldarel.family.helper.OssUploader;
import com.melbetro.library.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class ApplyToJoinPresenter extends BasePresenter<ApplyToJoinContract.ApplyToJoinView> {
    /**
     * Null until applyToJoin first runs. Each call replaces it with a new dialog.
     */
    private LoadingDialog loadingDialog;

    public void applyToJoin(String familyId, String mobile, String name, String familyRole,
                        String applyReason, String evidence) {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage("上传中..");
        loadingDialog.show();
        OssUploader ossClient = OssUploader.getInstance((BaseApp) context.getApplicationContext());
        // The key is a fixed prefix, then the current millisecond time, then the evidence file's
        // extension. For example, evidence "/sdcard/a.jpg" at time 123 gives "map/family123.jpg".
        String objectKey = "map/family" + System.currentTimeMillis() + getFileExtension(evidence);
        // Observable.create starts the upload only on subscription. schedulerTransformer and
        // autoDisposeScope are applied after flatMap, so they cover the upload and the join
        // request together.
        Observable.<String>create(emitter ->
                uploadImage(ossClient, objectKey, evidence, emitter))
                .flatMap((Function<String, ObservableSource<BaseBean>>) imageUrl ->
                        requestJoin(familyId, mobile, name, familyRole, applyReason, imageUrl))
                .compose(schedulerTransformer())
                .as(autoDisposeScope())
                .subscribe(new HttpObserver(view) {
                    @Override
                    public void onSuccess(Object response) {
                        handleResult((BaseBean) response);
                    }

                    // Status 1 means the application went through and its message goes to
                    // showApplySent. Any other code only shows the server message as a toast.
                    public void handleResult(BaseBean<Object> baseBean) {
                        if (baseBean.getStatusCode() == 1) {
                            view.showApplySent(baseBean.getMsg());
                        }else {
                            view.showToast(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFinal() {
                        loadingDialog.dismiss();
                    }
                });
    }

    /**
     * Bridges the OSS callback into the emitter. On success it emits the object's URL, built from
     * the family.oss.url system property (or a default) plus "/" and the object key, then
     * completes. On failure it emits an error with a fixed message, which skips requestJoin and
     * reaches the observer's error path.
     */
    private void uploadImage(OssUploader ossClient, String objectKey, String filePath, ObservableEmitter<String> emitter) throws Exception {
        ossClient.uploadObject(objectKey, filePath, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                String url = System.getProperty("family.oss.url", "http://img.example") + "/" + objectKey;
                emitter.onNext(url);
                emitter.onComplete();
            }

            @Override
            public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                emitter.onError(new Exception("图片上传失败"));
            }
        });
    }

    private ObservableSource<BaseBean> requestJoin(String familyId, String mobile, String name, String familyRole,
                                       String applyReason, String evidence) throws Exception {
        // Casts the helper's result to a raw ObservableSource so it fits the BaseBean type
        // declared on the flatMap.
        return (ObservableSource) httpHelper.applyFamily(familyId, mobile, name, familyRole, applyReason, evidence);
    }

    @Override
    public String getFileExtension(String fileName) {
        // Returns everything from the last dot to the end, dot included, so "a.b.png" gives
        // ".png". The name must contain a dot: otherwise lastIndexOf returns -1 and substring
        // throws.
        return fileName.substring(fileName.lastIndexOf("."), fileName.length());
    }

    @Override
    protected void onDestroy() {
        // Covers the screen closing while the upload or request is still running.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
