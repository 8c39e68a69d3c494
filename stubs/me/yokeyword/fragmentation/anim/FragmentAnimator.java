// Stand-in for Fragmentation's FragmentAnimator (me.yokeyword.fragmentation), written from this app's callers.
package me.yokeyword.fragmentation.anim;

/**
 * Animation resources for fragment enter, exit, pop-enter and pop-exit; 0 means none.
 */
public class FragmentAnimator {
    protected int enter;
    protected int exit;
    protected int popEnter;
    protected int popExit;

    /**
     * Bare fields here; the library's FragmentAnimator is Parcelable and has getters and setters.
     */
    public FragmentAnimator() {
    }

    public FragmentAnimator(int enter, int exit, int popEnter, int popExit) {
        this.enter = enter;
        this.exit = exit;
        this.popEnter = popEnter;
        this.popExit = popExit;
    }
}
