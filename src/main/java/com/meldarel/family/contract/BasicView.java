/*
 * A view type that adds nothing to BaseView, for screens needing no extra callbacks.
 */
package com.meldarel.family.contract;

import com.meldarel.family.base.BaseView;

public interface BasicView extends BaseView {

}
