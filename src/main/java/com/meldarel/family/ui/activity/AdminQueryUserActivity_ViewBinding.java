/*
 * Links an AdminQueryUserActivity to the views of its inflated layout and undoes that link. The
 * constructor looks up each required view by id, casts it and stores it in the activity's fields.
 * It also sets a click listener on the pay button that calls the activity's onClick. unbind may
 * run only once, and it clears those fields and detaches the listener.
 */
package com.meldarel.family.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meldarel.family.R;

public class AdminQueryUserActivity_ViewBinding implements Unbinder {
    private AdminQueryUserActivity target;

    /**
     * Kept apart from the activity's btPay field so unbind can still remove the listener after
     * that field is set to null.
     */
    private View payView;

    public AdminQueryUserActivity_ViewBinding(AdminQueryUserActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);

        View view = Utils.findRequiredView(source, R.id.bt_pay, "field 'btPay' and method 'onClick'");
        target.btPay = Utils.castView(view, R.id.bt_pay, "field 'btPay'", Button.class);
        payView = view;
        // Butter Knife's DebouncingOnClickListener hands a click to doClick but drops rapid repeat
        // clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AdminQueryUserActivity target = this.target;
        // A second unbind fails here instead of working on a null target, because target is set to
        // null just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefresh = null;
        target.btPay = null;
        target.llPay = null;

        payView.setOnClickListener(null);
        payView = null;
    }
}
