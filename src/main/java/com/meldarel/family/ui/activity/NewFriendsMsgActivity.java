/*
 * Lists the stored friend invitations and notices, reversing the order the database returns. The
 * unread count is reset to zero as soon as the list is shown. For each notice, the stored message
 * text is sent with the user's own ID to a friend lookup. When a lookup returns status 1, the
 * notice's message becomes the found nickname and its content the head image address, and the list
 * is redrawn. Lookups run one per notice and may finish in any order.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.meldarel.family.R;
import com.meldarel.family.adapter.InviteMessageAdapter;
import com.meldarel.family.base.BaseApp;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.UserBean;
import com.meldarel.family.data.http.HttpObserver;
import com.meldarel.family.db.InviteMessgeDao;
import com.meldarel.family.domain.ContactNotice;
import com.meldarel.family.helper.UserPrefs;

import java.util.Collections;
import java.util.List;

/**
 * 申请和通知
 */
public class NewFriendsMsgActivity extends EaseBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_new_friends_msg);
        ListView listView = findViewById(R.id.list);

        InviteMessgeDao dao = new InviteMessgeDao(this);
        List<ContactNotice> msgs = dao.getMessagesList();

        // The list is reversed in place before the adapter gets it.
        Collections.reverse(msgs);

        final InviteMessageAdapter inviteMessageAdapter = new InviteMessageAdapter(this, 1, msgs);
        listView.setAdapter(inviteMessageAdapter);
        dao.saveUnreadMessageCount(0);
        for (final ContactNotice message:msgs) {
            ((BaseApp) getApplication()).getHttpHelper().findFriend(UserPrefs.getStoredGenId(),message.getMessage()).subscribe(new HttpObserver(null) {
                @Override
                public void onSuccess(Object response) {
                    BaseBean<UserBean> result = (BaseBean<UserBean>) response;

                    if (result.getStatusCode() == 1) {
                        message.setMessage(result.getData().getNickName());
                        message.setContent(result.getData().getHeadImg());
                        // Each successful reply redraws the whole list, so rows fill in as their
                        // lookups complete.
                        inviteMessageAdapter.notifyDataSetChanged();
                    }

                }
            });
        }
    }

    @Override
    public void back(View view) {
        finish();
    }
}
