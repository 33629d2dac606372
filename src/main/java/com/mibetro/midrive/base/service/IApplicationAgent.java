package com.mibetro.midrive.base.service;

import android.app.Application;
import android.content.res.Configuration;

/**
 * An agent that BaseApplication loads from the manifest's "mibetro_application_agent_*" meta-data
 * and hands the application's lifecycle calls on to.
 */
public abstract class IApplicationAgent {
    public abstract void onCreate(Application application);

    public abstract void onTerminate(Application application);

    public abstract void onLowMemory(Application application);

    public abstract void onTrimMemory(Application application, int level);

    public abstract void onConfigurationChanged(Application application, Configuration newConfig);
}
