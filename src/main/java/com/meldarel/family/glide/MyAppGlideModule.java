/*
 * Stops Glide from reading GlideModule entries from the app manifest.
 */
package com.meldarel.family.glide;

public class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
