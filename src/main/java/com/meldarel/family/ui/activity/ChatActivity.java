/*
 * Hosts a chat with one user, whose id comes from the userId extra, by adding a ChatFragment that
 * receives all of the intent's extras. The newest instance is kept in a static field until it is
 * destroyed. A new intent for a different user finishes this screen and starts a fresh one. Back
 * presses go to the fragment and, when no other activity remains, also open MainActivity.
 * Permission results are passed on to ChatHelper.
 */
package com.meldarel.family.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.util.EasyUtils;
import com.meldarel.family.R;
import com.meldarel.family.ui.fragment.ChatFragment;
import com.meldarel.family.wxapi.chat.helper.ChatHelper;

/**
 * 聊天界面
 */
public class ChatActivity extends EaseBaseActivity {
	String userId;
	public static ChatActivity instance;
	private EaseChatFragment chatFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.em_activity_chat);
		instance = this;
		userId = getIntent().getExtras().getString("userId");
		//new chat fragment
		chatFragment = new ChatFragment();
		chatFragment.setArguments(getIntent().getExtras());
		//add chat fragment to activity
		getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();

	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		// A chat started for another user may already have taken its place.
		if (instance == this)
			instance = null;
	}

	@Override
	protected void onNewIntent(Intent intent){
		String username = intent.getStringExtra("userId");
		// For the same user the screen stays; for another user the chat restarts so a new fragment
		// gets the new extras.
		if(userId.equals(username))
			super.onNewIntent(intent);
		else{
			finish();
			startActivity(intent);
		}
	}

	@Override
	public void onBackPressed() {
		chatFragment.onBackPressed();
		if(EasyUtils.isSingleActivity(this)){
		    Intent intent = new Intent(this, MainActivity.class);
		    startActivity(intent);
		}
	}

	public String getChatUserId() {
		return userId;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		ChatHelper.getInstance().onPermissionsResult(permissions, grantResults);
	}
}
