/*
 * Connects the friend-circle activity to its layout. The constructor finds each annotated view by
 * id in source and stores it in the matching activity field. A missing view, or a view of the
 * wrong type, fails immediately with a message naming the field. unbind nulls those fields and may
 * be called once only.
 */
package com.meldarel.family.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meldarel.family.R;

public class MyFriendCircleActivity_ViewBinding implements Unbinder {
    private MyFriendCircleActivity target;

    public MyFriendCircleActivity_ViewBinding(MyFriendCircleActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The two spacer views are looked up as plain View, because the activity only changes
        // their layout height.
        target.topView = Utils.findRequiredView(source, R.id.top_view, "field 'topView'");
        target.ivBackBlack = Utils.findRequiredViewAsType(source, R.id.iv_back_black, "field 'ivBackBlack'", ImageView.class);
        target.rlBlack = Utils.findRequiredViewAsType(source, R.id.rl_black, "field 'rlBlack'", RelativeLayout.class);
        target.topView1 = Utils.findRequiredView(source, R.id.top_view1, "field 'topView1'");
    }

    @Override
    public void unbind() {
        MyFriendCircleActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.smartRefreshLayout = null;
        target.tvDate = null;
        target.llToolbar = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.topView = null;
        target.ivBackBlack = null;
        target.rlBlack = null;
        target.topView1 = null;
    }
}
