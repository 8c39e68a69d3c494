// Stand-in for PictureSelector (com.luck.picture.lib), written from this app's callers.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static Context sContext;
    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        sContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /**
     * The media in a picker's result: each picked content is copied to a file in the cache
     * directory, named with its type's extension (file: URIs are used as they are); a camera
     * thumbnail is saved as a .jpg.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // Unlike the library, which reads the chosen media list back out of the result's extras,
        // this stub builds the list from the returned URIs and copies each one into the cache
        // directory, so cutPath is never set.
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        try {
            for (Uri uri : uris) {
                String type = sContext.getContentResolver().getType(uri);
                String path = uri.getPath();
                if (type == null) type = URLConnection.guessContentTypeFromName(path); // a file: URI has no resolver type
                if (type == null) type = "image/jpeg";
                if (!"file".equals(uri.getScheme())) {
                    File file = newFile(MimeTypeMap.getSingleton().getExtensionFromMimeType(type));
                    try (InputStream in = sContext.getContentResolver().openInputStream(uri);
                         OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                    }
                    path = file.getAbsolutePath();
                }
                result.add(media(path, type));
            }
            Bitmap thumbnail = uris.isEmpty() ? data.getParcelableExtra("data") : null;
            if (thumbnail != null) {
                File file = newFile("jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                result.add(media(file.getAbsolutePath(), "image/jpeg"));
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    private static File newFile(String extension) {
        return new File(sContext.getCacheDir(), "picture_" + System.nanoTime() + "." + extension);
    }

    private static LocalMedia media(String path, String type) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setPictureType(type);
        return media;
    }
}
