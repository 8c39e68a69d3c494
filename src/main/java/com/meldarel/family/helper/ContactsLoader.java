/*
 * Reads every row of the device's phone-number table into a list of name and number pairs and
 * hands that list to RxJava subscribers. loadContacts wraps the query in an Observable, so nothing
 * is read until something subscribes, and the query runs on whatever thread the subscriber
 * arranges. getInstance keeps the first loader it builds, bound to the Context passed on that
 * first call.
 */
package com.meldarel.family.helper;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.meldarel.family.data.bean.ContactsInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

public class ContactsLoader {
    private static ContactsLoader instance;
    private final Context context;
    private Uri contactsUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
    private String phoneColumn = ContactsContract.Contacts.Data.DATA1;
    private String nameColumn = ContactsContract.PhoneLookup.DISPLAY_NAME;

    public ContactsLoader(Context context) {
        this.context = context;
    }

    public static ContactsLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (ContactsLoader.class) {
                if (instance == null) {
                    instance = new ContactsLoader(context);
                }
            }
        }
        return instance;
    }

    public Observable<List<ContactsInfo>> loadContacts() {
        return Observable.create(e -> queryContacts(e));
    }

    private void queryContacts(ObservableEmitter<List<ContactsInfo>> e) throws Exception {
        ContentResolver cr = context.getContentResolver();
        // Projection, selection and sort order are all null, so this reads every column of every
        // phone row in provider order; a contact with two numbers gives two entries.
        Cursor cursor = cr.query(contactsUri, null, null, null, null);
        if (cursor != null) {
            List<ContactsInfo> contactsInfoList = new ArrayList<>();

            while (cursor.moveToNext()) {
                //获取联系人姓名
                String name = cursor.getString(cursor.getColumnIndex(nameColumn));
                //获取联系人手机

                String number = cursor.getString(cursor.getColumnIndex(phoneColumn));
                contactsInfoList.add(new ContactsInfo(name, number));
            }
            cursor.close();
            // The whole list is emitted once, even when it is empty; a null cursor completes with
            // no emission at all.
            e.onNext(contactsInfoList);
            e.onComplete();
        } else {
            e.onComplete();
        }
    }

}
