/*
 * Presenter for a BasicView that adds no requests of its own.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.BasicView;

public class FamilySituationPresenter extends BasePresenter<BasicView> {
}
