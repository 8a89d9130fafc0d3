/*
 * Builds a Retrofit client for the base URL stored in POPreferences with "/api/" appended. It uses
 * Gson's default settings, so AdminModel gets no custom deserializer here.
 */
package com.po.nimtTeamSpace.rest;

import android.content.Context;

import com.po.nimtTeamSpace.preferences.POPreferences;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    private static Retrofit retrofit;

    public static Retrofit getClient(Context context) {
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build();

        // A new instance is built on every call and overwrites the static field. Callers that
        // already hold an earlier instance keep it and its base URL.
        retrofit = new Retrofit.Builder()
                .baseUrl((POPreferences.getUrl(context)) + "/api/")
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit;
    }

}
