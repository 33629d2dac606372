/*
 * Hands out RxJava's Android main-thread scheduler, for work whose results must reach views or UI
 * state.
 */
package app.util;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;

/**
 * The scheduler of the main thread.
 */
public final class MainScheduler {
    private MainScheduler() {
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
