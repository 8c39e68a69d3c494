/*
 * Shows a full-width comment box at the bottom of the screen; its publish button stays disabled
 * and faded while the text is empty. Callers set the hint and the reply target before showing it.
 * Publishing trims the text and rejects blank input with a toast. Otherwise it passes the text and
 * the dialog itself to the listener, which can read getReplyTo, and then dismisses. The soft
 * keyboard is hidden as the dialog goes away.
 */
package com.meldarel.family.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meldarel.family.R;
import com.melbetro.library.util.KeyboardHelper;
import com.melbetro.library.util.ShapeHelper;

public class CommentDialog extends DialogFragment implements TextWatcher, View.OnClickListener {
    private String hint;
    private EditText contentInput;
    private TextView publishView;
    private Dialog dialog;
    /**
     * Carried for the listener, which gets this dialog back in sendComment; the dialog itself only
     * stores and returns it.
     */
    private String replyTo;

    /**
     * Must be set before publishing, as submitComment calls it without a null check.
     */
    public CommentListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.Comment_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getActivity(), R.layout.item_news_edit, null);
        dialog.setContentView(contentView);

        // 设置显示的位置
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Bottom gravity with full width; FLAG_DIM_BEHIND with dimAmount 0 leaves the screen
        // behind undimmed.
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        lp.dimAmount = 0.0f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        contentInput = contentView.findViewById(R.id.et_content);
        // The hint is read here, so setHint must be called before the dialog is created.
        contentInput.setHint(hint);
        publishView = contentView.findViewById(R.id.tv_publish);
        contentInput.addTextChangedListener(this);
        publishView.setOnClickListener(this);
        if (!TextUtils.isEmpty(hint)){
            publishView.setHint(hint);
        }

        contentInput.setFocusable(true);
        contentInput.setFocusableInTouchMode(true);
        contentInput.requestFocus();

        // Created here on the UI thread so the delayed keyboard hide runs there.
        Handler handler =  new Handler();
        dialog.setOnDismissListener(dialogInterface -> hideKeyboardDelayed(handler, dialogInterface));

        new ShapeHelper.Builder().setColor(getContext(),  R.color.hostButton).setRadius(5).build(publishView);
        // Starts faded at alpha 100 of 255 and disabled, to match the empty field.
        publishView.getBackground().setAlpha(100);
        publishView.setEnabled(false);
        return dialog;
    }

    private void hideKeyboardDelayed(Handler handler, DialogInterface dialogInterface) {
        // Waits 200 ms before hiding the keyboard.
        handler.postDelayed(() -> hideKeyboard(), 200);
    }

    private void hideKeyboard() {
        KeyboardHelper.hideSoftInputMethod(getActivity());
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only an empty field disables the button; "  " enables it, and submitComment then rejects
        // it after trimming.
        if (TextUtils.isEmpty(s)){
            publishView.setEnabled(false);
            publishView.getBackground().setAlpha(100);
        }else{
            publishView.getBackground().setAlpha(255);
            publishView.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_publish){
            submitComment();
        }
    }

    private void submitComment() {
        String content = contentInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)){
            Toast.makeText(getContext(), "评论内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        listener.sendComment(this, content);
        // Dismisses only after a successful hand-off; a blank comment keeps the dialog open.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Hides the keyboard before the fragment finishes dismissing.
        KeyboardHelper.hideSoftInputMethod(getActivity());
        super.onDismiss(dialog);
    }

    public void setReplyTo(String replyTo) {
        this.replyTo = replyTo;
    }

    public String getReplyTo() {
        return replyTo;
    }

    public void setListener(CommentListener listener) {
        this.listener = listener;
    }

    public interface CommentListener{
        void sendComment(CommentDialog dialog, String commentContent);
    }
}
