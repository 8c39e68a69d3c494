// Stand-in for RxPermissions' RxPermissionsFragment (com.tbruyelle.rxpermissions2), written from this app's callers.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {
    private static final int PERMISSIONS_REQUEST_CODE = 42;
    private PublishSubject<Boolean> subject;

    Observable<Boolean> request(String[] permissions) {
        // There is one subject at a time, so a new request replaces it and an earlier unanswered
        // request never emits, while the library keeps a subject for each permission.
        subject = PublishSubject.create();
        return subject.doOnSubscribe(disposable -> requestPermissions(permissions, PERMISSIONS_REQUEST_CODE));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSIONS_REQUEST_CODE || subject == null) return;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
        subject.onNext(granted);
        subject.onComplete();
    }
}
