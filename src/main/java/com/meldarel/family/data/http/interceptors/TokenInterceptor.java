package com.meldarel.family.data.http.interceptors;

import android.text.TextUtils;

import com.meldarel.family.helper.UserPrefs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the token stored at login in a "Token" header; nothing is added while logged out.
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = UserPrefs.getToken();
        if (!TextUtils.isEmpty(token)) {
            request = request.newBuilder().header("Token", token).build();
        }
        return chain.proceed(request);
    }
}
