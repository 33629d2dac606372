/*
 * Base Android Application that brings up shared services in a fixed order. onCreate installs
 * crash and Rx error handling and the logger, then initAfterAgreement sets up ARouter, marks the
 * app initialized and, unless an agreement is still required, calls startUp. startUp can also be
 * triggered by a local agreement broadcast. It records that the first launch is over and loads
 * per-process application agents from manifest meta-data; in the main process only, it also loads
 * the pusher, SNS, analyst and map classes by reflection and starts background work. Loaded agents
 * then receive the application's configuration, memory and terminate callbacks, while subclasses
 * supply token, clock, country, config and feature answers through the abstract methods.
 */
package base.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.support.CrashHandler;
import app.support.RxErrorHandler;
import app.util.AppLog;
import app.util.AppUtils;
import app.util.MainScheduler;
import app.util.Preferences;
import app.util.Reflection;

import com.mibetro.hiigge.base.data.model.AppConfigs;
import com.mibetro.hiigge.base.data.model.Country;
import com.mibetro.key.MibetroKeyUtils;
import com.mibetro.midrive.base.map.IMapManager;
import com.mibetro.midrive.base.model.UserToken;
import com.mibetro.midrive.base.service.BaseService;
import com.mibetro.midrive.base.service.IApplicationAgent;
import com.mibetro.midrive.base.service.IPlatformPlugin;
import com.mibetro.midrive.base.service.IPusher;
import com.mibetro.midrive.base.service.ISnsManager;
import com.mibetro.midrive.base.service.SecureStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class BaseApplication extends Application {

    /**
     * Event categories nest by digits: 2 is a top category, 2001 a group under it, and 2001001 and
     * 2001002 entries in that group; the 3, 4 and 5 blocks follow the same scheme.
     */
    public static Long EVENT_CATEGORY_2 = 2L;
    public static Long EVENT_CATEGORY_2001 = 2001L;
    public static Long EVENT_CATEGORY_2001001 = 2001001L;
    public static Long EVENT_CATEGORY_2001002 = 2001002L;

    public static Long EVENT_CATEGORY_3 = 3L;
    public static Long EVENT_CATEGORY_3001 = 3001L;
    public static long EVENT_CATEGORY_3001001 = 3001001L;
    public static long EVENT_CATEGORY_3001002 = 3001002L;

    public static Long EVENT_CATEGORY_4 = 4L;
    public static Long EVENT_CATEGORY_4001 = 4001L;
    public static Long EVENT_CATEGORY_4001001 = 4001001L;
    public static Long EVENT_CATEGORY_4001002 = 4001002L;
    public static Long EVENT_CATEGORY_4001003 = 4001003L;
    public static Long EVENT_CATEGORY_4001004 = 4001004L;
    public static Long EVENT_CATEGORY_4001005 = 4001005L;
    public static Long EVENT_CATEGORY_4001006 = 4001006L;

    public static Long EVENT_CATEGORY_5 = 5L;
    public static Long EVENT_CATEGORY_5001 = 5001L;
    public static long EVENT_CATEGORY_5001001 = 5001001L;
    public static long EVENT_CATEGORY_5001002 = 5001002L;
    public static Long EVENT_CATEGORY_5001003 = 5001003L;
    public static Long EVENT_CATEGORY_5001004 = 5001004L;
    public static Long EVENT_CATEGORY_5001005 = 5001005L;
    public static Long EVENT_CATEGORY_5001006 = 5001006L;
    /**
     * Set in onCreate from getApplicationContext and null before that; isFirstLaunch and startUp
     * read preferences through it.
     */
    private static Context appContext;
    public static boolean logEnabled = false;

    /**
     * Volatile because initAfterAgreement sets it and the broadcast receiver reads it; startUp
     * from the receiver is skipped until it is true.
     */
    private volatile boolean initialized;
    private IMapManager mapManager;
    private IPusher pusher;
    private ISnsManager snsManager;
    /**
     * Raw map from each plugin's getPlugin() key to its IPlatformPlugin, filled lazily by
     * getPlatformPlugins.
     */
    private Map platformPlugins;
    /**
     * Agents loaded for the current process by startUp; the lifecycle forwarders iterate this
     * list.
     */
    private List applicationAgents;
    /**
     * Stays false in secondary processes, because startUp returns before reaching the registration
     * step there.
     */
    private boolean lifecycleCallbacksRegistered;

    /**
     * Registered in onCreate for a local broadcast. Each delivery re-runs startUp, so startUp must
     * tolerate repeat calls; deliveries that arrive before initialization are only logged.
     */
    private BroadcastReceiver agreementReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLog.debug("BaseApplication", " mAgreementReceiver " + intent.toString());
            if (initialized){
                startUp();
            }
        }
    };

    /**
     * The collections are created here, before onCreate, so the lifecycle forwarders can iterate
     * applicationAgents even when the system calls them before startUp has loaded any agent.
     */
    public BaseApplication() {
        platformPlugins = new HashMap();
        applicationAgents = new ArrayList();
    }

    /**
     * Returns at once after the first run. On a first launch the work is wrapped in an Observable
     * without subscribeOn, so initRouter and the flag still run on the calling thread, and only
     * the startUp decision goes through observeOn to MainScheduler.mainThread(). On later launches
     * everything runs inline. In both branches startUp is skipped while isAgreementRequired() is
     * true, which leaves it to the agreement broadcast.
     */
    private void initAfterAgreement(){
        if (initialized){
            return;
        }

        if (isFirstLaunch()){
            Observable.create(new ObservableOnSubscribe<Boolean>(){
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) {
                    initRouter();

                    initialized = true;

                    emitter.onNext(Boolean.TRUE);

                    emitter.onComplete();
                }

            }).observeOn(MainScheduler.mainThread()).subscribe(new Consumer<Object>(){
                public void onStarted(Boolean consent) {
                    if (!isAgreementRequired()){
                        startUp();
                    }
                }

                @Override
                public void accept(Object o) {
                    onStarted((Boolean) o);
                }
            });
        }else {
            initRouter();

            initialized = true;

            if (!isAgreementRequired()){
                startUp();
            }
        }
    }

    /**
     * Runs on the io scheduler from startUp. It reads the UUID from SecureStorage, keeps no
     * result, and completes the emitter so the Completable terminates.
     */
    private void startInBackground(CompletableEmitter emitter){
        SecureStorage.getInstance(this).getUuid();

        emitter.onComplete();
    }

    /**
     * Takes the class name stored under the analyst meta-data key, matched ignoring case, and
     * calls that class's static getInstance(Context) by reflection. The instance is not kept here,
     * and startUp ignores the return value. If several keys match ignoring case, the last one
     * iterated wins.
     */
    private BaseService loadAnalystPlugin() {
        ApplicationInfo appInfo = null;
        String className = null;
        try {
            appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo == null) {
                return null;
            }
            if (appInfo.metaData == null) {
                // 未增加任何plugin
                return null;
            }

            Set<String> keys = appInfo.metaData.keySet();
            if (keys == null || keys.size() <= 0) {
                // 未增加任何plugin
                return null;
            }

            for (String key : keys) {
                if (!key.equalsIgnoreCase("mibetro_analyst")) {
                    continue;
                }
                className = appInfo.metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup leaves className null, and the empty check below turns that into a
            // null return.
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(className)) {
            return null;
        }

        Reflection.invokeStatic(className, null, "getInstance",
                new Class[]{Context.class}, new Object[]{this});

        return null;
    }

    /**
     * Returns null for an empty name or when getInstance yields something that is not an
     * IApplicationAgent, so callers add only real agents.
     */
    private IApplicationAgent loadApplicationAgent(String strClass) {
        if (TextUtils.isEmpty(strClass)) {
            return null;
        }
        Object object = Reflection.invokeStatic(strClass, null, "getInstance",
                new Class[]{Context.class}, new Object[]{this});

        if (object instanceof IApplicationAgent) {
            return (IApplicationAgent) object;
        }
        return null;
    }

    /**
     * Same meta-data lookup and reflective getInstance(Context) call as loadAnalystPlugin, for the
     * map-manager key; the instance is returned only if it implements IMapManager, otherwise null.
     */
    private IMapManager loadMapManager() {
        ApplicationInfo appInfo = null;
        String className = null;
        try {
            appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo == null) {
                return null;
            }
            if (appInfo.metaData == null) {
                // 未增加任何plugin
                return null;
            }

            Set<String> keys = appInfo.metaData.keySet();
            if (keys == null || keys.size() <= 0) {
                // 未增加任何plugin
                return null;
            }

            for (String key : keys) {
                if (!key.equalsIgnoreCase("mibetro_map_manager")) {
                    continue;
                }
                className = appInfo.metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(className)) {
            return null;
        }

        Object object = Reflection.invokeStatic(className, null, "getInstance",
                new Class[]{Context.class}, new Object[]{this});

        if (object instanceof IMapManager) {
            return (IMapManager) object;
        }
        return null;
    }

    /**
     * Same lookup for the pusher key; the method returns null unless the loaded instance
     * implements IPusher.
     */
    private IPusher loadPusher() {
        ApplicationInfo appInfo = null;
        String className = null;
        try {
            appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo == null) {
                return null;
            }
            if (appInfo.metaData == null) {
                // 未增加任何plugin
                return null;
            }

            Set<String> keys = appInfo.metaData.keySet();
            if (keys == null || keys.size() <= 0) {
                // 未增加任何plugin
                return null;
            }

            for (String key : keys) {
                if (!key.equalsIgnoreCase("mibetro_pusher")) {
                    continue;
                }
                className = appInfo.metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(className)) {
            return null;
        }

        Object object = Reflection.invokeStatic(className, null, "getInstance",
                new Class[]{Context.class}, new Object[]{this});

        if (object instanceof IPusher) {
            return (IPusher) object;
        }
        return null;
    }

    /**
     * Same lookup for the SNS key; the method returns null unless the loaded instance implements
     * ISnsManager.
     */
    private ISnsManager loadSnsManager() {
        ApplicationInfo appInfo = null;
        String className = null;
        try {
            appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo == null) {
                return null;
            }
            if (appInfo.metaData == null) {
                // 未增加任何plugin
                return null;
            }

            Set<String> keys = appInfo.metaData.keySet();
            if (keys == null || keys.size() <= 0) {
                // 未增加任何plugin
                return null;
            }

            for (String key : keys) {
                if (!key.equalsIgnoreCase("mibetro_sns_manager")) {
                    continue;
                }
                className = appInfo.metaData.getString(key);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(className)) {
            return null;
        }

        Object object = Reflection.invokeStatic(className, null, "getInstance",
                new Class[]{Context.class}, new Object[]{this});

        if (object instanceof ISnsManager) {
            return (ISnsManager) object;
        }
        return null;
    }

    /**
     * Returns null when context is null or its application context is not a BaseApplication.
     */
    public static BaseApplication from(Context context){
        if(context!=null&&context.getApplicationContext() instanceof BaseApplication){
            return (BaseApplication)context.getApplicationContext();
        }
        return null;
    }

    /**
     * Static accessor for code that has no Context; it returns null until onCreate has run.
     */
    public static Context getAppContext(){
        return appContext;
    }

    /**
     * ARouter is set up only in the main process, the one whose name equals the package name.
     * Debug logging and debug mode are switched on before init so that init runs with them.
     */
    private void initRouter(){
        if (!getPackageName().equals(getCurrentProcessName())) {
            //router in main process
            return;
        }

        if (isDebugMode()) {
            ARouter.openLog();
            ARouter.openDebug();
        }

        AppLog.debug("BaseApplication"," initARouter start in "+Thread.currentThread());

        // The generated route tables are handed on first: on the JVM ARouter cannot find them in dex files.
        com.alibaba.android.arouter.routes.RouteTables.register();
        ARouter.init(this);

        AppLog.debug("BaseApplication"," initARouter end");
    }

    /**
     * The list is cleared first, so a repeated startUp does not stack duplicate agents. Each
     * meta-data key with the agent prefix holds either a bare class name or process%class.
     */
    private void loadApplicationAgents() {
        applicationAgents.clear();
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo == null) {
                return;
            }
            if (appInfo.metaData == null) {
                // 未增加任何plugin
                return;
            }

            Set<String> keys = appInfo.metaData.keySet();
            if (keys == null || keys.size() <= 0) {
                // 未增加任何plugin
                return;
            }

            for (String key : keys) {
                if (!key.startsWith("mibetro_application_agent_")) {
                    continue;
                }
                String className = appInfo.metaData.getString(key);
                IApplicationAgent item = null;
                // A bare class loads only in the main process. For example, in process
                // com.app:push the value :push%a.b.Agent loads a.b.Agent, but a.b.Agent alone does
                // not. Values that split into three or more parts, or that have an empty process
                // part, load nothing.
                String[] classNames = className.split("%");
                if (classNames.length == 1) {
                    if (getPackageName().equals(getCurrentProcessName())) {
                        item = loadApplicationAgent(classNames[0]);
                    }
                } else if (classNames.length == 2) {
                    if (!TextUtils.isEmpty(classNames[0])) {
                        // A leading colon means a name relative to the package; otherwise the
                        // process part must equal the full process name.
                        if (classNames[0].startsWith(":")
                                && (getPackageName() + classNames[0]).equals(getCurrentProcessName())) {
                            item = loadApplicationAgent(classNames[1]);
                        } else if (classNames[0].equals(getCurrentProcessName())) {
                            item = loadApplicationAgent(classNames[1]);
                        }
                    }
                }
                if (item != null) {
                    applicationAgents.add(item);
                }
            }


        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds each platform-prefixed entry that loads as an IPlatformPlugin, keyed by its getPlugin()
     * value; a later plugin with the same key replaces the earlier one. The map is not cleared
     * here, and getPlatformPlugins calls this only while the map is empty.
     */
    private void loadPlatformPlugins() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(),
                            PackageManager.GET_META_DATA);
            if (appInfo == null) {
                return;
            }
            if (appInfo.metaData == null) {
                // 未增加任何plugin
                return;
            }

            Set<String> keys = appInfo.metaData.keySet();
            if (keys == null || keys.size() <= 0) {
                // 未增加任何plugin
                return;
            }

            for (String key : keys) {
                if (!key.startsWith("mibetro_platform_")) {
                    continue;
                }
                String className = appInfo.metaData.getString(key);
                IPlatformPlugin item = loadPlatformPlugin(className);
                if (item != null) {
                    platformPlugins.put(item.getPlugin(), item);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Can run more than once: from initAfterAgreement and from each agreement broadcast.
     */
    public void startUp(){
        // Storing false makes isFirstLaunch return false from now on, so later launches take the
        // inline branch of initAfterAgreement.
        Preferences.put(appContext,"midriveapp_start_up",false);

        loadApplicationAgents();
        // Agents receive onCreate on every startUp call and in every process, before the
        // main-process check below.
        for (Iterator<IApplicationAgent> it = applicationAgents.iterator(); it.hasNext(); ) {
            it.next().onCreate(this);
        }

        if (!getPackageName().equals(getCurrentProcessName())) {
            return;
        }

        // The pusher, SNS and map fields are reassigned on each call. Each is null when its
        // meta-data entry is absent or its class does not implement the expected interface.
        pusher = loadPusher();

        loadAnalystPlugin();

        snsManager = loadSnsManager();

        mapManager = loadMapManager();

        MibetroKeyUtils.init();

        BaseApplication app = this;

        // Fire-and-forget on the io scheduler. subscribe() has no error consumer, so an error is
        // routed to RxJavaPlugins.onError.
        Completable.create(subscriber -> {
            app.startInBackground(subscriber);
        })
                .subscribeOn(Schedulers.io())
                .subscribe();


        // Lifecycle events are logged only in debug mode. These callbacks are registered only on
        // the first startUp call.
        if (lifecycleCallbacksRegistered) {
            return;
        }
        lifecycleCallbacksRegistered = true;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                // isDebugMode() is checked at each event, not at registration time.
                if (isDebugMode()){
                    AppLog.debug("BaseApplication","onActivityCreated:"+activity.getClass().getName());
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (isDebugMode()){
                    AppLog.debug("BaseApplication","onActivityDestroyed:"+activity.getClass().getName());
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (isDebugMode()){
                    AppLog.debug("BaseApplication","onActivityPaused:"+activity.getClass().getName());
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (isDebugMode()){
                    AppLog.debug("BaseApplication","onActivityResumed:"+activity.getClass().getName());
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                if (isDebugMode()){
                    AppLog.debug("BaseApplication","onActivitySaveInstanceState:"+activity.getClass().getName());
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (isDebugMode()){
                    AppLog.debug("BaseApplication","onActivityStarted:"+activity.getClass().getName());
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (isDebugMode()){
                    AppLog.debug("BaseApplication","onActivityStopped:"+activity.getClass().getName());
                }
            }
        });

    }

    /**
     * True until startUp first stores false; the default of true covers a first run where the key
     * is absent. The returned Object is unboxed, so a non-Boolean value under this key throws
     * ClassCastException.
     */
    public boolean isFirstLaunch(){
        Object startUp=Preferences.get(appContext,"midriveapp_start_up",true);
        return (boolean) startUp;
    }

    protected void attachBaseContext(Context base){
        super.attachBaseContext(base);

    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    public void onTimeChanged(long timestamp){
    }

    /**
     * Empty hook for subclasses; nothing in this class calls it.
     */
    public void onReady(){
    }

    /**
     * Public form of the same reflective getInstance(Context) load used for agents; it returns
     * null for an empty name or a result that is not an IPlatformPlugin.
     */
    public IPlatformPlugin loadPlatformPlugin(String strClass) {
        if (TextUtils.isEmpty(strClass)) {
            return null;
        }
        Object object = Reflection.invokeStatic(strClass, null, "getInstance",
                new Class[]{Context.class}, new Object[]{this});

        if (object instanceof IPlatformPlugin) {
            return (IPlatformPlugin) object;
        }
        return null;
    }

    /**
     * Integer division drops the remainder: 1,234,567 µs gives 1234 ms. The int cast keeps only
     * the low 32 bits, so millisecond values above Integer.MAX_VALUE wrap.
     */
    public int getMillis(){
        return (int)(getMicros()/1000);
    }

    /**
     * Forwarded to the agents loaded for this process after the framework has handled it; before
     * startUp the list is empty and nothing is forwarded.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (Iterator<IApplicationAgent> it = applicationAgents.iterator(); it.hasNext(); ) {
            it.next().onConfigurationChanged(this, newConfig);
        }
    }

    public void onCreate(){
        super.onCreate();

        // Set before anything else, because initAfterAgreement and startUp read preferences
        // through appContext.
        appContext=getApplicationContext();

        // Crash and Rx error handlers are installed before initialization, so failures during
        // startup reach them.
        CrashHandler.getInstance().init(this);
        RxErrorHandler.registerErrorHandler();

        // The logger takes the version name and the subclass's crash-report choice.
        AppLog.initLogger(AppUtils.getVersionName(BaseApplication.this), isCrashReportEnabled());

        initAfterAgreement();

        IntentFilter intentFilter = new IntentFilter("com.mibetro.midrive.local.agreement");

        // Registered after initAfterAgreement has run; the receiver still checks initialized
        // itself.
        LocalBroadcastManager.getInstance(this).registerReceiver(agreementReceiver,intentFilter);
    }

    /**
     * Forwarded to each agent loaded for this process, after the framework call.
     */
    public void onLowMemory() {
        super.onLowMemory();
        for (Iterator<IApplicationAgent> it = applicationAgents.iterator(); it.hasNext(); ) {
            it.next().onLowMemory(this);
        }
    }

    /**
     * Forwarded to each agent loaded for this process, after the framework call.
     */
    public void onTerminate() {
        super.onTerminate();
        for (Iterator<IApplicationAgent> it = applicationAgents.iterator(); it.hasNext(); ) {
            it.next().onTerminate(this);
        }
    }

    /**
     * The trim level is passed through to each agent unchanged.
     */
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        for (Iterator<IApplicationAgent> it = applicationAgents.iterator(); it.hasNext(); ) {
            it.next().onTrimMemory(this, level);
        }
    }

    /**
     * The fraction is dropped: 90,500,000 µs gives 90 s.
     */
    public int getSeconds(){
        return (int)(getMicros()/1000000L);
    }

    public abstract UserToken getUserToken();

    public abstract boolean isDebugMode();

    /**
     * Microsecond time base that getMillis and getSeconds divide down.
     */
    public abstract long getMicros();

    public abstract boolean isFeatureSupported(String feature);

    /**
     * While true, initAfterAgreement does not call startUp, and the agreement broadcast triggers
     * it instead.
     */
    public abstract boolean isAgreementRequired();

    /**
     * Passed to the logger in onCreate.
     */
    public abstract boolean isCrashReportEnabled();

    public abstract void recordEvent(Context context,String eventKey, String eventCategory);

    /**
     * Tries three sources in turn: Application.getProcessName on API 28 and later, then
     * ActivityThread.currentProcessName by reflection, then the running-process entry whose pid
     * matches this one. An empty result makes every caller's comparison with the package name
     * fail, so no process is treated as the main one.
     */
    protected String getCurrentProcessName() {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }

        //使用反射获取
        Object object = Reflection.invokeStatic("android.app.ActivityThread", null,
                "currentProcessName", new Class[]{}, new Object[]{});

        if (object instanceof String) {
            return (String) object;
        }

        //两种方式都不行的话通过进程id获取
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }

    /**
     * Loads under the class lock while the map is empty, so a build with no platform plugins
     * rescans the meta-data on every call. The field itself is returned, not a copy.
     */
    public Map getPlatformPlugins() {
        synchronized (BaseApplication.class) {
            if (platformPlugins == null || platformPlugins.size() <= 0) {
                if (platformPlugins == null) {
                    platformPlugins = new HashMap<>();
                }
                loadPlatformPlugins();
            }
        }
        return platformPlugins;
    }

    /**
     * Null until startUp has run in the main process; it stays null in other processes.
     */
    public IPusher getPusher(){
        return pusher;
    }

    /**
     * Null until startUp has run in the main process; it stays null in other processes.
     */
    public ISnsManager getSnsManager(){
        return snsManager;
    }

    public abstract boolean isDebugBuild();

    /**
     * The channel that requests to the cloud carry and sign.
     */
    public abstract long getAppChannel();

    /**
     * The app's kind, which requests to the cloud carry as deviceType or appType: 2, the value the
     * login body of HiiggeApi gives appType.
     */
    public int getDeviceType() {
        return 2;
    }

    /**
     * The app's module number, which requests to the cloud carry as deviceModule.
     */
    public long getDeviceModule() {
        // Parsed from a string resource on every call; a value that is not a decimal long throws
        // NumberFormatException.
        return Long.parseLong(getString(com.mibetro.hiigge.intl.R.string.device_module));
    }

    public abstract Country getCountry();

    public abstract boolean isSignedIn();

    public abstract AppConfigs getAppConfigs();

    public abstract void setAppConfigs(AppConfigs appConfigs);

    public abstract void dispatchForegroundCustomPushMessage(Context context, String title, String msg);
}
