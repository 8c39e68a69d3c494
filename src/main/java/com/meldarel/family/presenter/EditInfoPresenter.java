/*
 * Saves the user's profile, first uploading a new local avatar to OSS when needed. saveInfo sends
 * the update directly when the icon is empty or starts with http. Otherwise it uploads the file,
 * and on success calls saveInfo again with the uploaded URL, which starts with http and so takes
 * the direct path. OSS callbacks post their view work to mainHandler before touching the view.
 */
package com.meldarel.family.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.meldarel.family.R;
import com.meldarel.family.base.BaseApp;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.EditInfoContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.http.HttpObserver;
import com.meldarel.family.helper.OssUploader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class EditInfoPresenter extends BasePresenter<EditInfoContract.EditInfoView> {
    /**
     * new Handler() binds to the looper of the thread that constructs the presenter. The view
     * calls posted from the OSS callbacks run on that thread.
     */
    private Handler mainHandler = new Handler();
    /**
     * Assigned each time saveInfo takes the upload path. uploadFile reads it and depends on that
     * assignment having happened first.
     */
    private OssUploader ossClient;

    public void saveInfo(String icon, String username, int sex, String desc) {
        // An empty icon or one starting with http skips the upload. A local path such as
        // "/sdcard/me.png" falls through to the upload below.
        if (TextUtils.isEmpty(icon) || icon.startsWith("http")) {
            subscribe(httpHelper.updateUser(getGenId(), username, icon, sex, desc),
                new HttpObserver(view, R.string.uploaded) {
                    @Override
                    public void onSuccess(Object response) {
                        handleSaveResult((BaseBean<Object>) response);
                    }

                    public void handleSaveResult(BaseBean<Object> result) {
                        view.showToast(result.getMsg());
                        if (result.getStatusCode() == 1) {
                            view.onInfoSaved();
                        }
                    }
                });
            return;
        }
        view.showLoading(context.getResources().getString(R.string.uploaded));
        ossClient = OssUploader.getInstance((BaseApp) context.getApplicationContext());
        uploadAvatarAndSave(icon, username, sex, desc);
    }

    @SuppressLint("CheckResult")
    private void uploadAvatarAndSave(String icon, String username, int sex, String desc) {
        // A literal "0" sits between the time and the extension, so time 123 and icon "me.png"
        // give "user/family1230.png". The URL is built up front so the success callback can hand
        // it straight to saveInfo.
        String objectKey = "user/family" + System.currentTimeMillis() + "0" + getFileExtension(icon);
        String url = System.getProperty("family.oss.url", "http://img.example") + "/" + objectKey;
        // The emitter only completes, so ignoreResult never receives a value. Upload outcomes are
        // handled in the OSS callback, and onUploadError sees only exceptions thrown while
        // starting the upload.
        Observable
            .create(emitter ->
                uploadFile(objectKey, icon, url, username, sex, desc, emitter))
            .compose(schedulerTransformer())
            .subscribe(EditInfoPresenter::ignoreResult, throwable -> onUploadError(throwable));
    }

    private void uploadFile(String objectKey, String filePath, String objectUrl, String username,
                            int sex, String desc, ObservableEmitter emitter) throws Exception {
        ossClient.uploadObject(objectKey, filePath, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                // Moves hideLoading and the second saveInfo onto mainHandler's thread. The emitter
                // completes at once, without waiting for the save.
                mainHandler.post(() -> retrySave(objectUrl, username, sex, desc));
                emitter.onComplete();
            }

            private void retrySave(String icon, String username, int sex, String desc) {
                view.hideLoading();
                saveInfo(icon, username, sex, desc);
            }

            @Override
            public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                // A failed upload also completes the emitter rather than raising an error, so
                // onUploadError does not run. The toast and hideLoading are posted instead.
                mainHandler.post(() -> showUploadError());
                emitter.onComplete();
            }

            private void showUploadError() {
                view.showToast("上传失败");
                view.hideLoading();
            }
        });
    }

    private void onUploadError(Throwable throwable) throws Exception {
        view.showToast(throwable.getMessage());
        view.hideLoading();
    }

    private static void ignoreResult(Object result) throws Exception {
    }
}
