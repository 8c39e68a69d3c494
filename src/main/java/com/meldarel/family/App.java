/*
 * Connects the Hyphenate chat SDK and EaseUI to one helper per process. The helper keeps the
 * signed-in user's contacts in a Hashtable keyed by username, and EaseUI reads nicknames and
 * avatars from it. init must run first with a context, because every listener, notice and
 * broadcast later uses that stored context; loadData fills the contacts after sign-in and logout
 * empties them. SDK contact events update the map, and friend and group events become notices
 * through InviteMessgeDao with the unread count raised. Each change goes out as the local
 * broadcast action_contact_changed, and a session ended from outside reopens MainActivity with a
 * reason flag.
 */
package com.meldarel.family;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;
import com.hyphenate.exceptions.HyphenateException;
import com.meldarel.family.e.ParseService;
import com.meldarel.family.e.UserManager;
import com.meldarel.family.db.InviteMessgeDao;
import com.meldarel.family.domain.ContactNotice;
import com.meldarel.family.receiver.CallReceiver;
import com.meldarel.family.receiver.HeadsetReceiver;
import com.meldarel.family.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * Chat helper (not the Application): chat sign-in state, the contact list and its profiles, friend requests and group
 * invitations and applications saved as notices, a session ended from outside, the chat's receivers.
 */
public class App {
    /**
     * Created eagerly when the class loads, so getInstance never returns null; the context and
     * listeners still arrive only through init.
     */
    private static final App instance = new App();
    /**
     * Hashtable: each put or get is synchronized, and null keys or values throw, so every stored
     * user needs a username. getContactList and getContactMap both hand out this same live map.
     */
    private final Map<String, EaseUser> contactList = new Hashtable<>();
    /** Activities in the foreground that show chat state. */
    private final List<Activity> activityList = new ArrayList<>();
    /**
     * Set by init and used by every notice, broadcast and receiver registration; null before init.
     */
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

