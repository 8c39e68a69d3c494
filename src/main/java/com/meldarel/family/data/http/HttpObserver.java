package com.meldarel.family.data.http;

import com.meldarel.family.R;
import com.meldarel.family.base.BaseView;
import com.melbetro.library.util.CompatUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for one request of a presenter. Every reply goes to onSuccess, which reads statusCode
 * itself. With a loading text, the view's loading dialog is shown on subscribe and hidden in
 * onFinal, which runs after completion and after an error. An error is reported to the view: the
 * login-expired ApiException (505) as code "1001", anything else as a toast of its message. The
 * view may be null; nothing is shown then.
 */
public abstract class HttpObserver<T> implements Observer<T> {

    private final BaseView view;
    /**
     * null means no loading dialog.
     */
    private final String loadingMsg;

    public HttpObserver(BaseView view) {
        this(view, null);
    }

    public HttpObserver(BaseView view, boolean showLoading) {
        this(view, showLoading ? CompatUtils.getString(R.string.loading) : null);
    }

    public HttpObserver(BaseView view, int loadingMsgRes) {
        this(view, CompatUtils.getString(loadingMsgRes));
    }

    public HttpObserver(BaseView view, String loadingMsg) {
        this.view = view;
        this.loadingMsg = loadingMsg;
    }

    public abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
        if (view != null && loadingMsg != null) {
            view.showLoading(loadingMsg);
        }
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFinal();
        if (view == null) {
            return;
        }
        if (e instanceof ApiException && ((ApiException) e).getCode() == 505) {
            view.handleErrorCode("1001");
        } else {
            view.showToast(e.getMessage());
        }
    }

    @Override
    public void onComplete() {
        onFinal();
    }

    public void onFinal() {
        if (view != null && loadingMsg != null) {
            view.hideLoading();
        }
    }
}
