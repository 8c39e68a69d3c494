/*
 * Binds the HttpHelper type to whatever HttpImpl instance Dagger builds.
 */
package com.meldarel.family.di.module;

import android.content.Context;

import com.meldarel.family.data.api.HttpHelper;
import com.meldarel.family.data.api.HttpImpl;

import dagger.Module;
import dagger.Provides;

/**
 * apiHelper 的提供类
 */
@Module
public class HttpHelperModule {
    private Context context;

    public HttpHelperModule(Context context) {
        this.context = context;
    }

    @Provides
    public HttpHelper provideHttpHelper(HttpImpl httpImpl) {
        // Returns the same object it receives; this compiles only because HttpImpl is an
        // HttpHelper, so no wrapping or copying happens.
        return httpImpl;
    }

}
