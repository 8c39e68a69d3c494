/*
 * Opens a single-image gallery picker after asking for storage permissions at runtime. openGallery
 * requests the permissions through RxPermissions, and onPermissionResult either shows a toast when
 * they are refused or starts PictureSelector. The picker's result comes back to the activity under
 * the given requestCode.
 */
package com.meldarel.family.f;

import android.Manifest;
import android.annotation.SuppressLint;
import android.support.v4.app.FragmentActivity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.meldarel.family.R;
import com.melbetro.library.util.CompatUtils;
import com.melbetro.library.util.ToastUtils;

public class PictureSelectHelper {
    public static String[] STORAGE_PERMISSIONS = new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };


    public static String[] CAMERA_PERMISSIONS = new String[] {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE

    };

    /**
     * The Disposable returned by subscribe is not kept, which is why the CheckResult lint warning
     * is suppressed.
     */
    @SuppressLint("CheckResult")
    public static void openGallery(FragmentActivity activity, int requestCode) {
        new RxPermissions(activity)
                .request(STORAGE_PERMISSIONS)
                .subscribe(granted -> onPermissionResult( activity, requestCode, granted) );
    }


    private static void onPermissionResult( FragmentActivity activity, int requestCode, Boolean granted) throws Exception {

        // RxPermissions emits true only when every requested permission is granted, so refusing
        // either storage permission ends here.
        if (!granted) {
            ToastUtils.showCentre(CompatUtils.getString(R.string.permissions_error));
            return;
        }

        // Allows one image, with preview, and delivers the result to the activity under
        // requestCode.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .previewImage(true)
                .forResult(requestCode);
    }
}
