package com.meldarel.family;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.exceptions.HyphenateException;
import com.meldarel.family.e.UserManager;
import com.meldarel.family.db.InviteMessgeDao;
import com.meldarel.family.domain.ContactNotice;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Chat helper (not the Application): chat sign-in state, the contact list, friend requests saved as notices.
 */
public class App {
    private static final App instance = new App();
    private final Map<String, EaseUser> contactList = new Hashtable<>();
    /** Activities in the foreground that show chat state. */
    private final List<Activity> activityList = new ArrayList<>();
    private Context appContext;
    private Looper mainLooper;
    private String userName;
    /** Chat users' nicknames and avatars (Parse); one per process, like this helper. */
    private final UserManager userManager = new UserManager();

    public interface ConnectionListener {
        void onConnectionChanged(boolean connected);
    }

    public static App getInstance() {
        return instance;
    }

    public void init(Context context) {
        appContext = context;
        EaseUI.getInstance().init(context);
        userManager.init(context);
        EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
            @Override
            public void onContactAdded(String username) {
                contactList.put(username, new EaseUser(username));
                notifyContactChanged();
            }

            @Override
            public void onContactDeleted(String username) {
                contactList.remove(username);
                notifyContactChanged();
            }

            @Override
            public void onContactInvited(String username, String reason) {
                saveNotice(username, reason, ContactNotice.ContactEventType.BEINVITEED);
            }

            @Override
            public void onFriendRequestAccepted(String username) {
                saveNotice(username, null, ContactNotice.ContactEventType.BEAGREED);
            }

            @Override
            public void onFriendRequestDeclined(String username) {
                saveNotice(username, null, ContactNotice.ContactEventType.BEREFUSED);
            }
        });
    }

    /** The notice's message is the user name (looked up for the nickname on display); its nickname line is the reason. */
    private void saveNotice(String username, String reason, ContactNotice.ContactEventType status) {
        ContactNotice notice = new ContactNotice();
        notice.setUsername(username);
        notice.setMessage(username);
        notice.setNickname(reason);
        notice.setStatus(status);
        notice.setTimestamp(System.currentTimeMillis());
        InviteMessgeDao dao = new InviteMessgeDao(appContext);
        dao.saveMessage(notice);
        dao.saveUnreadMessageCount(dao.getUnreadMessagesCount() + 1);
        notifyContactChanged();
    }

    private void notifyContactChanged() {
        LocalBroadcastManager.getInstance(appContext).sendBroadcast(new Intent("action_contact_changed"));
    }

    public App getHelper() {
        return this;
    }

    /** Loads the signed-in user's contacts from the chat server, then their and the user's profiles. */
    public void loadData() {
        // A user signed in after another without App.logout (the login-expired path) must not keep the other's contacts.
        contactList.clear();
        try {
            for (String username : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
                contactList.put(username, new EaseUser(username));
            }
        } catch (HyphenateException e) {
            Log.e("App", "load contacts failed: " + e.getMessage());
        }
        userManager.fetchUsers(new ArrayList<>(contactList.keySet()), new EMValueCallBack<List<EaseUser>>() {
            @Override
            public void onSuccess(List<EaseUser> users) {
                for (EaseUser user : users) {
                    contactList.put(user.getUsername(), user);
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                Log.e("App", "load contact profiles failed: " + errorMsg);
            }
        });
        userManager.loadCurrentUserInfo();
    }

    public Map<String, EaseUser> getContactList() {
        return contactList;
    }

    public Map<String, EaseUser> getContactMap() {
        return contactList;
    }

    public EaseNotifier getNotifier() {
        return EaseUI.getInstance().getNotifier();
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isLoggedIn() {
        return EMClient.getInstance().isLoggedInBefore();
    }

    /** Signs the chat user out; callback may be null. */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        contactList.clear();
        userManager.clearSession();
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    public void setMainLooper(Looper looper) {
        mainLooper = looper;
    }

    public void registerActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public void unregisterActivity(Activity activity) {
        activityList.remove(activity);
    }
}
