/*
 * Stand-in for the Polyv SDK's PolyvResponseExcutor, written from PolyChannelListActivity: runs a
 * request off the main thread and hands its outcome to the callback on the main thread.
 */
package com.easefun.polyv.foundationsdk.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PolyvResponseExcutor {

    /**
     * An item goes to onSuccess, a Failure to onFailure with its bean, any other error to onError.
     */
    @SuppressWarnings("unchecked")
    public static <T> Disposable excuteUndefinData(Observable<T> source, final PolyvrResponseCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Executor mainThread = new Executor() {
            @Override
            public void execute(Runnable command) {
                main.post(command);
            }
        };
        return source.subscribeOn(Schedulers.io()).observeOn(Schedulers.from(mainThread)).subscribe(new Consumer<T>() {
            @Override
            public void accept(T data) {
                callback.onSuccess(data);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                if (e instanceof Failure) {
                    callback.onFailure((PolyvResponseBean<T>) ((Failure) e).bean);
                } else {
                    callback.onError(e);
                }
            }
        });
    }

    public static class Failure extends RuntimeException {
        final PolyvResponseBean<?> bean;

        public Failure(PolyvResponseBean<?> bean) {
            super(bean.getMessage());
            this.bean = bean;
        }
    }
}
