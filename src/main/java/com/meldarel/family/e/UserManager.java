/*
 * Keeps the session-level user state on top of ParseService: connection listeners, the current
 * user's profile, and batch user lookups. init must run first, because it starts Parse and creates
 * the listener list. getCurrentUser builds the profile lazily from UserPreferences.
 * loadCurrentUserInfo refreshes it from Parse and writes the result back both to the cached object
 * and to the preferences. clearSession drops the cache and the saved data together.
 */
package com.meldarel.family.e;

import android.content.Context;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.meldarel.family.App;
import com.meldarel.family.f.UserPreferences;

import java.util.ArrayList;
import java.util.List;

public class UserManager {
    protected Context context = null;
    private boolean initialized = false;
    /**
     * Set while a batch fetch is in flight, so that a second fetchUsers call is ignored.
     */
    private boolean loadingUsers = false;
    private EaseUser currentUser;
    private List<App.ConnectionListener> listeners;

    public UserManager() {

    }

    /**
     * Calling this more than once does nothing after the first success, and it always returns
     * true.
     */
    public synchronized boolean init(Context context) {
        if (initialized) {
            return true;
        }
        //to load data from parse
        ParseService.getInstance().init(context);

        listeners = new ArrayList<>();
        initialized = true;
        return true;
    }

    /**
     * Calling this before init throws, because the list is created there. Null listeners and
     * duplicates are ignored.
     */
    public void addListener(App.ConnectionListener listener) {
        if (listener == null) {
            return;
        }

        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(App.ConnectionListener listener) {
        if (listener == null) {
            return;
        }

        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public void fetchUsers(List<String> usernames, final EMValueCallBack<List<EaseUser>> callback) {
        // A call made while another fetch is running returns right away, and its callback is never
        // invoked.
        if (loadingUsers) {
            return;
        }
        loadingUsers = true;
        ParseService.getInstance().fetchUsers(usernames, new EMValueCallBack<List<EaseUser>>() {
            @Override
            public void onSuccess(List<EaseUser> value) {
                handleUsers(value);
            }

            public void handleUsers(List<EaseUser> users) {
                // The flag is cleared before the login check so that later fetches are not blocked
                // even when this result is thrown away.
                loadingUsers = false;
                // If the user logged out while the query was running, the result is dropped and
                // the callback is not told.
                if (!App.getInstance().isLoggedIn()) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(users);
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
                loadingUsers = false;
                if (callback != null) {
                    callback.onError(error, errorMsg);
                }
            }
        });
    }

    public void notifyConnectionChanged(boolean connection) {
        for (App.ConnectionListener listener : listeners) {
            listener.onConnectionChanged(connection);
        }
    }

    public synchronized void clearSession() {
        loadingUsers = false;
        currentUser = null;
        UserPreferences.getInstance().clearUserInfo();
    }

    /**
     * Builds the profile on first access, using the saved nickname or falling back to the
     * username, and the saved avatar, which can be null. Later calls return the same object until
     * clearSession resets it.
     */
    public synchronized EaseUser getCurrentUser() {
        if (currentUser == null) {
            String username = EMClient.getInstance().getCurrentUser();
            currentUser = new EaseUser(username);
            String nickname = loadSavedNickname();
            currentUser.setNickname(nickname != null ? nickname : username);

            String url = loadSavedAvatar();
            currentUser.setAvatar(url);
        }

        return currentUser;
    }

    public void loadCurrentUserInfo() {
        ParseService.getInstance().fetchCurrentUser(new EMValueCallBack<EaseUser>() {
            @Override
            public void onSuccess(EaseUser value) {
                handleUser(value);
            }

            public void handleUser(EaseUser user) {
                // The nickname and avatar are both copied, even when they are null, so a record
                // without a nickname clears the saved one. Errors are ignored and leave the stored
                // profile as it was.
                if (user != null) {
                    saveNickname(user.getNickname());
                    saveAvatar(user.getAvatar());
                }
            }

            @Override
            public void onError(int error, String errorMsg) {
            }
        });
    }

    private void saveNickname(String nickname) {
        // Goes through getCurrentUser so the cached profile exists before it is changed, then
        // keeps memory and preferences in step.
        EaseUser currentUser = getCurrentUser();
        currentUser.setNickname(nickname);

        UserPreferences.getInstance().saveNickname(nickname);
    }

    public void saveAvatar(String avatar) {
        EaseUser currentUser = getCurrentUser();
        currentUser.setAvatar(avatar);

        UserPreferences.getInstance().saveAvatar(avatar);
    }

    private String loadSavedNickname() {
        return UserPreferences.getInstance().getNickname();
    }

    private String loadSavedAvatar() {
        return UserPreferences.getInstance().getAvatar();
    }
}
