package com.ixrolix.beehive.util;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.concurrent.TimeUnit;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtil {

    /** Work on the io scheduler, results on the main thread. */
    public static <T> ObservableTransformer<T, T> io_main() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Ends the stream at the activity event that mirrors the one it was subscribed in. */
    public static <T> LifecycleTransformer<T> bindLife(LifecycleProvider<ActivityEvent> activity) {
        return activity.bindToLifecycle();
    }

    public static <T> LifecycleTransformer<T> bindOnDestroy(LifecycleProvider<ActivityEvent> activity) {
        return activity.bindUntilEvent(ActivityEvent.DESTROY);
    }

    /** Lets the first event through and drops the ones that follow within the given seconds. */
    public static <T> ObservableTransformer<T, T> filtDoubleCLick(int seconds) {
        return upstream -> upstream.throttleFirst(seconds, TimeUnit.SECONDS);
    }
}
