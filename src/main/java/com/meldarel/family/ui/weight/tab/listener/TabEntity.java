/*
 * Icon values are drawable resource ids, which CommonTabLayout shows above the title.
 */
package com.meldarel.family.ui.weight.tab.listener;

/**
 * One tab of CommonTabLayout: title and the icons for the selected and unselected state.
 */
public interface TabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
