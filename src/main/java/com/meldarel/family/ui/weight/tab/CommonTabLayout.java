/*
 * setTabData creates one equally weighted TextView per TabEntity and keeps the list. setCurrentTab
 * reads icons from that list by index, so the list and the child views must stay the same length.
 * Clicks go through onTabClick, which tells selection from reselection and notifies the listener;
 * setCurrentTab on its own only restyles. Badges are a set of positions painted as dots in
 * dispatchDraw after the children, so they sit on top of the tab views.
 */
package com.meldarel.family.ui.weight.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldarel.family.R;
import com.meldarel.family.ui.weight.tab.listener.OnTabSelectListener;
import com.meldarel.family.ui.weight.tab.listener.TabEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * A bottom tab bar: one icon over a title per tab, the selected one in the accent colour, and a
 * red dot on the icons of tabs with a badge. The first tab starts selected.
 */
public class CommonTabLayout extends LinearLayout {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Tab positions that show a dot; because it is a Set, showing a badge twice has no extra
     * effect.
     */
    private final Set<Integer> badges = new HashSet<>();
    private ArrayList<TabEntity> tabs = new ArrayList<>();
    private OnTabSelectListener listener;
    /**
     * Compared in onTabClick to tell a reselect from a switch.
     */
    private int currentTab;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        badgePaint.setColor(Color.RED);
    }

    public void setTabData(ArrayList<TabEntity> tabData) {
        tabs = tabData;
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            // Copied to a final local so that each click lambda keeps its own index.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTabTitle());
            tab.setTextSize(11);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> onTabClick(position));
            // Width 0 with weight 1 gives every tab an equal share of the bar.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Selecting tab 0 here does not call the listener.
        setCurrentTab(0);
    }

    private void onTabClick(int position) {
        if (position == currentTab) {
            if (listener != null) listener.onTabReselect(position);
        } else {
            // The tabs are restyled before the listener runs, so the listener sees the new tab
            // already selected.
            setCurrentTab(position);
            if (listener != null) listener.onTabSelect(position);
        }
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            // Icons are drawable resource ids placed above the title; an id of 0 shows no icon.
            tab.setCompoundDrawablesWithIntrinsicBounds(0, selected ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon(), 0, 0);
            tab.setTextColor(selected ? ContextCompat.getColor(getContext(), R.color.colorAccent) : Color.GRAY);
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void showTabBadge(int position) {
        badges.add(position);
        // Badges are not child views, so a redraw has to be requested explicitly.
        invalidate();
    }

    public void hideTabBadge(int position) {
        badges.remove(position);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float radius = 4 * getResources().getDisplayMetrics().density;
        for (int position : badges) {
            // Positions past the current tab count are skipped rather than drawn.
            if (position >= getChildCount()) continue;
            View tab = getChildAt(position);
            // The dot sits 3 radii right of the tab centre and 2 radii below its top padding; at
            // density 2 that is 24px right and 16px down, with an 8px radius.
            float x = (tab.getLeft() + tab.getRight()) / 2f + 3 * radius;
            canvas.drawCircle(x, tab.getTop() + tab.getPaddingTop() + 2 * radius, radius, badgePaint);
        }
    }
}
