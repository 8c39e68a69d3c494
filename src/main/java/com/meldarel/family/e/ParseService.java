/*
 * Wraps the Parse backend that stores one "hxuser" record per username, holding an optional
 * nickname and an avatar file. The singleton must be initialised once through init before any
 * query runs. fetchUsers and fetchUser turn matching records into EaseUser objects.
 * fetchCurrentUser builds on fetchUser and creates an empty record the first time a user has none.
 * Every result comes back asynchronously through an EMValueCallBack, never as a return value.
 */
package com.meldarel.family.e;

import android.content.Context;

import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.parse.FindCallback;
import com.parse.GetCallback;
import com.parse.Parse;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.SaveCallback;
import com.meldarel.family.App;

import java.util.ArrayList;
import java.util.List;

public class ParseService {
    private static final String TAG = "a";
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ParseService INSTANCE = new ParseService();

    private ParseService() {
    }

    public static ParseService getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Context appContext = context.getApplicationContext();

        // Parse needs the local datastore to be enabled before initialize is called, so these two
        // calls must keep this order. The application context is used so that no Activity is held.
        Parse.enableLocalDatastore(appContext);
        Parse.initialize(new Parse.Configuration.Builder(appContext)
                .applicationId("YOUR_PARSE_APPLICATION_ID")
                .server(System.getProperty("family.parse.url", "http://parse.easemob.com/parse/"))
                .build()
        );
    }

    /**
     * Runs a single query for all given names at once. Names that have no record are simply left
     * out of the result, and the order follows what the query returns, not the order of the input
     * list.
     */
    public void fetchUsers(List<String> usernames, final EMValueCallBack<List<EaseUser>> callback) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("hxuser");

        query.whereContainedIn("username", usernames);
        query.findInBackground(new FindCallback<ParseObject>() {
            @Override
            public void done(List<ParseObject> objects, ParseException e) {
                // A null list means the query failed, so the ParseException is passed to onError.
                if (objects != null) {
                    List<EaseUser> users = new ArrayList<EaseUser>();
                    for (ParseObject object : objects) {
                        EaseUser user = new EaseUser(object.getString("username"));
                        ParseFile avatar = object.getParseFile("avatar");
                        if (avatar != null) {
                            user.setAvatar(avatar.getUrl());
                        }
                        user.setNickname(object.getString("nickname"));
                        // Sets the initial letter used for sorting and indexing contacts, after
                        // the nickname is known.
                        EaseCommonUtils.setUserInitialLetter(user);
                        users.add(user);
                    }
                    callback.onSuccess(users);
                } else {
                    callback.onError(e.getCode(), e.getMessage());
                }
            }
        });
    }

    public void fetchCurrentUser(final EMValueCallBack<EaseUser> callback) {
        // The username is read once, here, so that the record created in the 101 branch uses the
        // same name that was queried.
        final String username = EMClient.getInstance().getCurrentUser();
        fetchUser(username, new EMValueCallBack<EaseUser>() {
            @Override
            public void onSuccess(EaseUser value) {
                handleUser(value);
            }

            public void handleUser(EaseUser user) {
                callback.onSuccess(user);
            }

            @Override
            public void onError(int error, String errorMsg) {
                // 101: no user record stored yet, so create one
                if (error == 101) {
                    final ParseObject object = new ParseObject("hxuser");
                    object.put("username", username);
                    object.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(ParseException e) {
                            if (e == null) {
                                // A newly created record has no nickname or avatar, so the caller
                                // gets a bare EaseUser with only the username.
                                callback.onSuccess(new EaseUser(username));
                            } else {
                                callback.onError(e.getCode(), e.getMessage());
                            }
                        }
                    });
                } else {
                    callback.onError(error, errorMsg);
                }
            }
        });
    }

    /**
     * getFirstInBackground reports an error when nothing matches, and that error is what triggers
     * the create path in fetchCurrentUser.
     */
    public void fetchUser(final String username, final EMValueCallBack<EaseUser> callback) {
        ParseQuery<ParseObject> query = ParseQuery.getQuery("hxuser");
        query.whereEqualTo("username", username);
        query.getFirstInBackground(new GetCallback<ParseObject>() {

            @Override
            public void done(ParseObject object, ParseException e) {
                if (object != null) {
                    String nickname = object.getString("nickname");
                    ParseFile avatar = object.getParseFile("avatar");
                    if (callback != null) {

                        // If the user is already in the app's contact list, that cached object is
                        // updated in place, so other holders of it see the new nickname and
                        // avatar. Otherwise a fresh EaseUser is built from the record.
                        EaseUser user = App.getInstance().getContactList().get(username);
                        if (user != null) {
                            // The nickname is overwritten even when the record has none, which can
                            // set it to null; the avatar changes only when a URL exists.
                            user.setNickname(nickname);
                            if (avatar != null && avatar.getUrl() != null) {
                                user.setAvatar(avatar.getUrl());
                            }
                        } else {
                            user = new EaseUser(username);
                            user.setNickname(nickname);
                            if (avatar != null && avatar.getUrl() != null) {
                                user.setAvatar(avatar.getUrl());
                            }
                        }

                        callback.onSuccess(user);
                    }
                } else if (callback != null) {
                    callback.onError(e.getCode(), e.getMessage());
                }
            }

        });
    }
}
