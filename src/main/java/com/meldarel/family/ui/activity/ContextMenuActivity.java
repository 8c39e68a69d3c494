/*
 * Shows a long-press menu for one chat message taken from the "message" extra, choosing a layout
 * by message type and attributes. It reports the chosen action back to the caller as a plain
 * result code: 1 copy, 2 delete, 3 forward, 4 recall. A touch not handled by a menu item closes
 * the menu without setting a result.
 */
package com.meldarel.family.ui.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.meldarel.family.R;

/**
 * 长按消息菜单
 */

public class ContextMenuActivity extends EaseBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EMMessage message = getIntent().getParcelableExtra("message");
        boolean isChatroom = getIntent().getBooleanExtra("ischatroom", false);

        switch(message.getType()){
            case TXT:{
                // Text messages flagged as video or voice calls use the location menu layout,
                // big-expression messages use the image layout, and all other text messages use
                // the text layout.
                if (message.getBooleanAttribute("is_video_call",false)
                        || message.getBooleanAttribute("is_voice_call", false)){
                    setContentView(R.layout.em_context_menu_for_location);
                }else if(message.getBooleanAttribute("em_is_big_expression", false)){
                    setContentView(R.layout.em_context_menu_for_image);
                }else {
                    setContentView(R.layout.em_context_menu_for_text);
                }
                break;
            }
            case LOCATION: {
                setContentView(R.layout.em_context_menu_for_location);
                break;
            }
            case IMAGE: {
                setContentView(R.layout.em_context_menu_for_image);
                break;
            }
            case VOICE: {
                setContentView(R.layout.em_context_menu_for_voice);
                break;
            }
            case VIDEO: {
                setContentView(R.layout.em_context_menu_for_video);
                break;
            }
            // FILE messages reuse the location menu layout.
            case FILE: {
                setContentView(R.layout.em_context_menu_for_location);
                break;
            }
        }
        // Chatroom messages lose the forward entry. The null check covers layouts that have no
        // forward view.
        if(isChatroom){
            View forwardLayout = findViewById(R.id.forward);
            if(forwardLayout != null){
                forwardLayout.setVisibility(View.GONE);
            }
        }
        // Only messages this side sent keep the recall entry.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            findViewById(R.id.recall).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the event, and finishing here leaves the result unset for the
        // caller.
        finish();
        return true;
    }

    /**
     * copy message
     */
    public void copy(View view) {
        setResult(1);
        finish();
    }

    /**
     * delete message
     */
    public void delete(View view) {
        setResult(2);
        finish();
    }

    /**
     * forward message
     */
    public void forward(View view) {
        setResult(3);
        finish();
    }

    public void recall(View view) {
        setResult(4);
        finish();
    }
}
