/*
 * Wires FamilyMapActivity's address and contact text views and its join and contact buttons from
 * the given root. Both buttons get a debouncing listener that hands the clicked view to onClick,
 * where the activity switches on its id. The two button views are kept so unbind can detach those
 * listeners after nulling the four fields. unbind throws if called a second time.
 */
package com.meldarel.family.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class FamilyMapActivity_ViewBinding implements Unbinder {
    private FamilyMapActivity target;

    /**
     * Held only for unbind, which removes the listeners set in the constructor.
     */
    private View btJoinView;
    private View btLinkmanView;

    public FamilyMapActivity_ViewBinding(final FamilyMapActivity target, View source) {
        this.target = target;

        View view;
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvLinkman = Utils.findRequiredViewAsType(source, R.id.tv_linkman, "field 'tvLinkman'", TextView.class);
        // findRequiredView followed by castView gives one lookup that serves both the field and
        // the click source. A missing id or a view that is not a Button fails here with the quoted
        // description.
        view = Utils.findRequiredView(source, R.id.bt_join, "field 'btJoin' and method 'onClick'");
        target.btJoin = Utils.castView(view, R.id.bt_join, "field 'btJoin'", Button.class);
        btJoinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_linkman, "field 'btLinkman' and method 'onClick'");
        target.btLinkman = Utils.castView(view, R.id.bt_linkman, "field 'btLinkman'", Button.class);
        btLinkmanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FamilyMapActivity target = this.target;
        // Guards against a second unbind after target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddress = null;
        target.tvLinkman = null;
        target.btJoin = null;
        target.btLinkman = null;

        btJoinView.setOnClickListener(null);
        btJoinView = null;
        btLinkmanView.setOnClickListener(null);
        btLinkmanView = null;
    }
}
