package com.welleren.shopping.Interfaces;

/**
 * description：网络请求回调
 */
public interface Callback<T> {
    /**
     * 成功回调
     */
    void onSuccess(T response);

    /**
     * 错误回调
     */
    void onError(Throwable throwable);

}
