// Stand-in for the Hyphenate (Easemob) chat SDK's EMClient, written from this app's callers: an in-process
// chat service (contacts, friend requests, groups, conversations, messages in memory; sign-in is a plain stand-in;
// no calls).
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMClientListener;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMultiDeviceListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient instance = new EMClient();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMPushManager pushManager = new EMPushManager();
    private final EMCallManager callManager = new EMCallManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    /** Events for users not signed in here; they arrive when that user signs in, like offline messages. */
    private final Map<String, List<Runnable>> offlineEvents = new HashMap<>();
    private String currentUser;
    private String pushToken;

    public static EMClient getInstance() {
        return instance;
    }

    /** Each start of the app (EaseUI.init): the last start's listeners are gone, the users' data stays on the service. */
    public void init(Context context) {
        connectionListeners.clear();
        contactManager.listeners.clear();
        chatManager.listeners.clear();
        groupManager.listeners.clear();
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    public EMCallManager callManager() {
        return callManager;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** Accepts any password: the app server has already checked the login. */
    public void login(String username, String password, EMCallBack callback) {
        List<Runnable> events;
        synchronized (this) {
            if (currentUser != null) {
                callback.onError(EMError.USER_ALREADY_LOGIN, "User is already login");
                return;
            }
            currentUser = username;
            events = offlineEvents.remove(username);
        }
        // The callback runs on the caller's thread before login returns, where the SDK signs in on
        // its own thread.
        callback.onSuccess();
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
        if (events != null) {
            for (Runnable event : events) {
                event.run();
            }
        }
    }

    public void logout(boolean unbindToken) {
        logout(unbindToken, null);
    }

    /**
     * unbindToken is ignored here; the SDK uses it to unbind the device's push token on logout.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * The chat server ends the signed-in session from outside (signed in on another device, account removed, password
     * changed): the session is gone and the connection listeners hear why.
     */
    public void endSession(int errorCode) {
        synchronized (this) {
            currentUser = null;
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(errorCode);
        }
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    /** Nothing from an old 2.x database to migrate in-process, so onMigrate2x never comes. */
    public void addClientListener(EMClientListener listener) {
    }

    public void removeClientListener(EMClientListener listener) {
    }

    /** One device only in-process, so no events from other devices come. */
    public void addMultiDeviceListener(EMMultiDeviceListener listener) {
    }

    /** Keeps the device's push token, as the chat server would to reach this device offline. */
    public synchronized void sendHMSPushTokenToServer(String token) {
        pushToken = token;
    }

    public synchronized String getPushToken() {
        return pushToken;
    }

    /** Runs the event now if user is signed in here, else keeps it until that user signs in. */
    void deliver(String user, Runnable event) {
        synchronized (this) {
            if (!user.equals(currentUser)) {
                offlineEvents.computeIfAbsent(user, k -> new ArrayList<>()).add(event);
                return;
            }
        }
        event.run();
    }

    synchronized String requireUser() throws HyphenateException {
        if (currentUser == null) {
            throw new HyphenateException("User is not logged in");
        }
        return currentUser;
    }
}
