package com.meldarel.family.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meldarel.family.domain.ContactNotice;

import java.util.ArrayList;
import java.util.List;

/**
 * Friend-request and group notices, oldest first, plus the count of unread notices.
 */
public class InviteMessgeDao {
    static final String TABLE_NAME = "new_friends_msgs";
    static final String UNREAD_TABLE_NAME = "unread_msg_count";
    private final Context context;

    public InviteMessgeDao(Context context) {
        this.context = context;
    }

    private SQLiteDatabase db() {
        return DemoDBManager.getInstance().getDatabase(context);
    }

    public void saveMessage(ContactNotice notice) {
        ContentValues values = new ContentValues();
        values.put("username", notice.getUsername());
        values.put("nickname", notice.getNickname());
        values.put("reason", notice.getReason());
        values.put("avatar", notice.getAvatar());
        values.put("groupid", notice.getGroupId());
        values.put("message", notice.getMessage());
        values.put("content", notice.getContent());
        values.put("status", notice.getStatus().ordinal());
        values.put("time", notice.getTimestamp());
        db().insert(TABLE_NAME, null, values);
    }

    public List<ContactNotice> getMessagesList() {
        List<ContactNotice> notices = new ArrayList<>();
        try (Cursor cursor = db().query(TABLE_NAME, null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                ContactNotice notice = new ContactNotice();
                notice.setId(cursor.getInt(cursor.getColumnIndex("id")));
                notice.setUsername(cursor.getString(cursor.getColumnIndex("username")));
                notice.setNickname(cursor.getString(cursor.getColumnIndex("nickname")));
                notice.setReason(cursor.getString(cursor.getColumnIndex("reason")));
                notice.setAvatar(cursor.getString(cursor.getColumnIndex("avatar")));
                notice.setGroupId(cursor.getString(cursor.getColumnIndex("groupid")));
                notice.setMessage(cursor.getString(cursor.getColumnIndex("message")));
                notice.setContent(cursor.getString(cursor.getColumnIndex("content")));
                notice.setStatus(ContactNotice.ContactEventType.values()[cursor.getInt(cursor.getColumnIndex("status"))]);
                notice.setTimestamp(cursor.getLong(cursor.getColumnIndex("time")));
                notices.add(notice);
            }
        }
        return notices;
    }

    public void updateMessage(int id, ContentValues values) {
        db().update(TABLE_NAME, values, "id = ?", new String[]{String.valueOf(id)});
    }

    public int getUnreadMessagesCount() {
        try (Cursor cursor = db().query(UNREAD_TABLE_NAME, new String[]{"count"}, null, null, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public void saveUnreadMessageCount(int count) {
        ContentValues values = new ContentValues();
        values.put("count", count);
        if (db().update(UNREAD_TABLE_NAME, values, null, null) == 0) {
            db().insert(UNREAD_TABLE_NAME, null, values);
        }
    }
}
