/*
 * Shows an amount entry with a donate button at the bottom of the screen. An input filter allows
 * at most two decimal places. A text watcher recolors the button and enables it only while text is
 * present. A click parses the trimmed amount as a double, hands it to the listener if one is set,
 * and then dismisses.
 */
package com.meldarel.family.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.meldarel.family.R;
import com.meldarel.family.ui.weight.KeyboardLayout;
import com.melbetro.library.util.KeyboardHelper;
import com.melbetro.library.util.ShapeHelper;

public class PayDialog extends DialogFragment implements TextWatcher, View.OnClickListener {
    private Dialog dialog;
    private EditText amountInput;
    private Button payButton;
    /**
     * Optional; when null, a valid amount is dropped and the dialog still closes.
     */
    private PayListener listener;
    private KeyboardLayout keyboardLayout;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getActivity(), R.style.Comment_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(getActivity(), R.layout.dialog_custom_pay, null);
        dialog.setContentView(contentView);

        // 设置显示的位置
        dialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        lp.dimAmount = 0.0f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Bottom gravity, full width, and a dim layer with dimAmount 0, so the screen behind is
        // not darkened.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        amountInput = contentView.findViewById(R.id.et_money);
        payButton = contentView.findViewById(R.id.bt_donate);
        keyboardLayout = contentView.findViewById(R.id.key_board_layout);
        amountInput.addTextChangedListener(this);
        payButton.setOnClickListener(this);

        amountInput.setFocusable(true);
        amountInput.setFocusableInTouchMode(true);
        amountInput.requestFocus();

        Handler handler =  new Handler();
        dialog.setOnDismissListener(dialogInterface -> hideKeyboardDelayed(handler, dialogInterface));

        new ShapeHelper.Builder().setColor(getContext(),  R.color.hostButtonFalse).setRadius(5).build(payButton);
        // Starts disabled and in the disabled color, to match the empty field.
        payButton.setEnabled(false);

        // 以 "." 开头时补 "0."，小数点后最多两位
        amountInput.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Trace: typing "." into an empty field inserts "0." instead, so the amount never
                // starts with a bare point.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // With a point already present, the text from the point onward decides: ".3" has
                // length 2 and accepts the character, while ".34" has length 3 and returns "" to
                // reject it.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // The check ignores the cursor position, so "12.34" rejects every further
                    // character, including digits typed before the point.
                    return dest.toString().substring(index).length() == 3 ? "" : null;
                }
                // null keeps the typed text unchanged.
                return null;
            }
        }});

        return dialog;
    }

    private void hideKeyboardDelayed(Handler handler, DialogInterface dialogInterface) {
        // Hides the keyboard 200 ms later through the handler created in onCreateDialog.
        handler.postDelayed(() -> hideKeyboard(), 200);
    }

    private void hideKeyboard() {
        KeyboardHelper.hideSoftInputMethod(getActivity());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit rebuilds the button background: the disabled color when empty, the active
        // color otherwise.
        if (TextUtils.isEmpty(s)){
            payButton.setEnabled(false);
            new ShapeHelper.Builder().setColor(getContext(),  R.color.hostButtonFalse).setRadius(5).build(payButton);
        }else{
            new ShapeHelper.Builder().setColor(getContext(),  R.color.hostButton).setRadius(5).build(payButton);
            payButton.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_donate){
            submitPayment();
        }
    }

    private void submitPayment() {
        String amount = amountInput.getText().toString().trim();
        if (TextUtils.isEmpty(amount)){
            // An empty amount asks for one, not for the comment dialog's "评论内容不能为空".
            Toast.makeText(getContext(), "请输入金额", Toast.LENGTH_SHORT).show();
            return;
        }

        if(listener != null){
            // parseDouble turns the trimmed text into the amount, so "0.5" gives 0.5; a missing
            // listener skips the call.
            listener.pay(this, Double.parseDouble(amount));
        }
        // Dismisses after any non-empty amount, whether or not a listener received it.
        dismiss();
    }

    public void setListener(PayListener listener) {
        this.listener = listener;
    }

    public interface PayListener{
        void pay(PayDialog dialog, double amount);
    }
}
