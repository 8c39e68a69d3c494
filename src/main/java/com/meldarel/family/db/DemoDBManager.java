package com.meldarel.family.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meldarel.family.App;

/**
 * Opens the signed-in chat user's database (one file per user name) and closes it before another user signs in.
 */
public class DemoDBManager {
    private static final DemoDBManager instance = new DemoDBManager();
    private SQLiteOpenHelper helper;

    public static DemoDBManager getInstance() {
        return instance;
    }

    synchronized SQLiteDatabase getDatabase(Context context) {
        if (helper == null) {
            helper = new SQLiteOpenHelper(context.getApplicationContext(), App.getInstance().getUserName() + "_demo.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE " + InviteMessgeDao.TABLE_NAME + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "username TEXT, nickname TEXT, reason TEXT, avatar TEXT, groupid TEXT, message TEXT, "
                            + "content TEXT, status INTEGER, time INTEGER)");
                    db.execSQL("CREATE TABLE " + InviteMessgeDao.UNREAD_TABLE_NAME + " (count INTEGER)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    public synchronized void closeDB() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }
}
