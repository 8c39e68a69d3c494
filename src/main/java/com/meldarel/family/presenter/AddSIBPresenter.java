/*
 * Adds a family relation whose avatar is first uploaded to Alibaba Cloud OSS through OssUploader.
 * saveSIB shows a loading dialog, then starts an Observable that runs uploadImage. flatMap turns
 * the emitted image URL into addRelation, so the server request starts only after the upload
 * succeeds. An upload failure becomes a stream error, and addRelation is not called. The
 * loadingDialog field is the state the stages share: it is created in saveSIB and dismissed in the
 * observer's onFinal.
 */
package com.meldarel.family.presenter;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.meldarel.family.base.BaseApp;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.AddSIBContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.http.HttpObserver;
import com.meldarel.family.helper.OssUploader;
import com.melbetro.library.dialog.LoadingDialog;

public class AddSIBPresenter extends BasePresenter<AddSIBContract.AddSIBView> {

    private LoadingDialog loadingDialog;

    public void saveSIB(String coreId, String familyId, String memberName, String call, String rank, String rela, int sex, String avatarPath) {
        // The dialog is created from the presenter's context on every call, replacing the field's
        // previous reference.
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage("上传中..");
        loadingDialog.show();

        OssUploader ossUploader = OssUploader.getInstance((BaseApp) context.getApplicationContext());
        // Keys from calls made in different milliseconds differ; at time 1700000000000 with an
        // extension of ".jpg", the key is "map/family1700000000000.jpg".
        String objectKey = "map/family" + System.currentTimeMillis()+getFileExtension(avatarPath);
        // upload the image first, then submit the relation with the uploaded image's URL
        io.reactivex.Observable.create((io.reactivex.ObservableOnSubscribe<String>) emitter -> {
            uploadImage(ossUploader, objectKey, avatarPath, emitter);
        })
                .flatMap((io.reactivex.functions.Function<String, io.reactivex.ObservableSource<BaseBean<Object>>>) imageUrl -> addRelation(coreId, familyId, memberName, call, rela, sex, rank, imageUrl))
                .compose(schedulerTransformer())
                .as(autoDisposeScope())
                .subscribe(new HttpObserver<BaseBean<Object>>(view) {
                    @Override
                    public void onSuccess(BaseBean<Object> result) {
                        view.showToast(result.getMsg());
                        // The message is shown for every response; only status 1 reports the added relation.
                        if (result.getStatusCode() == 1) {
                            view.onRelationAdded();
                        }
                    }

                    @Override
                    public void onFinal() {
                        // onFinal runs the dismissal so the dialog closes whichever way the upload
                        // and request end.
                        loadingDialog.dismiss();
                    }
                });
    }

    private void uploadImage(OssUploader ossUploader, String objectKey, String avatarPath, io.reactivex.ObservableEmitter<String> emitter) throws Exception {
        ossUploader.uploadObject(objectKey, avatarPath, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                // The base URL comes from the family.oss.url system property, or the built-in
                // default when it is unset; the object key is appended after a slash.
                String imageUrl = System.getProperty("family.oss.url", "http://image.cdn.example") + "/" + objectKey;
                // Exactly one URL is emitted before completion, which flatMap turns into a single
                // addRela request.
                emitter.onNext(imageUrl);
                emitter.onComplete();
            }

            @Override
            public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                // Both OSS exceptions are dropped; downstream sees only this fixed message.
                emitter.onError(new Exception("图片上传失败"));
            }
        });
    }

    private io.reactivex.ObservableSource addRelation(String coreId, String familyId, String memberName, String call, String rela, int sex, String rank, String imageUrl) throws Exception {//新增关系
        // addRela takes imageUrl before rank, the reverse of this method's parameter order.
        // sex is sent as its decimal string.
        return httpHelper.addRela(getGenId(), coreId, familyId, memberName, call, rela, sex + "", imageUrl, rank);

    }
}
