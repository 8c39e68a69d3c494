/*
 * Connects the profile activity to its layout. The constructor finds each annotated view by id and
 * stores it in its field, or fails at once with a message naming the field. It also routes clicks
 * on the logout button and on the friend-circle entry to the activity's onClick. The two clickable
 * views are kept in fields so that unbind can detach their listeners after nulling the activity's
 * fields. unbind may run only once.
 */
package com.meldarel.family.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldarel.family.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
    private MyInfoActivity target;

    private View logoutView;
    private View friendCircleView;

    public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
        this.target = target;

        View view;
        // The logout view is both a field and a click target, so it is found once as a plain view
        // and then cast, with the message naming both.
        view = Utils.findRequiredView(source, R.id.bt_logout, "field 'btLogout' and method 'onClick'");
        target.btLogout = Utils.castView(view, R.id.bt_logout, "field 'btLogout'", Button.class);
        logoutView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before passing a
        // click on to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
        target.tvFamilyCurrency = Utils.findRequiredViewAsType(source, R.id.tv_family_currency, "field 'tvFamilyCurrency'", TextView.class);
        target.rlMyInfo = Utils.findRequiredViewAsType(source, R.id.rl_my_info, "field 'rlMyInfo'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);

        // The friend-circle entry has no field in the activity; it is looked up only to attach the
        // click handler.
        friendCircleView = Utils.findRequiredView(source, R.id.tv_my_friend_circle, "method 'onClick'");
        friendCircleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btLogout = null;
        target.tvNext = null;
        target.ivIcon = null;
        target.tvName = null;
        target.tvUserId = null;
        target.tvFamilyCurrency = null;
        target.rlMyInfo = null;
        target.toolbar = null;
        target.tvSex = null;
        target.tvBirthday = null;

        // Listeners are removed so the views no longer call into the unbound activity.
        logoutView.setOnClickListener(null);
        logoutView = null;
        friendCircleView.setOnClickListener(null);
        friendCircleView = null;
    }
}
