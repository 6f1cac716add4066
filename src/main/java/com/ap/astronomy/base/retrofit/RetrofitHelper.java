package com.ap.astronomy.base.retrofit;

import com.ap.astronomy.App;
import com.ap.astronomy.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the API interfaces on one Retrofit; the base url is the setting api_base_url.
 */
public class RetrofitHelper {
    private static Retrofit retrofit;

    /**
     * Each call creates a new proxy for the interface on the shared Retrofit.
     */
    public static <T> T createApi(Class<T> service) {
        return getRetrofit().create(service);
    }

    /**
     * Built on first use and reused afterwards. Synchronized so that callers arriving at the same
     * time share one instance. The base url is read only at that moment, so later changes to the
     * setting have no effect.
     */
    private synchronized static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(App.getInstance().getString(R.string.api_base_url))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    // String bodies go out as they are, so scalars must come before Gson
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
