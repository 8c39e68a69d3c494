/*
 * Called only from tab clicks; a programmatic setCurrentTab notifies neither method.
 */
package com.meldarel.family.ui.weight.tab.listener;

public interface OnTabSelectListener {

    /** Another tab was tapped; it is now the selected one. */
    void onTabSelect(int position);

    /** The selected tab was tapped again. */
    void onTabReselect(int position);
}
