/*
 * Runs a one-tap login flow as a shared singleton that relays operator events to the caller's
 * listeners. init stores the context and app id, builds the provider and request queue, and starts
 * initialize. initialize posts a signed request, and its result sets operatorInfo, operator and
 * initState. startOneTapLogin checks that state, maps the network's operator type and starts
 * pre-login through the provider handler. Pre-login must succeed with code 2 before login opens
 * the auth page, and event callbacks such as onTokenReceived continue the flow with a token
 * request.
 */
package app.auth;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import io.AuthHelperHolder;
import io.InfoRequester;
import io.InitErrorListener;
import io.InitResponseListener;
import io.InitResultBean;
import io.JsonBodyRequest;
import io.LoginTokenRequester;
import io.OperatorLoginProvider;
import io.NetRequest;
import io.NetRequestQueue;
import io.RequestQueueFactory;
import io.RequestRetryPolicy;
import io.LoginTokenListener;

import java.lang.ref.SoftReference;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import listener.AuthListener;
import listener.PreLoginCallback;
import listener.InitListener;
import listener.InitResultListener;
import listener.OperatorEventListener;

import operator.AuthHelper;
import operator.SdkSettings;

import util.AppIdentity;
import util.ErrorMessages;
import util.SdkContext;
import util.SignUtils;
import util.TimeUtils;

/**
 * Implements OperatorEventListener so the provider built in init, which receives this instance,
 * can report pre-login, token and login events back here.
 */
public class AuthManager implements OperatorEventListener {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    public static volatile AuthManager instance = null;

    public AuthListener callback;
    /**
     * Holds -2 until an init result arrives, 0 after a successful one, -1 after a failure, and 2
     * once startOneTapLogin passes its checks; onPreLoginSuccess then overwrites it with the
     * reported code, and login proceeds only when it is 2.
     */
    public int initState = -2;
    public boolean preLoginPending = true;
    public  boolean preLoggedIn = false;
    public long lastPreLoginTime = 0;
    public long lastLoginTime = 0; // 防止按钮重复点击
    /**
     * Start time of the last accepted startOneTapLogin call; calls within 1500 ms of it are
     * dropped.
     */
    public long lastRequestTime = 0L;
    public String initErrorMsg;
    public String appId;
    public String operatorType;
    public InitResultBean operatorInfo;
    public InitResultBean.OperatorBean operator;
    public OperatorLoginProvider provider;
    /**
     * Blocks overlapping initialize runs; only the two init result callbacks clear it.
     */
    public volatile boolean initializing;
    public AuthPageConfig authPageConfig;
    public NetRequestQueue requestQueue;
    public Context context;
    public PreLoginCallback preLoginCallback;

