/*
 * Hosts either the contact list or the group list, chosen by the int extra "msg1", and refreshes
 * it when a local broadcast reports a contact or group change. The receiver is registered in
 * initData and unregistered in onDestroy.
 */
package com.meldarel.family.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.presenter.EmptyPresenter;
import com.meldarel.family.ui.fragment.ContactFragment;
import com.meldarel.family.ui.fragment.GroupFragment;

public class AddFragmentActivity extends BaseActivity<EmptyPresenter> {
	private BroadcastReceiver changeReceiver;
	private LocalBroadcastManager broadcastManager;
	private int fragmentType;
	private ContactFragment contactFragment;
	private GroupFragment groupFragment;

	@Override
	public void initData(Bundle savedInstanceState) {
		// Defaults to 1, the contact list, when the extra is missing; values other than 1 or 2 add
		// no fragment.
		fragmentType = getIntent().getIntExtra("msg1", 1);
		if (fragmentType == 1) {
			contactFragment = new ContactFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.fl_content, contactFragment).commit();

		} else if (fragmentType == 2) {
			groupFragment = new GroupFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.fl_content, groupFragment).commit();
		}

		// Registered after the fragment is created, so a broadcast for type 1 or 2 finds its
		// fragment field set.
		registerChangeReceiver();
	}

	private void registerChangeReceiver() {
		broadcastManager = LocalBroadcastManager.getInstance(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action_contact_changed");
		intentFilter.addAction("action_group_changed");
		changeReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				// Either action refreshes whichever fragment this screen hosts.
				if (fragmentType == 1) {
					contactFragment.refresh();
				} else if (fragmentType == 2) {
					groupFragment.refresh();
				}
				intent.getAction();
			}
		};

		broadcastManager.registerReceiver(changeReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerChangeReceiver; without it the manager would keep the receiver and
		// this activity reachable.
		broadcastManager.unregisterReceiver(changeReceiver);
		super.onDestroy();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_add_fragment;
	}
}
