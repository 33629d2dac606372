/*
 * Tracks which CustomActivity instances exist, which one is in the foreground and whether any is
 * started, by reacting to lifecycle events delivered through the observer from
 * createLifecycleObserver. Create and destroy keep activityRefs in step with living activities.
 * Resume and pause move currentActivityRef. Start and stop count started activities, so the first
 * start and the last stop are reported as foreground and background changes. Listeners are held
 * only through weak references, and entries whose listener has been collected are pruned whenever
 * a set is walked. Listener callbacks and the registration and removal of resume listeners run as
 * posts on the main looper, so they happen after the calling event returns.
 */
package com.mibetro.hiigge.base.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import listener.Lambda;

public class ActivityTracker {

    private static ActivityTracker instance;

    /**
     * Keyed by the activity's hashCode, so removal in onDestroy depends on that value staying the
     * same from create to destroy.
     */
    private Map<Integer, WeakReference<CustomActivity>> activityRefs = new HashMap<>(); // activity记录
    private WeakReference<CustomActivity> currentActivityRef; // 当前前台activity
    private Set<WeakReference<Lambda>> resumeListeners; // 前台listener集合
    private Set<WeakReference<Lambda>> foregroundListeners;
    /**
     * Bound to the main looper, so every posted callback and every listener-set change runs on the
     * UI thread in posting order.
     */
    private Handler mainHandler;
    /**
     * Incremented on each start and decremented on each stop; zero or below means no activity is
     * started. Example: A starts (0 to 1, foreground reported), B starts (1 to 2), A stops (2 to
     * 1), B stops (1 to 0, background reported).
     */
    private int startedCount;