    public static AuthManager getInstance() {
        if (instance == null) {
            synchronized (AuthManager.class) {
                if (instance == null) {
                    instance = new AuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * Reruns initialization and discards the outcome; the shared result callbacks still update
     * initState, operatorInfo and initErrorMsg for the next attempt.
     */
    public final void initializeQuietly() {
        initialize(new InitListener() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void onAuthSuccess(Context ctx, JSONObject result) {
        // Uses the listener that login stored in callback.
        callback.onAuthSuccess(ctx, result);
    }

    @Override
    public void onAuthFailure(Context ctx, JSONObject result) {
        callback.onAuthFailure(ctx, result);
    }

    @Override
    public void onPageClosed() {
        if (callback != null) {
            callback.onPageClosed();
        }
    }

    @Override
    public void onLoginResult(Context ctx, JSONObject result) {
        if (callback != null) {
            callback.onLoginResult(ctx, result);
        }
    }

    @Override
    public void onPreLoginFailure(String msg, int code) {
        // Clearing the flag makes a later login report that pre-login is missing; the caller hears
        // of the failure only while preLoginPending is set.
        preLoggedIn = false;
        if (preLoginPending) {
            preLoginCallback.onFailure(msg);
        }
    }

    @Override
    public void onTokenReceived(String msg, int code) {
        // Cleared for every code, so each login needs a fresh pre-login.
        preLoggedIn = false;

        // Only code 2 continues: the token is pulled from msg, rewrapped as a body holding just
        // the token, signed from appId and operatorType, and sent with a listener that reports
        // back to this manager.
        if (2 == code) {
            try {
                JSONObject jsonObject = new JSONObject(msg);
                String token = jsonObject.optString("token");
                msg = "{'token':'" + token + "'}";
                String sign = SignUtils.signToken(appId, operatorType);
                LoginTokenRequester loginTokenRequester = new LoginTokenRequester();
                loginTokenRequester.request(appId, msg, sign, operatorType, new LoginTokenListener(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPreLoginSuccess(String msg, int code) {
        // Stores the reported code, so login later succeeds only if this code is 2.
        initState = code;
        preLoggedIn = true;
        preLoginCallback.onSuccess();
    }

    @Override
    public void onLoginError(String msg, int code) {
        if (callback != null) {
            callback.onLoginError(msg);

            // The auth page is closed on error only when a listener is set and the page config
            // asks for it.
            if (authPageConfig != null && authPageConfig.shouldCloseOnError()) {
                closeAuthPage();
            }
        }
    }

    public NetRequestQueue getRequestQueue() {
        // Before init sets requestQueue, a queue is built from the application context.
        return requestQueue == null ? RequestQueueFactory.create(context.getApplicationContext()) : requestQueue;
    }

    public final void initialize(final InitListener listener) {
        if (initializing) {
            return;
        }

        initializing = true;

        InfoRequester infoRequester = new InfoRequester(context);
        String appId = this.appId;
        final InitResultListener initListener = new InitResultListener() {
            @Override
            public void onSuccess(InitResultBean cmccResultBean) {
                // The result is stored before the null check, so startOneTapLogin later sees its
                // operator list even in the failure branch.
                operatorInfo = cmccResultBean;
                initState = 0;
                initializing = false;
                if (operatorInfo.operators != null) {
                    for (InitResultBean.OperatorBean operatorBean : operatorInfo.operators) {
                        // When several operators have type 2, the last one wins; for types [1, 2,
                        // 2] the third becomes operator.
                        if (operatorBean.type == 2) {
                            operator = operatorBean;
                        }
                    }
                    listener.onSuccess();
                } else {
                    String msg = "平台初始化失败，initbean为空";
                    initState = -1;
                    listener.onFailure(msg);
                    Log.e("RichAuth", msg);
                }
            }

            @Override
            public void onFailure(String err) {
                initState = -1;
                initErrorMsg = err;
                initializing = false;
                listener.onFailure(err);
                Log.e("RichAuth", "initFailure(String msg)" + err);
            }
        };

        Random random = new Random();
        // nextInt(89999) gives 0..89998, so each part lies in 10000..99998 and random3 is always
        // ten digits, for example 12345 and 67890 giving 1234567890.
        String random1 = String.valueOf(random.nextInt(89999) + 10000);
        String random2 = String.valueOf(random.nextInt(89999) + 10000);
        String random3 = random1 + random2;

        String timeStamp = TimeUtils.getTimeStamp();
        String appDigest = "";

        // If the digest throws, appDigest stays empty and the formatted part below is empty.
        try {
            appDigest = AppIdentity.getDigest(infoRequester.context);

            // A null digest ends initialization through initListener.onFailure, which also clears
            // initializing.
            if (appDigest == null) {
                initListener.onFailure(ErrorMessages.create(50021, "context为空，初始化失败"));
                return;
            }
        } catch (NoSuchAlgorithmException e2) {
            e2.printStackTrace();
        } catch (PackageManager.NameNotFoundException e2) {
            e2.printStackTrace();
        }

        String appIdentifier = AppIdentity.getIdentifier(infoRequester.context);
        char[] chars = appDigest.toUpperCase().toCharArray();
        StringBuilder expandParam = new StringBuilder();

        // Upper-cased digest with a ':' after every second character, except the last one
        for (int i = 0; i < chars.length; i++) {
            // For digest ab12 the loop yields AB:12, since a colon follows each odd index except
            // the final character.
            if (i == chars.length - 1) {
                expandParam.append(chars[i]);
            } else {
                if ((i & 1) != 0) {
                    expandParam.append(chars[i]).append(":");
                } else {
                    expandParam.append(chars[i]);
                }
            }
        }

        // The two inserts at index 0 put the identifier first, giving identifier|AB:12.
        String expandParamString = expandParam.insert(0, "|").insert(0, appIdentifier).toString();
        String systemType = "2";
        // TreeMap iterates in sorted key order, so signParams sees appId, expandparam, systemType,
        // timeStamp in that order.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("appId", appId);
        map.put("expandparam", expandParamString);
        map.put("systemType", systemType);
        map.put("timeStamp", timeStamp);
        String sign = SignUtils.signParams(map, appId, "utf-8");
        JSONObject body = new JSONObject();

        try {
            body.put("appId", appId);
            // The body carries systemType as the number 2, while the signed map holds the string
            // "2".
            body.put("systemType", 2);
            body.put("timeStamp", timeStamp);
            body.put("expandparam", expandParamString);
            body.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both response listeners wrap initListener, so success and error end in the callbacks
        // above.
        NetRequest initRequest = new JsonBodyRequest("https://nvs.im.tencent.cn/v5/rapidauth/initialize?sdkappid=" + appId + "&random=" + random3, body, new InitResponseListener(infoRequester, initListener), new InitErrorListener(infoRequester, initListener));
        initRequest.retryPolicy = new RequestRetryPolicy(20000, 1, 1.0F);
        getInstance().getRequestQueue().add(initRequest);
    }

    public void init(Context ctx, String appId, InitListener cmccInitListener) {
        // Context and appId must be set first because initialize reads both, and the provider must
        // exist before any pre-login uses it.
        context = ctx;
        this.appId = appId;
        provider = new OperatorLoginProvider(this);
        requestQueue = RequestQueueFactory.create(context);
        initialize(cmccInitListener);
        SdkSettings.setEnabled(true);
        SdkContext.init(ctx);
    }

    public void login(Activity activity, AuthListener listener, AuthPageConfig authPageConfig) {
        // The config is replaced before the throttle check, so even a dropped call changes
        // authPageConfig.
        this.authPageConfig = new SoftReference<>(authPageConfig).get();
        long current = System.currentTimeMillis();

        // Taps within 2000 ms of the last accepted one return with no callback; a second tap 1500
        // ms later is ignored.
        if (current - lastLoginTime < 2000) {
            return;
        }

        lastLoginTime = current;
        callback = listener;

        if (preLoggedIn) {
            // preLoggedIn with any code other than 2 is reported as a wrong operator flag instead
            // of opening the page.
            if (initState != 2) {
                listener.onLoginError(ErrorMessages.create(50006, "预登录返回的运营商标记错误"));
                return;
            }

            provider.handler.login(activity, operator, this.authPageConfig);
        } else {
            listener.onLoginError(ErrorMessages.create(60002, "未预登录，请先预登录"));
        }
    }

    public void closeAuthPage() {
        // Quits the page held by the shared helper holder and detaches its callback; it does
        // nothing when no helper exists.
        AuthHelperHolder holder = AuthHelperHolder.getInstance();
        AuthHelper helper = holder.helper;
        if (helper != null) {
            helper.quitAuthPage();
            holder.helper.setCallback(null);
        }
    }

    public void startOneTapLogin(Activity activity, PreLoginCallback preLoginCallback) {
        // Stored before the throttle check, so a dropped call still replaces the callback but gets
        // no reply.
        this.preLoginCallback = preLoginCallback;
        long current = System.currentTimeMillis();

        if (current - lastRequestTime < 1500L) {
            return;
        }

        lastRequestTime = current;

        // Each failed check below starts a background re-init and fails at once; the caller has to
        // retry after init completes.
        if (initState == -2) {
            initializeQuietly();
            this.preLoginCallback.onFailure(ErrorMessages.create(50001, "预登录，初始化未完成，请稍候"));
            return;
        }

        if (initState == -1) {
            initializeQuietly();
            this.preLoginCallback.onFailure(initErrorMsg);
            return;
        }

        if (operatorInfo == null) {
            initializeQuietly();
            this.preLoginCallback.onFailure(ErrorMessages.create(50002, "初始化运营商参数为空"));
            return;
        }

        if (operatorInfo.operators == null || operatorInfo.operators.size() == 0) {
            initializeQuietly();
            this.preLoginCallback.onFailure(ErrorMessages.create(50003, "初始化返回的参数为空"));
            return;
        }

        JSONObject jsonObject = AuthHelper.getInstance(activity).getNetworkInfo(activity);
        String operatortype = jsonObject.optString("operatortype");
        String networktype = jsonObject.optString("networktype");

        // Map the reported operator type to the code used by the token request
        if (operatortype.equals("1")) {
            // Network types other than 1, 2 or 3 leave operatorType as the previous call set it.
            operatorType = "2";
        } else if (operatortype.equals("2")) {
            operatorType = "3";
        } else if (operatortype.equals("3")) {
            operatorType = "1";
        }

        // An operator type of 0 or a network type of 0 stops pre-login before any state changes.
        if ("0".equals(operatortype) || networktype.equals("0")) {
            this.preLoginCallback.onFailure(ErrorMessages.create(81010, "预登录失败，不能识别运营商，移动网络未开启"));
            return;
        }

        // Set before preLogin starts, so a success overwrites initState with its code and a
        // failure reaches the caller because preLoginPending is true.
        initState = 2;
        preLoginPending = true;
        provider.handler.preLogin(activity, operator);
    }
}
