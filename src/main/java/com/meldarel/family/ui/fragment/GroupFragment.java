/*
 * Lists the chat groups the client holds and opens a group chat when one is tapped. refresh runs
 * on every resume and reloads the groups and the adapter together, so a row's position indexes
 * groups.
 */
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
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;
import com.meldarel.family.R;
import com.meldarel.family.ui.activity.ChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat groups (AddFragmentActivity type 2); a group opens its group chat.
 */
public class GroupFragment extends Fragment {
    private ArrayAdapter<String> adapter;
    /**
     * Groups in adapter order. Taps read the group id from here, since the rows only show names.
     */
    private final List<EMGroup> groups = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group, container, false);
        ListView listView = view.findViewById(R.id.list_view);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // The group id goes under "userId" together with the group chat type, so ChatActivity
        // opens a group conversation rather than a one-to-one chat.
        listView.setOnItemClickListener((parent, v, position, id) ->
                startActivity(new Intent(getActivity(), ChatActivity.class)
                        .putExtra("userId", groups.get(position).getGroupId())
                        .putExtra(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_GROUP)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        groups.clear();
        // The group manager's current list is taken as it stands and then mirrored into the
        // adapter by name.
        groups.addAll(EMClient.getInstance().groupManager().getAllGroups());
        adapter.clear();
        for (EMGroup group : groups) {
            adapter.add(group.getGroupName());
        }
    }
}
