/*
 * Lets the user pick one contact. The presenter loads contacts and hands them back through
 * showContacts, the adapter displays them, and a tap returns the chosen ContactsInfo to the caller
 * as the "msg1" result extra with RESULT_OK. The contacts field is the list given to the adapter
 * and also the list the click handler indexes.
 */
package com.meldarel.family.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meldarel.family.R;
import com.meldarel.family.adapter.ContactsInfoAdapter;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.ContactsContract;
import com.meldarel.family.data.bean.ContactsInfo;
import com.meldarel.family.presenter.ContactsInfoPresenter;

import java.util.ArrayList;
import java.util.List;

public class ContactsInfoActivity extends BaseActivity<ContactsInfoPresenter> implements ContactsContract.ContactsView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Starts empty so the adapter has a list before any load finishes.
     */
    List<ContactsInfo> contacts = new ArrayList<>();
    private ContactsInfoAdapter adapter;

    @Override
    public void initData(Bundle bundle) {
        setTitle(R.string.address_friend);
        adapter = new ContactsInfoAdapter(contacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.bindToRecyclerView(recyclerView);
        // Loading starts only after the adapter exists, since showContacts writes into it.
        presenter.loadContacts();
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // Reads from the field list, not the adapter, so a position matches a row only while that
        // list holds the displayed rows.
        intent.putExtra("msg1", contacts.get(position));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showContacts(List<ContactsInfo> contacts) {
        // A null or empty result is ignored and the current rows stay. The parameter shadows the
        // contacts field.
        if (contacts != null && contacts.size() > 0) {
            adapter.replaceData(contacts);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contacts_info;
    }
}
