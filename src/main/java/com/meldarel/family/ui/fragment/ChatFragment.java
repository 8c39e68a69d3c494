/*
 * Extends the EaseUI chat screen with a long-press menu. The pressed message is kept in
 * contextMenuMessage while ContextMenuActivity runs, and the menu's result code picks the action.
 * Forward starts a second round trip through AddFragmentActivity, whose answer is a ready chat
 * intent.
 */
package com.meldarel.family.ui.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.exceptions.HyphenateException;
import com.meldarel.family.ui.activity.AddFragmentActivity;
import com.meldarel.family.ui.activity.ContextMenuActivity;

/**
 * 聊天: the chat with the "userId" argument, as EaseUI shows it. A long press on a message opens
 * ContextMenuActivity; its results 1 copy, 2 delete, 3 forward and 4 recall are done here. Forward picks
 * one of the contacts in the contact list, sends it a copy and opens that chat.
 */
public class ChatFragment extends EaseChatFragment {
    /**
     * The two request codes are kept apart so onActivityResult can tell the menu's answer from the
     * forward target.
     */
    private static final int REQUEST_CODE_CONTEXT_MENU = 14;
    private static final int REQUEST_CODE_FORWARD = 15;
    /**
     * Message the last menu was opened for. Every action in onActivityResult reads it, so it must
     * be set before the menu starts.
     */
    private EMMessage contextMenuMessage;

    @Override
    protected void onMessageBubbleLongClick(EMMessage message) {
        contextMenuMessage = message;
        startActivityForResult(new Intent(getActivity(), ContextMenuActivity.class).putExtra("message", message),
                REQUEST_CODE_CONTEXT_MENU);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The returned intent already targets ChatActivity with the chosen "userId". The copy is
        // addressed to that id, and the same intent then opens the chat.
        if (requestCode == REQUEST_CODE_FORWARD && resultCode == Activity.RESULT_OK) {
            EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage(
                    contextMenuMessage.getBody().getMessage(), data.getStringExtra("userId")));
            startActivity(data);
        }
        // The forward result also ends here, since its request code is not the menu's.
        if (requestCode != REQUEST_CODE_CONTEXT_MENU) {
            return;
        }
        // The menu answers with its own result codes 1 to 4 rather than RESULT_OK.
        if (resultCode == 1) {
            ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
                    ClipData.newPlainText(null, contextMenuMessage.getBody().getMessage()));
        } else if (resultCode == 2) {
            // The conversation is fetched with creation allowed, then the message is removed by id
            // and the list is redrawn.
            EMClient.getInstance().chatManager().getConversation(toChatUsername, EMConversation.EMConversationType.Chat,
                    true).removeMessage(contextMenuMessage.getMsgId());
            refresh();
        } else if (resultCode == 3) {
            startActivityForResult(new Intent(getActivity(), AddFragmentActivity.class), REQUEST_CODE_FORWARD);
        } else if (resultCode == 4) {
            try {
                // A failed recall raises HyphenateException, whose message is shown as a toast;
                // the list is redrawn only on success.
                EMClient.getInstance().chatManager().recallMessage(contextMenuMessage);
                refresh();
            } catch (HyphenateException e) {
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
