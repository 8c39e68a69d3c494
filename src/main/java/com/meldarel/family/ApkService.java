/*
 * Downloads an APK in the background and announces the saved file. onStartCommand runs first on
 * the main thread: it deletes any earlier family.apk and shows a download notification, and the
 * base class then queues the intent. onHandleIntent, on the worker thread, reads the URL, streams
 * the response body into that file and posts an ApkEvent carrying it. onDestroy removes the
 * notification.
 */
package com.meldarel.family;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.meldarel.family.base.BaseApp;
import com.meldarel.family.data.api.HttpHelper;
import com.meldarel.family.data.eventbus.ApkEvent;
import com.melbetro.library.util.Logs;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class ApkService extends IntentService {
    private static String threadName = "IntentService";
    private static String logTag = "apkService";

    /**
     * Public and static, so it keeps the URL of the last handled intent and is overwritten by each
     * new one.
     */
    public static String downloadUrl;
    private final int notificationId = 0x11;
    private final HttpHelper httpHelper;
    private File apkFile = new File(Environment.getExternalStorageDirectory(), "family.apk");
    /**
     * Serves as both the builder's channel and the created channel's id, so the two always match.
     */
    private final String channelId = getClass().getSimpleName();
    private NotificationManager notificationManager;

    public ApkService() {
        super(threadName);

        httpHelper = BaseApp.getInstance().getHttpHelper();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (apkFile.exists()) {
            apkFile.delete();
        }
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setContentTitle("版本升级").setContentText("正在下载中...")
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setSmallIcon(R.mipmap.ic_launcher);

        // Channels exist only from API 26, and a notification posted to a channel that was never
        // created is not shown there, so the channel is created before notify.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, logTag, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // 通知到手机通知栏
        notificationManager.notify(logTag, notificationId, builder.build());
        // The base call is what queues the intent for onHandleIntent; without it no download would
        // start.
        return super.onStartCommand(intent, flags, startId);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onHandleIntent(Intent intent) {
        downloadUrl = intent.getStringExtra("msg1");
        // A missing or empty "msg1" extra stops the service with no download.
        if (TextUtils.isEmpty(downloadUrl)) {
            stopSelf();
            return;
        }
        httpHelper
                .downloadApk(downloadUrl)
                .flatMap(new Function<ResponseBody, Flowable<Boolean>>() {
                    @Override
                    public Flowable<Boolean> apply(final ResponseBody responseBody) throws Exception {
                        // Wraps the blocking copy so it emits a single true once apkFile has been
                        // written and closed.
                        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
                            private FileOutputStream outputStream;
                            private InputStream inputStream;


                            @Override
                            public void subscribe(FlowableEmitter<Boolean> flowableEmitter) throws Exception {
                                byte[] bytes = new byte[1024];
                                inputStream = responseBody.byteStream();
                                outputStream = new FileOutputStream(apkFile);

                                int count = -1;
                                try {
                                    // Copies in 1024-byte chunks and also stops early once the
                                    // downstream subscription is cancelled.
                                    while ((count = inputStream.read(bytes)) != -1 && !flowableEmitter.isCancelled()) {
                                        outputStream.write(bytes, 0, count);
                                    }

                                    outputStream.flush();
                                } finally {
                                    outputStream.close();
                                    responseBody.close();
                                }
                                flowableEmitter.onNext(true);
                                flowableEmitter.onComplete();
                            }
                        }, BackpressureStrategy.LATEST);
                    }
                })
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean success) throws Exception {
                        Logs.d(logTag, "apkService" + success);
                        // Listeners get the event only after a full copy, since true is emitted
                        // after the streams are closed.
                        if (success) {
                            EventBus.getDefault().post(new ApkEvent(apkFile));
                        }
                    }
                }, throwable -> logError(throwable));
    }

    /**
     * Only the message is logged; listeners receive no event on failure.
     */
    private static void logError(Throwable throwable) throws Exception {
        Logs.e(logTag, "apkService" + "===" + throwable.getMessage());
    }

    @Override
    public void onDestroy() {
        // Uses the same tag and id as the notify call in onStartCommand, so this removes that
        // notification.
        notificationManager.cancel(logTag, notificationId);
        super.onDestroy();
    }
}
