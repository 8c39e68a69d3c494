/*
 * Reads country.json from the app assets, parses it into CountryBean objects and shows them on the
 * country view. loadCountryCodes shows loading, emitCountries reads and parses inside
 * Observable.create, and showCountries hides loading and passes the list on.
 */
package com.meldarel.family.presenter;

import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.CountryContract;
import com.meldarel.family.data.bean.CountryBean;
import com.meldarel.family.helper.AssetJsonReader;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class CountryCodePresenter extends BasePresenter<CountryContract.CountryView> {

    public void loadCountryCodes() {
        view.showLoading();
        // The raw List type lets the emitter hand over parse's List<CountryBean> unchanged. The
        // reading runs per subscription, under whatever schedulerTransformer applies.
        Observable.<List>create(this::emitCountries)
                .compose(schedulerTransformer())
                .as(autoDisposeScope())
                .subscribe(this::showCountries);
    }

    private void emitCountries(ObservableEmitter emitter) throws Exception {
        AssetJsonReader reader = new AssetJsonReader();
        String json = reader.readAsset(context, "country.json");
        System.out.println(json);
        List<CountryBean> jsonBean = reader.parse(json, CountryBean.class);
        emitter.onNext(jsonBean);
        emitter.onComplete();
    }

    /**
     * Ends the loading started in loadCountryCodes before passing the list to the view.
     */
    private void showCountries(List countries) throws Exception {
        view.hideLoading();
        view.showCountries(countries);
    }
}
