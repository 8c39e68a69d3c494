// Stand-in for fragmentation-swipeback's ISwipeBackActivity (me.yokeyword.fragmentation_swipeback), written from this app's callers.
package me.yokeyword.fragmentation_swipeback.core;

public interface ISwipeBackActivity {
    /**
     * true: the activity's swipe-back wins over a fragment's.
     */
    boolean swipeBackPriority();
}
