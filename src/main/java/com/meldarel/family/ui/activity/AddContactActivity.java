/*
 * Lets the user search for another user and send a friend request. searchContact hands the
 * lowercased name to the presenter, and results come back through showUserInfo, which stores them
 * in foundUser and targetUsername and shows the result row. addContact reads both fields. It
 * refuses when there is no result, when the result is the current user, or when the id is already
 * in the contact map. Otherwise it sends the request on a worker thread while a progress dialog is
 * shown.
 */
package com.meldarel.family.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseAlertDialog;
import com.meldarel.family.App;
import com.meldarel.family.R;
import com.meldarel.family.base.BaseActivity;
import com.meldarel.family.contract.UserInfoContract;
import com.meldarel.family.data.bean.UserBean;
import com.meldarel.family.presenter.AddContactPresenter;

import java.util.List;

/**
 * 添加好友、搜索
 * 
 */
@SuppressLint({ "NewApi", "Registered" })
public class AddContactActivity extends BaseActivity<AddContactPresenter> implements UserInfoContract.UserInfoView {
	private EditText searchInput;
	private RelativeLayout resultLayout;
	private TextView nameView;
	private Button searchButton;
	// Request target: set to the typed name on search, then replaced by the found user's id in
	// showUserInfo.
	private String targetUsername;
	private ImageView avatarView;
	private ProgressDialog progressDialog;
	// Latest search result; null before any search or after an empty one, which makes addContact
	// return at once.
	private UserBean foundUser;

	@Override
	public void initData(Bundle savedInstanceState) {

		TextView add_list_friends = (TextView) findViewById(R.id.add_list_friends);
		searchInput = (EditText) findViewById(R.id.edit_note);

		add_list_friends.setText(getResources().getString(R.string.add_friend));
		String strAdd = getResources().getString(R.string.user_name);
		searchInput.setHint(strAdd);

		resultLayout = (RelativeLayout) findViewById(R.id.ll_user);
		nameView = (TextView) findViewById(R.id.name);
		avatarView = findViewById(R.id.avatar);
		searchButton = findViewById(R.id.search);
	}

	/**
	 *  搜索contact
	 *
	 * @param v
	 */
	public void searchContact(View v) {
		// Lowercased before use, so typing "Bob" searches for and stores "bob".
		String name = searchInput.getText().toString().toLowerCase();
		String btnText = searchButton.getText().toString();

		// Acts only while the button shows the search label; any other button text makes the click
		// do nothing.
		if (getString(R.string.button_search).equals(btnText)) {
			targetUsername = name;
			if (TextUtils.isEmpty(name)) {
				new EaseAlertDialog(AddContactActivity.this, R.string.Please_enter_a_username).show();
				return;
			}
			// The result arrives later through showUserInfo.
			presenter.searchContact(name);

		}
	}

	/**
	 * add contact
	 *
	 * @param view
	 */
	public void addContact(View view) {
		if (null == foundUser){
			return;
		}

		if(EMClient.getInstance().getCurrentUser().equals(foundUser.getGenId())){
			new EaseAlertDialog(this, R.string.not_add_myself).show();
			return;
		}

		// Already a contact: a blacklisted id gets its own message, and any other id gets the
		// already-friend message; neither case sends a request.
		if(App.getInstance().getContactMap().containsKey(foundUser.getGenId())){
			List<String> blackList = EMClient.getInstance().contactManager().getBlackListUsernames();
			if(blackList.contains(foundUser.getGenId())){
				new EaseAlertDialog(this, R.string.user_already_in_contactlist).show();
				return;
			}
			new EaseAlertDialog(this, R.string.This_user_is_already_your_friend).show();
			return;
		}
		
		// Held in a field so the worker thread's UI callbacks can dismiss it.
		progressDialog = new ProgressDialog(this);
		String stri = getResources().getString(R.string.Is_sending_a_request);
		progressDialog.setMessage(stri);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		
		// The request runs off the UI thread, and both outcomes return through runOnUiThread
		// because dismissing the dialog and showing a toast touch views.
		new Thread(new Runnable() {
			public void run() {
				try {
					String s = getResources().getString(R.string.Add_a_friend);
					EMClient.getInstance().contactManager().addContact(targetUsername, s);
					runOnUiThread(new Runnable() {
						public void run() {
							progressDialog.dismiss();
							String s1 = getResources().getString(R.string.send_successful);
							Toast.makeText(getApplicationContext(), s1, Toast.LENGTH_LONG).show();
						}
					});
				} catch (final Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							progressDialog.dismiss();
							String s2 = getResources().getString(R.string.Request_add_buddy_failure);
							// The failure toast appends the exception message to the localized
							// prefix.
							Toast.makeText(getApplicationContext(), s2 + e.getMessage(), Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}).start();
	}

	public void back(View v) {
		finish();
	}

	/**
	 *  显示搜索到的用户
	 *
	 * @param userBean
	 */
	@Override
	public void showUserInfo(UserBean userBean) {
		// Assigned before the null check so an empty result clears the previous one.
		foundUser = userBean;
		if(null == userBean){
			return;
		}
		targetUsername = foundUser.getGenId();
		resultLayout.setVisibility(View.VISIBLE);
		nameView.setText(userBean.getNickName());
		if (!TextUtils.isEmpty(userBean.getHeadImg()))
			Glide.with(this).load(userBean.getHeadImg()).into(avatarView);
	}

	@Override
	public int getLayoutId() {
		return R.layout.em_activity_add_contact;
	}
}
