/*
 * Exposes field injection into BaseApp and direct access to the HttpHelper binding.
 */
package com.meldarel.family.injection;

import com.meldarel.family.base.BaseApp;
import com.meldarel.family.data.api.HttpHelper;

public interface AppComponent {
    void inject(BaseApp app);
    HttpHelper getHttpHelper();
}
