/*
 * A generic base for presenters that drive a BaseView. A view is bound with attachView, which also
 * takes its context. The presenter watches lifecycle events, and onDestroy drops both references.
 * subscribe ties each Observable to the view's ON_DESTROY through AutoDispose.
 * schedulerTransformer moves work to the io scheduler and delivers results on the main thread.
 */
package com.meldarel.family.base;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;

import com.meldarel.family.data.api.HttpHelper;
import com.meldarel.family.data.http.HttpObserver;
import com.meldarel.family.helper.UserPrefs;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public class BasePresenter<V extends BaseView> implements LifecycleObserver {

  protected Context context;

  protected V view;

  protected HttpHelper httpHelper;

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  protected void onStart() {

  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  protected void onResume() {

  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  protected void onStop() {

  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  protected void onDestroy() {
    this.context = null;
    this.view = null;
  }

  /**
   * Reads the current view, so attachView must come before subscribe or autoDisposeScope.
   */
  protected final <T> AutoDisposeConverter<T> autoDisposeScope() {
    return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider
        .from(view, Lifecycle.Event.ON_DESTROY));
  }

  public <T> void subscribe(Observable<T> observable, HttpObserver<? super T> observer) {
    observable.as(autoDisposeScope()).subscribeWith(observer);
  }

  /**
   * view must not be null, because getContext is called on it at once.
   */
  public void attachView(V view) {
    this.view = view;
    context = this.view.getContext();
  }

  private static ObservableSource applySchedulers(Observable observable) {
    return observable
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
  }

  protected <T> ObservableTransformer<T, T> schedulerTransformer() {
    return BasePresenter::applySchedulers;
  }

  /**
   * Each getter makes a new UserPrefs and reads one stored value.
   */
  public String getGenId() {
    return new UserPrefs().getGenId();
  }

  public String getPhone() {
    return new UserPrefs().getPhone();
  }

  @Deprecated
  public String getGenIdLegacy() {
    return new UserPrefs().getGenIdLegacy();
  }

  public String getFileExtension(String fileName) {
    // Keeps the dot, so "photo.jpg" gives ".jpg"; with no dot, lastIndexOf gives -1 and substring
    // throws StringIndexOutOfBoundsException.
    return fileName.substring(fileName.lastIndexOf("."), fileName.length());
  }
}
