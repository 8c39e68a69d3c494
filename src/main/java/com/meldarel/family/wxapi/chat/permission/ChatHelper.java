/*
 * setCallback stores the callback, then reports ready at once if every permission is already held,
 * or asks the system for just the missing ones. handlePermissions later settles that request
 * against the stored callback. One shared instance holds the callback, so each setCallback
 * replaces the one before it.
 */
package com.meldarel.family.wxapi.chat.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the permissions chat needs (voice, camera, files) and tells the callback the outcome; the activity
 * passes its permission results to handlePermissions.
 */
public class ChatHelper {
    private static final ChatHelper instance = new ChatHelper();
    private static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ChatCallback callback;

    public static ChatHelper getInstance() {
        return instance;
    }

    public void setCallback(Activity activity, ChatCallback callback) {
        this.callback = callback;
        List<String> missing = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onReady();
        } else {
            // Request code 1 is sent, but handlePermissions is given no code, so every result
            // forwarded to it is read as the answer to this request.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
        }
    }

    public void handlePermissions(String[] permissions, int[] grantResults) {
        // Results that arrive before any setCallback are dropped.
        if (callback == null) {
            return;
        }
        // The first refused permission ends the check with onFailed. onReady is reached only when
        // no entry is refused, and that includes an empty result array.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                callback.onFailed(permissions[i] + " denied");
                return;
            }
        }
        callback.onReady();
    }
}
