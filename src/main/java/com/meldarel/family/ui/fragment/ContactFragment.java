/*
 * Builds the contact screen from the local invite count, the server's contact list, the app's
 * cached user details and each chat's unread count. onResume calls refresh, which rebuilds
 * contacts and the adapter together, so a row's position is also its index in contacts. A tap
 * turns the id into a ChatActivity intent. When the hosting activity was started for a result,
 * that intent is returned instead of opened, which is how ChatFragment's forward picks a target.
 */
package com.meldarel.family.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.meldarel.family.App;
import com.meldarel.family.R;
import com.meldarel.family.db.InviteMessgeDao;
import com.meldarel.family.ui.activity.AddContactActivity;
import com.meldarel.family.ui.activity.ChatActivity;
import com.meldarel.family.ui.activity.NewFriendsMsgActivity;
import com.meldarel.family.ui.weight.ContactItemView;
import com.melbetro.library.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat contacts (AddFragmentActivity type 1): friend requests and notices, adding a friend, then each contact by its
 * nickname (its id where none is known) with its unread count; a contact opens the chat, or, where the list was
 * started for a result, is the answer.
 */
public class ContactFragment extends Fragment {
    private ContactItemView applicationItem;
    private ArrayAdapter<String> adapter;
    /**
     * Contact ids, one per adapter row in the same order. The rows show display text, so clicks
     * read the id from here.
     */
    private final List<String> contacts = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        applicationItem = view.findViewById(R.id.application_item);
        applicationItem.setOnClickListener(v -> startActivity(new Intent(getActivity(), NewFriendsMsgActivity.class)));
        view.findViewById(R.id.tv_add_friend).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), AddContactActivity.class)));
        ListView listView = view.findViewById(R.id.list_view);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, v, position, id) -> {
            Intent chat = new Intent(getActivity(), ChatActivity.class).putExtra("userId", contacts.get(position));
            // getCallingActivity is null when the host was started without asking for a result.
            if (getActivity().getCallingActivity() == null) {
                startActivity(chat);
            } else { // started to pick a contact: the chat with it is the answer
                getActivity().setResult(Activity.RESULT_OK, chat);
                getActivity().finish();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        // Unread friend invitations from the local database set the badge, and a count of zero
        // hides it.
        int invites = new InviteMessgeDao(getActivity()).getUnreadMessagesCount();
        applicationItem.setUnreadCount(invites);
        if (invites > 0) {
            applicationItem.showUnread();
        } else {
            applicationItem.hideUnread();
        }
        // Both lists are emptied first, so a failed fetch leaves an empty list and a toast rather
        // than stale rows.
        contacts.clear();
        adapter.clear();
        try {
            contacts.addAll(EMClient.getInstance().contactManager().getAllContactsFromServer());
        } catch (HyphenateException e) {
            ToastUtils.showCentre(e.getMessage());
        }
        for (String name : contacts) {
            EaseUser user = App.getInstance().getContactList().get(name);
            // For id "alice", a cached user with nickname "Alice" shows "Alice"; no cached user or
            // an empty nickname shows "alice".
            String shown = user == null || TextUtils.isEmpty(user.getNickname()) ? name : user.getNickname();
            EMConversation conversation = EMClient.getInstance().chatManager()
                    .getConversation(name, EMConversation.EMConversationType.Chat, false);
            // No conversation is created here, so a contact never chatted with has none and counts
            // 0 unread.
            int unread = conversation == null ? 0 : conversation.getUnreadMsgCount();
            // With 3 unread the row reads "Alice (3)"; with none it is the name alone.
            adapter.add(unread > 0 ? shown + " (" + unread + ")" : shown);
        }
    }
}
