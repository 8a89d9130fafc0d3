/*
 * Builds Retrofit clients whose Gson parses AdminModel through
 * AdminModel.RedirectionInfoDeserializer. One instance is cached in a static field and replaced
 * only when a different base URL is requested.
 */
package com.po.nimtTeamSpace.rest;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.po.nimtTeamSpace.models.NewLoginModel.AdminModel;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {
    private static Retrofit retrofit;

    public static Retrofit getClient(Context context, String baseUrl) {
        Gson gsonConverter = new GsonBuilder()
                .registerTypeAdapter(AdminModel.class, new AdminModel.RedirectionInfoDeserializer())
                .create();

        // The cached client is reused only when its base URL string exactly equals the argument.
        // Otherwise a new OkHttp client and a new Retrofit are built, and they replace the cached
        // one.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {

            // Connect, read and write each time out after 300 seconds, which is five minutes.
            OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                    .connectTimeout(300, TimeUnit.SECONDS)
                    .readTimeout(300, TimeUnit.SECONDS)
                    .writeTimeout(300, TimeUnit.SECONDS)
                    .build();

            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gsonConverter))
                    .build();
        }
        return retrofit;
    }
}
