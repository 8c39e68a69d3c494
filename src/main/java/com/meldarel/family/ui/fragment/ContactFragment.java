package com.meldarel.family.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.exceptions.HyphenateException;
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
 * Chat contacts (AddFragmentActivity type 1): friend requests and notices, adding a friend, then each contact with
 * its unread count; a contact opens the chat.
 */
public class ContactFragment extends Fragment {
    private ContactItemView applicationItem;
    private ArrayAdapter<String> adapter;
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
        listView.setOnItemClickListener((parent, v, position, id) ->
                startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("userId", contacts.get(position))));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        int invites = new InviteMessgeDao(getActivity()).getUnreadMessagesCount();
        applicationItem.setUnreadCount(invites);
        if (invites > 0) {
            applicationItem.showUnread();
        } else {
            applicationItem.hideUnread();
        }
        contacts.clear();
        adapter.clear();
        try {
            contacts.addAll(EMClient.getInstance().contactManager().getAllContactsFromServer());
        } catch (HyphenateException e) {
            ToastUtils.showCentre(e.getMessage());
        }
        for (String name : contacts) {
            EMConversation conversation = EMClient.getInstance().chatManager()
                    .getConversation(name, EMConversation.EMConversationType.Chat, false);
            int unread = conversation == null ? 0 : conversation.getUnreadMsgCount();
            adapter.add(unread > 0 ? name + " (" + unread + ")" : name);
        }
    }
}
