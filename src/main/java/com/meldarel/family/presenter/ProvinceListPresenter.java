package com.meldarel.family.presenter;

import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.PlainView;

/**
 * 用户省列表.
 */
public class ProvinceListPresenter extends BasePresenter<PlainView> {
}