    private ActivityTracker() {
        startedCount = 0;
        resumeListeners = new HashSet<>();
        foregroundListeners = new HashSet<>();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Posts one pass over foregroundListeners that calls each live listener with the activity and
     * a flag: true for background, false for foreground. A listener that throws is logged and does
     * not stop the rest.
     */
    private void dispatchForeground(final CustomActivity activity, final boolean isBackground) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Iterator<WeakReference<Lambda>> iterator = foregroundListeners.iterator();
                WeakReference<Lambda> listenerRef;
                while (iterator.hasNext()) {
                    listenerRef = iterator.next();
                    // Cleared or null entries are removed through the iterator, which is the only
                    // removal allowed while the set is being walked.
                    if (listenerRef == null || listenerRef.get() == null) {
                        iterator.remove();
                    } else {
                        try {
                            listenerRef.get().accept(activity, isBackground);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * Lazily creates the single shared tracker on the first call and returns the same one
     * afterwards.
     */
    public static ActivityTracker getInstance() {
        if (null == instance) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    /**
     * Finishes every activity still referenced and skips those already collected.
     */
    public void finishAll() {
        // Copies the values so the loop does not walk the live map while onDestroy callbacks
        // remove entries from it.
        List<WeakReference<CustomActivity>> tmpList = new ArrayList<>(activityRefs.values());
        WeakReference<CustomActivity> ref;
        for (Iterator<WeakReference<CustomActivity>> it = tmpList.iterator(); it.hasNext(); ) {
            ref = it.next();
            if (ref != null && ref.get() != null) {
                ref.get().finish();
            }
        }
    }

    /**
     * Builds the observer whose callbacks drive all tracker state; every callback ignores owners
     * that are not CustomActivity.
     */
    protected LifecycleObserver createLifecycleObserver() {
        return new ActivityTracker.LifecycleCallbacks() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                if (owner instanceof CustomActivity) {
                    CustomActivity activity = (CustomActivity) owner;
                    activityRefs.put(activity.hashCode(), new WeakReference<>(activity));
                }
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                if (owner instanceof CustomActivity) {
                    CustomActivity activity = (CustomActivity) owner;
                    activityRefs.remove(activity.hashCode());
                }
            }

            @Override
            public void onPause(LifecycleOwner owner) {
                if (owner instanceof CustomActivity) {
                    CustomActivity activity = (CustomActivity) owner;
                    // 暂停的activity是当前的activity, 当前activity从前台退出
                    if (null != currentActivityRef && activity.equals(currentActivityRef.get())) {
                        // Comparing with the current activity means a pause from any other
                        // activity leaves the foreground record alone, for example when a newer
                        // activity has already resumed.
                        currentActivityRef.clear();
                        currentActivityRef = null;
                    }
                }
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                if (owner instanceof CustomActivity) {
                    final CustomActivity resumedActivity = (CustomActivity) owner;
                    // The previous reference is cleared before it is replaced, so the old activity
                    // can no longer be reached through it.
                    if (null != currentActivityRef) {
                        currentActivityRef.clear();
                    }
                    currentActivityRef = new WeakReference<>(resumedActivity);
                    // 触发回调
                    final Iterator<WeakReference<Lambda>> iterator = resumeListeners.iterator();
                    while (iterator.hasNext()) {
                        final WeakReference<Lambda> listenerRef = iterator.next();
                        if (listenerRef == null || listenerRef.get() == null) {
                            iterator.remove();
                        } else {
                            // Each live listener gets its own post. When the post runs, the
                            // listener fires only if canShowDialog() returns false for the resumed
                            // activity, and any exception it throws is logged.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (resumedActivity != null && !resumedActivity.canShowDialog()) {
                                        try {
                                            listenerRef.get().accept(resumedActivity, Lifecycle.State.RESUMED);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                if (owner instanceof CustomActivity) {
                    final CustomActivity activity = (CustomActivity) owner;
                    // 首个activity start，切到前台
                    if (startedCount <= 0) {
                        dispatchForeground(activity, false);
                    }
                    // The count is raised after the check, so the first start sees zero.
                    startedCount++;
                }
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                if (owner instanceof CustomActivity) {
                    final CustomActivity activity = (CustomActivity) owner;
                    // The count is lowered before the check, so the last stop sees zero or below.
                    startedCount--;
                    // 最后一个activity stop，切到后台
                    if (startedCount <= 0) {
                        dispatchForeground(activity, true);
                    }
                }
            }
        };
    }

    /**
     * Also true before any activity has started, because the count begins at zero.
     */
    public boolean isInBackground() {
        return startedCount <= 0;
    }

    /**
     * 注册activity生命周期回调
     *
     * @param targetState  要监听的状态
     * @param listener      监听回调
     */
    public synchronized void addStateListener(final Lifecycle.State targetState, final Lambda listener) {
        // listener在主线程里注册
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only RESUMED is handled; a listener for any other state is dropped without being
                // registered. A listener added while an activity is resumed is called once right
                // away, under the same canShowDialog rule, and is then kept for later resumes.
                if (targetState == Lifecycle.State.RESUMED) {
                    if (null != currentActivityRef) {
                        CustomActivity currentActivity = currentActivityRef.get();
                        if (currentActivity != null && !currentActivity.canShowDialog()) {
                            try {
                                listener.accept(currentActivity, Lifecycle.State.RESUMED);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Stored weakly, so the caller must keep its own strong reference or the
                    // listener can be collected and pruned.
                    resumeListeners.add(new WeakReference<>(listener));
                }
            }
        });
    }

    /**
     * 移除一个activity生命周期回调listener
     *
     * @param targetState  要移除的状态
     * @param listener      要移除的回调
     */
    public synchronized void removeStateListener(Lifecycle.State targetState, final Lambda listener) {
        // listener在主线程里移除
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Removes every entry equal to the listener, plus any cleared entries met along
                // the way; states other than RESUMED do nothing.
                if (targetState == Lifecycle.State.RESUMED) {
                    Iterator<WeakReference<Lambda>> iterator = resumeListeners.iterator();
                    WeakReference<Lambda> listenerRef;
                    while (iterator.hasNext()) {
                        listenerRef = iterator.next();
                        if (listenerRef == null || listenerRef.get() == null) {
                            iterator.remove();
                        } else if (listenerRef.get().equals(listener)) {
                            iterator.remove();
                        }
                    }
                }
            }
        });
    }

    /**
     * Maps each method to a lifecycle event through OnLifecycleEvent, so any lifecycle this
     * observer is added to calls the matching method with its owner.
     */
    public interface LifecycleCallbacks extends LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        void onCreate(LifecycleOwner owner);

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy(LifecycleOwner owner);

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResume(LifecycleOwner owner);

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        void onPause(LifecycleOwner owner);

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onStart(LifecycleOwner owner);

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void onStop(LifecycleOwner owner);
    }
}
