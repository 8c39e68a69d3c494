/*
 * Immutable TabEntity holding a title and two drawable resource ids, returned unchanged each time
 * CommonTabLayout restyles a tab.
 */
package com.meldarel.family.ui.weight.tab;

import com.meldarel.family.ui.weight.tab.listener.TabEntity;

public class SimpleTabEntity implements TabEntity {

    private final String title;
    /**
     * Drawable resource ids for the selected and unselected states.
     */
    private final int selectedIcon;
    private final int unselectedIcon;

    public SimpleTabEntity(String title, int selectedIcon, int unselectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unselectedIcon = unselectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
