/*
 * A presenter with no members of its own beyond BasePresenter, bound to the plain BaseView.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.base.BaseView;

public class EmptyPresenter extends BasePresenter<BaseView> {
}
