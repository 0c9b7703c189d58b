package com.ixravik.sarikamis.ApiService;

import com.ixravik.sarikamis.R;
import com.ixravik.sarikamis.RootApp;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Sunucunun Retrofit nesnesi. Adres R.string.apiBaseUrl ayarından okunur; düz metin cevaplar
 * (kullanıcı ID'si, canlı yayın adresi, beğeni sayısı) için scalars, JSON için Gson kullanılır.
 */
public class ApiServiceRoot {

    private static Retrofit retrofit;

    public static Retrofit getService() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(RootApp.appContext.getString(R.string.apiBaseUrl))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
