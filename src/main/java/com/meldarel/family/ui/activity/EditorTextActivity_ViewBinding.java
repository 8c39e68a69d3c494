/*
 * Binds EditorTextActivity's next button and text field from the given root. Clicks on the next
 * button go through a debouncing listener to the activity's no-argument onClick. The button view
 * is kept so unbind can remove that listener after clearing both fields, and a second unbind
 * throws.
 */
package com.meldarel.family.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class EditorTextActivity_ViewBinding implements Unbinder {
    private EditorTextActivity target;

    /**
     * Kept only for detaching the click listener in unbind.
     */
    private View tvNextView;

    public EditorTextActivity_ViewBinding(final EditorTextActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        // The clicked view is dropped because the target method takes no parameter; rapid repeat
        // taps are filtered by the debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    }

    @Override
    public void unbind() {
        EditorTextActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNext = null;
        target.etText = null;

        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
