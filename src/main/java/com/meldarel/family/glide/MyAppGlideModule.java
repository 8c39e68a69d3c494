package com.meldarel.family.glide;

public class MyAppGlideModule extends com.bumptech.glide.d.a_2 {

    /**
     * Always returns false; nothing else of the base module is overridden here.
     */
    @Override
    public boolean c() {
        return false;
    }
}
