package com.solvolin.malta.co.Classes.API.Services;

import android.os.Handler;
import android.os.Looper;

import com.solvolin.malta.co.Classes.Constants;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit services on the API base; Gson reads the models' @SerializedName fields.
 */
public class ServiceGenerator {

    /**
     * Callbacks are delivered on the main thread, where they touch the views.
     */
    private static final Executor MAIN_THREAD = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    public static <S> S createService(Class<S> serviceClass) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constants.getBaseApiUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .build();

        return retrofit.create(serviceClass);
    }
}
