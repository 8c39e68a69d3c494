package com.meldarel.family.data.eventbus;

import java.io.File;

/**
 * The update APK has been downloaded to apkFile.
 */
public class ApkEvent {

    private final File apkFile;

    public ApkEvent(File apkFile) {
        this.apkFile = apkFile;
    }

    public File getApkFile() {
        return apkFile;
    }
}
