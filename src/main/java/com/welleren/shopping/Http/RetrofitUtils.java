/*
 * Builds the Retrofit API proxy and runs its Observables. newIntance creates an ApiService bound
 * to a base URL, with Gson conversion and the RxJava call adapter. execute then subscribes to a
 * returned Observable, doing the network work on the IO scheduler and delivering each result or
 * error to the Callback on the Android main thread.
 */
package com.welleren.shopping.Http;

import com.welleren.shopping.Interfaces.ApiService;
import com.welleren.shopping.Interfaces.Callback;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 网络请求工具
 */
public class RetrofitUtils {

    /**
     * One client is shared by every Retrofit built here, so all services share its connection pool
     * and threads.
     */
    private static OkHttpClient client = new OkHttpClient.Builder().build();

    /**
     * 按服务器地址创建接口
     */
    public static ApiService newIntance(String baseUrl) {
        // Each call builds a new Retrofit. Retrofit requires baseUrl to end in "/" and throws
        // otherwise.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        return retrofit.create(ApiService.class);
    }

    /**
     * 在io线程请求，结果回到主线程
     */
    public static <T> void execute(Observable<T> observable, final Callback<T> callback) {
        // Observable.subscribeOn moves the request onto the IO scheduler, and observeOn hands the
        // callbacks to the main thread, so callers may touch views inside the callback.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    // Completion is not forwarded; a caller learns of success only through
                    // onSuccess.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, including errors while parsing the response, arrives here
                        // once, and the stream then stops.
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(T t) {
                        // Called once for each emitted item; a Retrofit call emits a single
                        // response.
                        callback.onSuccess(t);
                    }
                });
    }
}
