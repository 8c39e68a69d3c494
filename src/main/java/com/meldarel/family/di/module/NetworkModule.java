/*
 * Builds the HTTP stack as a chain of Dagger bindings: a cookie jar feeds the
 * OkHttpClient.Builder, which yields the OkHttpClient, and that client plus a shared
 * Retrofit.Builder produce the HttpApi proxy. Every provider except provideHttpApi is @Singleton,
 * so the jar, builders and client are shared app-wide. The constructor's Context is used for
 * cookie storage, the cache directory and the debuggable flag.
 */
package com.meldarel.family.di.module;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.meldarel.family.data.api.HttpApi;
import com.meldarel.family.data.http.FastJsonConverterFactory;
import com.meldarel.family.data.http.interceptors.CacheInterceptor;
import com.meldarel.family.data.http.interceptors.TokenInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

@Module
public class NetworkModule {
    /**
     * Bytes of disk cache: 50 * 1024 * 1024 = 52,428,800, computed in int range and then widened
     * to long.
     */
    private long cacheSize = 50 * 1024 * 1024;
    /**
     * Seconds, applied separately to connect, read and write, so one slow call can wait up to 60 s
     * per phase.
     */
    private int timeout = 60;
    private final Context context;

    public NetworkModule(Context context) {
        this.context = context;
    }

    @Provides
    final HttpApi provideHttpApi(
            Retrofit.Builder builder, OkHttpClient client
    ) {
        // The base URL comes from the system property when set, else the default; Retrofit rejects
        // a base URL whose path does not end in '/', so any override needs a trailing slash.
        return builder
                .baseUrl(System.getProperty("family.api.url", "http://www.app-server.example:8080/app/"))
                .client(client)
                .build()
                .create(HttpApi.class);
    }

    /**
     * Built once from the shared builder; later changes to that builder do not reach this client.
     */
    @Provides
    @Singleton
    final OkHttpClient provideOkHttpClient(
            OkHttpClient.Builder builder
    ) {
        return builder.build();
    }

    @Provides
    @Singleton
    final OkHttpClient.Builder provideOkHttpClientBuilder(
            PersistentCookieJar cookieJar
    ) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Application interceptors run in the order added: CacheInterceptor, then
        // TokenInterceptor, then logging, so the logger sees headers the earlier two add.
        builder.cache(new Cache(new File(context.getExternalCacheDir(), "OkHttp"),
                cacheSize))
                .connectTimeout(timeout, TimeUnit.SECONDS)
                .readTimeout(timeout, TimeUnit.SECONDS)
                .writeTimeout(timeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .cookieJar(cookieJar)
                .addInterceptor(new CacheInterceptor())
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(new HttpLoggingInterceptor().setLevel(
                        (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE));

        return builder;
    }

    @Provides
    @Singleton
    final PersistentCookieJar provideCookieJar() {
        // SetCookieCache holds cookies in memory while SharedPrefsCookiePersistor writes them to
        // SharedPreferences, so sessions survive process restarts.
        return new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));
    }

    @Provides
    @Singleton
    final Retrofit.Builder provideRetrofitBuilder() {
        // The RxJava2 adapter lets HttpApi methods return Rx types, and FastJson handles request
        // and response body conversion.
        return new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create());
    }
}
