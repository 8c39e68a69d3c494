package com.meldarel.family.ui.fragment;

import com.hyphenate.easeui.ui.EaseChatFragment;

/**
 * 聊天: the chat with the "userId" argument, as EaseUI shows it.
 */
public class ChatFragment extends EaseChatFragment {
}
