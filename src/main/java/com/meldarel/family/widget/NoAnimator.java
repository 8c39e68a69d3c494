package com.meldarel.family.widget;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

/**
 * No enter, exit or pop animation: FragmentAnimator's no-argument form leaves all four at 0.
 */
public class NoAnimator extends FragmentAnimator {
}
