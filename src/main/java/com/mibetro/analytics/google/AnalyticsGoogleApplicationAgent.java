/*
 * Reports screen visits to Firebase Analytics. Once onCreate registers activity lifecycle
 * callbacks, each resumed activity logs an "Event_inpage" event and each paused activity logs an
 * "Event_outpage" event, both carrying the page name under "key". For activities that extend
 * CommonBaseActivity the page name comes from getFragmentClassName; for any other activity it is
 * the fully qualified class name. The Firebase instance is created once in the constructor and
 * shared by both log methods, and the remaining lifecycle hooks do nothing.
 */
package com.mibetro.analytics.google;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.mibetro.midrive.base.service.IApplicationAgent;
import com.mibetro.hiigge.base.ui.CommonBaseActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsGoogleApplicationAgent extends IApplicationAgent {

    private static final String TAG = AnalyticsGoogleApplicationAgent.class.getSimpleName();

    private Context mContext;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Shared instance returned by getInstance. It is built on the first call and reused
     * afterwards, so the context passed to any later call is ignored.
     */
    private static AnalyticsGoogleApplicationAgent sInstance;

    public AnalyticsGoogleApplicationAgent(Context context) {
        mContext = context;

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);

        Log.d(TAG, "===>AnalyticsGoogleApplicationAgent init success");
    }

    public static AnalyticsGoogleApplicationAgent getInstance(Context context) {
        if (sInstance == null) {
            // The application context is stored instead of the caller's context, so this
            // long-lived instance never keeps an activity alive.
            sInstance = new AnalyticsGoogleApplicationAgent(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(Application application) {
        // These callbacks fire for every activity in the application. Calling onCreate a second
        // time would register a second set, and every page would then be logged twice.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Resume and pause pick the name by the same rule, so the in and out events of one
                // page carry the same "key" value.
                if (activity instanceof CommonBaseActivity) {
                    CommonBaseActivity act = (CommonBaseActivity) activity;
                    AnalyticsGoogleApplicationAgent.this.onPageStart(act.getFragmentClassName());
                } else {
                    AnalyticsGoogleApplicationAgent.this.onPageStart(activity.getClass().getName());
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activity instanceof CommonBaseActivity) {
                    CommonBaseActivity act = (CommonBaseActivity) activity;
                    AnalyticsGoogleApplicationAgent.this.onPageEnd(act.getFragmentClassName());
                } else {
                    AnalyticsGoogleApplicationAgent.this.onPageEnd(activity.getClass().getName());
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    @Override
    public void onTerminate(Application application) {

    }

    @Override
    public void onLowMemory(Application application) {

    }

    @Override
    public void onTrimMemory(Application application, int level) {

    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {

    }


    /**
     * Builds a new Bundle on every call and passes pageName through unchanged. The out event in
     * onPageEnd differs only in its event name.
     */
    public void onPageStart(String pageName) {
        Bundle params = new Bundle();
        params.putString("key",pageName);
        mFirebaseAnalytics.logEvent("Event_inpage",params);
    }

    public void onPageEnd(String pageName) {
        Bundle params = new Bundle();
        params.putString("key",pageName);
        mFirebaseAnalytics.logEvent("Event_outpage",params);
    }
}