    /**
     * Call once per process: the group and connection listeners and both receivers are added, not
     * replaced, so a second call would handle each group event and each disconnect twice.
     */
    public void init(Context context) {
        appContext = context;
        EaseUI.getInstance().init(context);
        userManager.init(context);
        // EaseUI asks this for a user's profile and gets the map's entry, or null for someone not
        // in it, e.g. any user before loadData has run.
        EaseUI.getInstance().setUserProfileProvider(contactList::get);
        EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
            @Override
            public void onContactAdded(String username) {
                // A bare entry lists the new contact by username at once; the fetched profile
                // below overwrites it under the same key.
                contactList.put(username, new EaseUser(username));
                notifyContactChanged();
                // Its profile (nickname, avatar) from the profile server, as at sign-in; one user at a time, because
                // UserManager.fetchUsers drops a call made while the sign-in load is still running.
                ParseService.getInstance().fetchUser(username, new EMValueCallBack<EaseUser>() {
                    @Override
                    public void onSuccess(EaseUser user) {
                        contactList.put(username, user);
                        notifyContactChanged();
                    }

                    @Override
                    public void onError(int error, String errorMsg) {
                        Log.e("App", "load contact profile failed: " + errorMsg);
                    }
                });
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

            /** InviteMessageAdapter has no text for a refused request (BEREFUSED), so no notice is saved. */
            @Override
            public void onFriendRequestDeclined(String username) {
            }
        });
        EMClient.getInstance().groupManager().addGroupChangeListener(new EMGroupChangeListener() {
            @Override
            public void onInvitationReceived(String groupId, String groupName, String inviter, String reason) {
                saveNotice(inviter, reason, ContactNotice.ContactEventType.GROUPINVITATION, groupId, groupName);
            }

            @Override
            public void onRequestToJoinReceived(String groupId, String groupName, String applicant, String reason) {
                saveNotice(applicant, reason, ContactNotice.ContactEventType.BEAPPLYED, groupId, groupName);
            }

            @Override
            public void onInvitationAccepted(String groupId, String invitee, String reason) {
                saveNotice(invitee, reason, ContactNotice.ContactEventType.GROUPINVITATION_ACCEPTED, groupId, null);
            }

            @Override
            public void onInvitationDeclined(String groupId, String invitee, String reason) {
                saveNotice(invitee, reason, ContactNotice.ContactEventType.GROUPINVITATION_DECLINED, groupId, null);
            }
        });
        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
            }

            /** A session ended from outside starts MainActivity with the reason; it logs out and opens the login. */
            @Override
            public void onDisconnected(int errorCode) {
                // Only these three codes end the session for good; any other code, such as a
                // dropped network, yields null and nothing is started. USER_REMOVED, for instance,
                // starts MainActivity with extra account_removed set to true.
                String reason = errorCode == EMError.USER_LOGIN_ANOTHER_DEVICE ? "kicked_by_another_device"
                        : errorCode == EMError.USER_REMOVED ? "account_removed"
                        : errorCode == EMError.USER_KICKED_BY_CHANGE_PASSWORD ? "kicked_by_change_password" : null;
                if (reason != null) {
                    // appContext need not be an Activity, and starting an activity from a
                    // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                    appContext.startActivity(new Intent(appContext, MainActivity.class).putExtra(reason, true)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        });
        // Registered on appContext rather than on an activity, so they keep receiving for as long
        // as that context lives.
        registerReceiver(new HeadsetReceiver(), Intent.ACTION_HEADSET_PLUG);
        registerReceiver(new CallReceiver(), EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
    }

    /** The chat's receivers hear the system's and this app's broadcasts only. */
    private void registerReceiver(BroadcastReceiver receiver, String action) {
        // The overload that takes an export flag exists only from API 33; older versions register
        // with the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, new IntentFilter(action));
        }
    }

    private void saveNotice(String username, String reason, ContactNotice.ContactEventType status) {
        // Contact events carry no group, so the notice's reason, groupId and avatar all end up
        // null.
        saveNotice(username, reason, status, null, null);
    }

    /**
     * The notice's message is the user name (looked up for the nickname on display); its nickname line is the reason.
     * A group notice keeps, as InviteMessageAdapter reads them back, the group's id as its reason, the other user as
     * its groupId and the group's name as its avatar.
     */
    private void saveNotice(String username, String reason, ContactNotice.ContactEventType status, String groupId,
                            String groupName) {
        ContactNotice notice = new ContactNotice();
        notice.setUsername(username);
        notice.setMessage(username);
        notice.setNickname(reason);
        notice.setReason(groupId);
        // A null groupId marks a contact notice and leaves this null. Example:
        // onInvitationReceived with group g1, name Home, inviter ann and reason hi stores username
        // ann, message ann, nickname hi, reason g1, groupId ann and avatar Home.
        notice.setGroupId(groupId == null ? null : username);
        notice.setAvatar(groupName);
        notice.setStatus(status);
        notice.setTimestamp(System.currentTimeMillis());
        // A fresh DAO per notice over appContext, so init must have run before any event arrives.
        InviteMessgeDao dao = new InviteMessgeDao(appContext);
        dao.saveMessage(notice);
        // Read then write: the stored unread count rises by one per saved notice, e.g. 2 becomes
        // 3.
        dao.saveUnreadMessageCount(dao.getUnreadMessagesCount() + 1);
        // Sent after the save and the count, so receivers that read the DAO see the new notice.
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
            // A server round trip that throws on failure; contacts put before the failure stay,
            // and the profile fetch below still runs with whatever was loaded, possibly nothing.
            for (String username : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
                contactList.put(username, new EaseUser(username));
            }
        } catch (HyphenateException e) {
            Log.e("App", "load contacts failed: " + e.getMessage());
        }
        // A copy of the keys, so later additions or removals in the map don't change the list
        // being fetched.
        userManager.fetchUsers(new ArrayList<>(contactList.keySet()), new EMValueCallBack<List<EaseUser>>() {
            @Override
            public void onSuccess(List<EaseUser> users) {
                // Each profile replaces the bare entry under its username; a user missing from the
                // reply keeps its bare entry.
                for (EaseUser user : users) {
                    contactList.put(user.getUsername(), user);
                }
                notifyContactChanged();
            }

            @Override
            public void onError(int error, String errorMsg) {
                Log.e("App", "load contact profiles failed: " + errorMsg);
            }
        });
        // Runs even when the contact load above failed.
        userManager.loadCurrentUserInfo();
    }

    public Map<String, EaseUser> getContactList() {
        return contactList;
    }

    /**
     * Same live map as getContactList; writes through either change what EaseUI's profile provider
     * returns.
     */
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
        // Local state is cleared before the SDK logout starts, so contacts and the session are
        // gone even if that logout later fails.
        contactList.clear();
        userManager.clearSession();
        EMClient.getInstance().logout(unbindDeviceToken, callback);
    }

    public void setMainLooper(Looper looper) {
        mainLooper = looper;
    }

    /**
     * Newest registration goes first; the contains check keeps an activity from being listed
     * twice.
     */
    public void registerActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(0, activity);
        }
    }

    public void unregisterActivity(Activity activity) {
        activityList.remove(activity);
    }
}
