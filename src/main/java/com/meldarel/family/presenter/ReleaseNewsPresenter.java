/*
 * Publishes or edits a news post whose media may still be local files. The local head image,
 * images and videos are uploaded one at a time to object storage through OssUploader. Each bean's
 * URL is rewritten to the storage base plus its object key, and only after the last upload is the
 * post sent to the server. Each step posts the next one to the shared Handler, and the fields
 * releaseBean, loadingDialog and isUpdate carry state between these asynchronous steps. A failed
 * upload shows a toast, dismisses the dialog and ends the chain without submitting.
 */
package com.meldarel.family.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.ReleaseNewsContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.BaseReleaseBean;
import com.meldarel.family.data.bean.ReleaseNewsBean;
import com.meldarel.family.data.http.HttpObserver;
import com.meldarel.family.helper.OssUploader;
import com.melbetro.library.dialog.LoadingDialog;
import com.melbetro.library.util.BitmapUtils;
import com.melbetro.library.util.Logs;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class ReleaseNewsPresenter extends BasePresenter<ReleaseNewsContract.ReleaseNewsView> {

    /**
     * Set only by updateHeadImage; submitNews reads it to call updateNews with the post's newsId
     * instead of putNews.
     */
    boolean isUpdate = false;

    @SuppressLint("CheckResult")
    public void uploadHeadImage(final OssUploader ossHelper, final BaseReleaseBean releaseBean) {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage("上传中...");
        loadingDialog.show();

        String imageUrl = releaseBean.getHeadImageUrl();
        // Stored because uploadImageAt submits this field, not a parameter, once the last item is
        // done.
        this.releaseBean = releaseBean;

        // A head image that already starts with http is treated as remote, so the flow goes
        // straight to the body media.
        if (imageUrl.startsWith("http")) {//如果是网络地址则跳过头部上传
            collectImages(ossHelper, releaseBean);
            return;
        }

        // The key is a fixed prefix, the current milliseconds and the file's extension: with a
        // time of 1000 and a local path ending in photo.jpg it becomes news/family1000.jpg.
        String objectKey = "news/family" + System.currentTimeMillis() + getFileExtension(imageUrl);
        Observable.<Object>create(emitter -> {
            ossHelper.uploadObject(objectKey, imageUrl, new OSSCompletedCallback(){
                @Override
                public void onSuccess(OSSRequest request, OSSResult result)  {
                    // The public URL is built locally from the family.oss.url system property, or
                    // its default, joined to the key with a slash; nothing from the OSS result is
                    // used.
                    String imageUrl = System.getProperty("family.oss.url", "http://media.example") + "/" + objectKey;
                    releaseBean.setHeadImageUrl(imageUrl);
                    Logs.d("http", "imageUrl===" + imageUrl);

                    // The next stage is posted to the Handler instead of running inside the OSS
                    // callback, so view work and the following uploads happen on the Handler's
                    // thread.
                    handler.post(()->{
                        collectImages(ossHelper, releaseBean);//上传头部图片后就上传其他图片
                    });
                }

                @Override
                public void onFailure(OSSRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    Logs.d("http", "imageUrl===error===error");
                    // On failure the chain stops: the head URL keeps its local path and nothing is
                    // submitted.
                    handler.post(()->{
                        view.showToast("上传失败");
                        loadingDialog.dismiss();
                    });
                }
            });
        })
                .compose(schedulerTransformer())
                .subscribe(value -> {}, error -> {
                    // Upload failures reported by the callback never reach this handler, since
                    // onFailure does not signal the emitter; it catches exceptions thrown while
                    // starting the upload.
                    view.showToast(error.getMessage());
                    loadingDialog.dismiss();
                });
    }

    @SuppressLint("CheckResult")
    public void updateHeadImage(final OssUploader ossHelper, final BaseReleaseBean releaseBean) {
        // Marks this presenter as editing so the final submit uses updateNews; otherwise the steps
        // match uploadHeadImage.
        isUpdate = true;

        loadingDialog = new LoadingDialog(context);
        loadingDialog.setMessage("上传中...");
        loadingDialog.show();

        String imageUrl = releaseBean.getHeadImageUrl();
        this.releaseBean = releaseBean;

        if (imageUrl.startsWith("http")) {//如果是网络地址则跳过头部上传
            collectImages(ossHelper, releaseBean);
            return;
        }

        String objectKey = "news/family" + System.currentTimeMillis() + getFileExtension(imageUrl);
        Observable.<Object>create(emitter -> {
            ossHelper.uploadObject(objectKey, imageUrl, new OSSCompletedCallback(){
                @Override
                public void onSuccess(OSSRequest request, OSSResult result)  {
                    String imageUrl = System.getProperty("family.oss.url", "http://media.example") + "/" + objectKey;
                    releaseBean.setHeadImageUrl(imageUrl);
                    Logs.d("http", "imageUrl===" + imageUrl);

                    handler.post(()->{
                        collectImages(ossHelper, releaseBean);//上传头部图片后就上传其他图片
                    });
                }

                @Override
                public void onFailure(OSSRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    Logs.d("http", "imageUrl===error===error");
                    handler.post(()->{
                        view.showToast("上传失败");
                        loadingDialog.dismiss();
                    });
                }
            });
        })
                .compose(schedulerTransformer())
                .subscribe(value -> {}, error -> {
                    view.showToast(error.getMessage());
                    loadingDialog.dismiss();
                });
    }

    private List<ReleaseNewsBean> newsItems;
    Handler handler = new Handler();
    
    @SuppressLint("CheckResult")
    private void collectImages(OssUploader ossHelper, BaseReleaseBean releaseBean) {
        // Rebuilt on every call and filled only with entries whose media is a non-empty local
        // path; entries with empty or http paths are left as they are and keep their current URL
        // in the submitted JSON.
        newsItems = new ArrayList<>();

        for (ReleaseNewsBean news : releaseBean.getData()) {
            // Videos are judged by their video path and images by their image path, so a video
            // with a remote video path is skipped whatever its image URL holds.
            if (news.isVideo()) {
                String videoUrl = news.getVideoUrl();
                if (!TextUtils.isEmpty(videoUrl) && !videoUrl.startsWith("http")) {//本地地址上传，网络资源不需要上传
                    newsItems.add(news);
                }
            } else {
                String imageUrl = news.getImageUrl();
                if (!TextUtils.isEmpty(imageUrl) && !imageUrl.startsWith("http")) {//本地地址上传，网络资源不需要上传
                    newsItems.add(news);
                }
            }
        }

        if (newsItems.size() == 0) {//没有需要上传的文件时直接发布
            submitNews(releaseBean);
        } else {
            uploadImageAt(ossHelper, newsItems, 0);
        }
    }

    /**
     * Uploads items[index] and, through its callback, schedules the next index, so n entries take
     * n upload steps plus one extra step for each video; reaching index n submits releaseBean.
     * Example with [image, video]: the image at 0, then the thumbnail at 1, then the video at 1,
     * then index 2 submits.
     */
    @SuppressLint("CheckResult")
    public void uploadImageAt(OssUploader ossHelper, List<ReleaseNewsBean> items, int index) {
        if (items.size() <= index) {//已经上传完则发布
            submitNews(releaseBean);
            return;
        }

        ReleaseNewsBean bean = items.get(index);
        long time = System.currentTimeMillis();
        // For a video, the uploaded picture is the thumbnail BitmapUtils.getVideoThumb derives
        // from the local video path, and its remote address becomes the entry's image URL.
        String imageUrl = bean.isVideo() ? BitmapUtils.getVideoThumb(bean.getVideoUrl()) : bean.getImageUrl();
        // The key is the time, then the index, then the extension: time 1000, index 2 and .jpg
        // give news/family10002.jpg.
        String objectKey = "news/family" + time + index + getFileExtension(imageUrl);
        String fixedUrl = System.getProperty("family.oss.url", "http://media.example") + "/" + objectKey;
        // The remote URL is written before the upload starts, so a success needs no further
        // change; onFailure restores the local path.
        bean.setImageUrl(fixedUrl);

        Observable.<Object>create(emitter -> {
            ossHelper.uploadObject(objectKey, imageUrl, new OSSCompletedCallback(){
                @Override
                public void onSuccess(OSSRequest request, OSSResult result)  {
                    Logs.d("http", "imageUrl===" + fixedUrl);
                    handler.post(()->{
                        // A video entry goes on to upload its file at the same index; an image
                        // entry advances to the next index.
                        if (bean.isVideo()) {
                            uploadVideoAt(ossHelper, items, index);
                        } else {
                            uploadImageAt(ossHelper, items, index + 1);
                        }
                    });
                    emitter.onComplete();
                }

                @Override
                public void onFailure(OSSRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    handler.post(()->{
                        // The entry gets its local path back, the dialog is dismissed, and no
                        // further uploads or submit follow.
                        bean.setImageUrl(imageUrl);
                        view.showToast("上传失败");
                        loadingDialog.dismiss();
                    });
                    emitter.onComplete();
                }
            });
        })
                .compose(schedulerTransformer())
                .subscribe(value -> {}, error -> {
                    view.showToast(error.getMessage());
                    loadingDialog.dismiss();
                });
    }

    /**
     * Second half of a video entry: uploads the video file itself under its own key after
     * uploadImageAt has stored the thumbnail, then resumes uploadImageAt at index + 1.
     */
    @SuppressLint("CheckResult")
    private void uploadVideoAt(OssUploader ossHelper, List<ReleaseNewsBean> items, int index) {
        ReleaseNewsBean bean = items.get(index);
        long time = System.currentTimeMillis();

        String videoUrl = bean.getVideoUrl();
        String objectKey = "news/family" + time + index + getFileExtension(videoUrl);
        String fixedUrl = System.getProperty("family.oss.url", "http://media.example") + "/" + objectKey;
        // Written before the upload so the bean already holds the remote URL on success;
        // onFailure puts the local path back.
        bean.setVideoUrl(fixedUrl);

        Observable.<Object>create(emitter -> {
            ossHelper.uploadObject(objectKey, videoUrl, new OSSCompletedCallback(){
                @Override
                public void onSuccess(OSSRequest request, OSSResult result)  {
                    Logs.d("http", "imageUrl===" + fixedUrl);
                    handler.post(()-> uploadImageAt(ossHelper, items, index + 1));
                    emitter.onComplete();
                }

                @Override
                public void onFailure(OSSRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    handler.post(()->{
                        bean.setVideoUrl(videoUrl);
                        view.showToast("上传失败");
                        loadingDialog.dismiss();
                    });
                    emitter.onComplete();
                }
            });
        })
                .compose(schedulerTransformer())
                .subscribe(value -> {}, error -> {
                    view.showToast(error.getMessage());
                    loadingDialog.dismiss();
                });
    }

    /**
     * Sends title, source, head URL, block and the data list as a fastjson string; by this point
     * each entry uploaded successfully holds its remote URL.
     */
    private void submitNews(BaseReleaseBean releaseBean) {
        String title = releaseBean.getTitle();
        String block = releaseBean.getBlock();
        String source = releaseBean.getSource();
        String head = releaseBean.getHeadImageUrl();
        String json = JSON.toJSONString(releaseBean.getData());
        Logs.d("http", "集合数据==" + json);
        // isUpdate picks the call: a new post via putNews, or an edit of releaseBean's newsId via
        // updateNews; both handle the reply the same way.
        if (!isUpdate){
            subscribe(httpHelper.putNews(getGenIdLegacy(), title, source, head, block , json), new HttpObserver<BaseBean<Object>>(view, false) {
                @Override
                public void onSuccess(BaseBean<Object> t) {
                    handleSubmitResponse(t);
                }

                public void handleSubmitResponse(BaseBean<Object> t){
                    if (t.getStatusCode() == 1){
                        view.onNewsReleased();
                    }else{
                        view.handleErrorCode(t.getCode());
                    }
                    view.showToast(t.getMsg());
                }

                @Override
                public void onFinal() {
                    loadingDialog.dismiss();
                }
            });
        }else {
            subscribe(httpHelper.updateNews(releaseBean.getNewsId(), getGenIdLegacy(), title, source, head, block , json), new HttpObserver<BaseBean<Object>>(view, false) {
                @Override
                public void onSuccess(BaseBean<Object> t) {
                    handleSubmitResponse(t);
                }

                public void handleSubmitResponse(BaseBean<Object> t){
                    if (t.getStatusCode() == 1){
                        view.onNewsReleased();
                    }else{
                        view.handleErrorCode(t.getCode());
                    }
                    view.showToast(t.getMsg());
                }

                @Override
                public void onFinal() {
                    loadingDialog.dismiss();
                }
            });
        }
    }

    private LoadingDialog loadingDialog;
    private BaseReleaseBean releaseBean;

    @Override
    public String getFileExtension(String path) {
        // Returns the text from the last dot onward, so /pics/a.b.jpg gives .jpg; a path with no
        // dot makes lastIndexOf return -1, and substring then throws
        // StringIndexOutOfBoundsException.
        return path.substring(path.lastIndexOf("."), path.length());
    }
}
