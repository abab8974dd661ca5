package com.fenrevan.purchaserapp.base_http;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The error slot of a request's subscribe: hands the failure on as an ErrorInfo.
 */
public interface OnError extends Consumer<Throwable> {

    @Override
    default void accept(Throwable throwable) throws Exception {
        onError(new ErrorInfo(throwable));
    }

    void onError(ErrorInfo error) throws Exception;
}
