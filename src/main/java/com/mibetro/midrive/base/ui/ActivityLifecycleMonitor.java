/*
 * Tracks the app's custom activities by attaching an observer to each one's lifecycle, keeping a
 * count of started activities and a weak record of the resumed one. One shared instance holds this
 * state, and every CustomActivity registers an observer from createObserver in its own onCreate,
 * so all activities feed the same counters. When the start count rises from zero, state listeners
 * receive the activity and false. When it falls back to zero, they receive the activity and true.
 * A resume event records the activity and posts one call to each live resume listener. Listeners
 * are held through weak references and dropped once their referent is collected.
 */
package com.mibetro.midrive.base.ui;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import callback.Lambda;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Activity的生命周期管理器
 */
public class ActivityLifecycleMonitor {

    // 所有Actvity
    private Map<Integer, WeakReference<CustomActivity>> activities = new HashMap<>();
    /**
     * Count of custom activities between ON_START and ON_STOP. A value of zero or less is what
     * isInBackground reports as background.
     */
    private int startedCount = 0;
    /**
     * Holds the last activity to reach ON_RESUME. It is cleared only when that same activity
     * pauses.
     */
    private WeakReference<CustomActivity> resumedActivity;
    /**
     * Entries whose referent has been collected are removed lazily, the next time the set is
     * iterated.
     */
    private Set<WeakReference<Lambda>> resumeListeners = new HashSet<>();
    private Set<WeakReference<Lambda>> stateListeners = new HashSet<>();
    /**
     * Bound to the main looper, so posted listener calls run on the main thread after the current
     * lifecycle dispatch has returned.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created lazily by getInstance.
     */
    private static ActivityLifecycleMonitor instance;

    /**
     * Each method carries its lifecycle event annotation, so the lifecycle library calls it when
     * the owner dispatches that event.
     */
    interface ActivityObserver extends LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        void onCreate(LifecycleOwner owner);

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        void onStart(LifecycleOwner owner);

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResume(LifecycleOwner owner);

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        void onPause(LifecycleOwner owner);

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        void onStop(LifecycleOwner owner);

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy(LifecycleOwner owner);
    }

    private ActivityLifecycleMonitor() {
    }

    /**
     * Posts one task that walks every state listener. entryBackground is true when the last
     * started activity stopped and false when the first one started. A listener that throws is
     * logged, and the rest still run.
     */
    private void dispatchStateChange(final CustomActivity activity, final boolean entryBackground) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Iterator<WeakReference<Lambda>> it = stateListeners.iterator();
                while (it.hasNext()) {
                    WeakReference<Lambda> lambdaRef = it.next();
                    // Dead entries are removed through the iterator, which keeps the loop valid
                    // while the set shrinks.
                    if (lambdaRef == null || lambdaRef.get() == null) {
                        it.remove();
                    } else {
                        try {
                            lambdaRef.get().invoke(activity, entryBackground);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ActivityLifecycleMonitor getInstance() {
        if (instance == null) {
            instance = new ActivityLifecycleMonitor();
        }
        return instance;
    }

    /**
     * Returns a new observer on each call, but all of them read and write this one monitor's
     * fields.
     */
    protected LifecycleObserver createObserver() {
        return new ActivityObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                if (owner instanceof CustomActivity) {
                    CustomActivity activity = (CustomActivity) owner;
                    // Keyed by hashCode and held weakly, so the map itself does not keep the
                    // activity reachable.
                    activities.put(activity.hashCode(), new WeakReference(activity));
                }
            }

            @Override
            public void onStart(LifecycleOwner owner) {
                if (owner instanceof CustomActivity) {
                    CustomActivity activity = (CustomActivity) owner;
                    // The check runs before the increment, so only the start that leaves zero
                    // dispatches. Example: count 0, A starts, listeners get false and the count
                    // becomes 1; B starts, the count becomes 2 and nothing is sent.
                    if (startedCount <= 0) {
                        dispatchStateChange(activity, false);
                    }
                    startedCount++;
                }
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                if (owner instanceof CustomActivity) {
                    final CustomActivity resumed = (CustomActivity) owner;
                    // Clears the old reference before replacing it with the newly resumed
                    // activity.
                    if (resumedActivity != null) {
                        resumedActivity.clear();
                    }
                    resumedActivity = new WeakReference(resumed);

                    Iterator<WeakReference<Lambda>> it = resumeListeners.iterator();
                    while (it.hasNext()) {
                        final WeakReference<Lambda> lambdaRef = it.next();
                        if (lambdaRef == null || lambdaRef.get() == null) {
                            it.remove();
                        } else {
                            // Each live listener gets its own posted runnable. isCallbackDisabled
                            // is checked when that runnable runs, not when it is posted.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (resumed != null && !resumed.isCallbackDisabled()) {
                                        try {
                                            lambdaRef.get().invoke(resumed, Lifecycle.State.RESUMED);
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
            public void onPause(LifecycleOwner owner) {
                if (owner instanceof CustomActivity) {
                    CustomActivity resumed = (CustomActivity) owner;
                    // Clears only when the pausing activity is the recorded one, so a late pause
                    // from an earlier activity leaves a newer record intact.
                    if (resumedActivity != null && resumed.equals(resumedActivity.get())) {
                        resumedActivity.clear();
                        resumedActivity = null;
                    }
                }
            }

            @Override
            public void onStop(LifecycleOwner owner) {
                if (owner instanceof CustomActivity) {
                    CustomActivity activity = (CustomActivity) owner;
                    // Example: count 2, A stops and the count becomes 1 with no dispatch; B stops,
                    // the count becomes 0 and listeners get true.
                    startedCount--;
                    if (startedCount <= 0) {
                        dispatchStateChange(activity, true);
                    }
                }
            }

            @Override
            public void onDestroy(LifecycleOwner owner) {
                if (owner instanceof CustomActivity) {
                    CustomActivity activity = (CustomActivity) owner;
                    // Removes by the same hashCode key that onCreate used.
                    activities.remove(activity.hashCode());
                }
            }
        };
    }

    /**
     * True before any custom activity has started, and again after every started one has stopped.
     */
    public boolean isInBackground() {
        return startedCount <= 0;
    }
}
