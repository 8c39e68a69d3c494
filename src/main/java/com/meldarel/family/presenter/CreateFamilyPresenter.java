/*
 * Loads province data from the province.json asset into JsonBean objects for the area view, and
 * submits a new family to the server. loadProvinces parses inside Observable.create through
 * emitProvinces and delivers the list to showProvinces. createFamily shows its own LoadingDialog
 * and dismisses it in the observer's onFinal.
 */
package com.meldarel.family.presenter;

import android.content.Context;

import com.meldarel.family.R;
import com.meldarel.family.base.BasePresenter;
import com.meldarel.family.contract.AreaJsonContract;
import com.meldarel.family.data.bean.BaseBean;
import com.meldarel.family.data.bean.JsonBean;
import com.meldarel.family.data.http.HttpObserver;
import com.meldarel.family.helper.AssetJsonReader;
import com.melbetro.library.dialog.LoadingDialog;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class CreateFamilyPresenter extends BasePresenter<AreaJsonContract.AreaJsonView> {
    public void loadProvinces(Context context) {
        view.showLoading();
        // Uses the Context passed in rather than the presenter's own. emitProvinces is static, so
        // it relies only on its parameters.
        Observable.<List>create(emitter -> emitProvinces(context, emitter))
                .compose(schedulerTransformer())
                .as(autoDisposeScope())
                .subscribe(this::showProvinces);
    }

    private static void emitProvinces(Context context, ObservableEmitter emitter) throws Exception {
        AssetJsonReader reader = new AssetJsonReader();
        String json = reader.readAsset(context, "province.json");
        System.out.println(json);
        emitter.onNext(reader.parse(json, JsonBean.class));
        emitter.onComplete();
    }

    public void createFamily(String familyName, String description, int areaId,
                             String location) {
        // The dialog is a local captured by the observer, so each call gets its own dialog and
        // only that call's onFinal dismisses it. It is built from the view's context.
        LoadingDialog dialog = new LoadingDialog(view.getContext());
        dialog.setMessage(R.string.uploaded);
        dialog.show();
        subscribe(httpHelper.createFamily(familyName, description, areaId, location),
                new HttpObserver(view){
                    @Override
                    public void onSuccess(Object response) {
                        handleCreateResult((BaseBean<Object>) response);
                    }

                    // Every outcome toasts the server message. Status 1 calls onFamilyCreated;
                    // otherwise the response's code (a field separate from the status code) goes
                    // to handleErrorCode.
                    public void handleCreateResult(BaseBean<Object> result) {
                        view.showToast(result.getMsg());
                        if (result.getStatusCode() == 1) {
                            view.onFamilyCreated();
                        } else {
                            view.handleErrorCode(result.getCode());
                        }
                    }

                    @Override
                    public void onFinal() {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Hides the loading shown in loadProvinces, then passes the parsed list to showAreaJson.
     */
    private void showProvinces(List o) throws Exception {
        view.hideLoading();
        view.showAreaJson(o);
    }
}
