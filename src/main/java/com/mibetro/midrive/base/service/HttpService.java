/*
 * Sends JSON POST requests through Volley and turns the results into ResponseListener calls. There
 * are two lazily made singletons. The default one keeps cookies in a PersistentCookieStore behind
 * a CookieManager that accepts all cookies. The device one uses its own disk cache and two network
 * threads, with no cookie store, and binds the process to Wi-Fi before each non-local post.
 * httpPost builds a PostRequest whose parse step flags network origin on the listener, forwards
 * the parsed JSONObject on success, and maps Volley error classes to negative codes on failure.
 */
package com.mibetro.midrive.base.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.util.AppLog;
import app.util.AppUtils;
import app.util.NetworkUtils2;
import base.app.BaseApplication;

import com.mibetro.midrive.base.R;

import com.mibetro.hiigge.data.api.ApiConstants;

import cookie.CookieStack;
import cookie.PersistentCookieStore;

import com.android.volley.AuthFailureError;
import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.Volley;
import java.io.File;

import listener.ResponseListener;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求
 */
public class HttpService implements NetService {

    private static final String TAG = "h";

    private static HttpService instance;
    private static HttpService deviceInstance;

    private RequestQueue requestQueue;

    private String product;

    private String version;

    private String osName = "Android";

    private Context context;

    private boolean deviceVolley;

    private Handler mainHandler;

    private PersistentCookieStore cookieStore;
    private CookieStack cookieStack;

    private WeakReference activityRef;

    private HttpService(Context context, boolean device) {
        mainHandler = new Handler(Looper.getMainLooper());
        // Keeps the application Context, so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
        product = ApiConstants.PRODUCT;
        // If the package can't be found, version stays empty and getCommonParams leaves out _ver_.
        String versionName = "";
        try {
            String pkgName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    pkgName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e1) {
        }
        version = versionName;
        if (device) {
            // Device queue: a disk cache in the deviceVolley folder under the app cache dir, a
            // HurlStack with no cookie handling, and 2 dispatcher threads. cookieStore stays null
            // here, so setCookieEnabled does nothing for this instance.
            requestQueue = new RequestQueue(new DiskBasedCache(new File(this.context.getCacheDir(), "deviceVolley")), new BasicNetwork(new HurlStack()), 2);
            deviceVolley = true;
        } else {
            cookieStore = new PersistentCookieStore(context);
            CookieManager cookieManager = new CookieManager(cookieStore, CookiePolicy.ACCEPT_ALL);

            // Must come after the cookieStore assignment, because setCookieEnabled ignores a null
            // store.
            setCookieEnabled(true);
            cookieStack = new CookieStack(cookieManager);
            // Volley.newRequestQueue takes the CookieStack, which wraps the CookieManager, as the
            // HTTP stack for this queue.
            requestQueue = Volley.newRequestQueue(context, cookieStack);
        }
        requestQueue.start();
    }

    /**
     * Builds a new map on each call, holding only the non-empty values of os name, product and
     * version.
     */
    private HashMap<String, String> getCommonParams() {
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(osName)) {
            params.put("_os_", osName);
        }
        if (!TextUtils.isEmpty(product)) {
            params.put("_product_", product);
        }
        if (!TextUtils.isEmpty(version)) {
            params.put("_ver_", version);
        }
        return params;
    }

    /**
     * Each flag has its own instance: true gives the Wi-Fi-bound one with its own cache, false the
     * one that keeps cookies. Each is made on the first call for its flag and reused after that.
     */
    protected static HttpService getInstance(Context context, boolean device) {
        if (device) {
            if (deviceInstance == null) {
                deviceInstance = new HttpService(context.getApplicationContext(), true);
            }
            return deviceInstance;
        } else {
            if (instance == null) {
                instance = new HttpService(context.getApplicationContext(), false);
            }
            return instance;
        }
    }

    /**
     * 错误处理
     */
    private void handleError(final VolleyError error,
                             ResponseListener responseListener) {

        if (ApiConstants.isLogEnabled()) {
            AppLog.verbose(TAG, "onErrorResponse, error=" + error);
        }
        // -8 is the code for any VolleyError not matched below.
        int code = -8;
        // Subclasses are tested before their parents: a NoConnectionError is also a NetworkError,
        // and a ClientError is also a ServerError. Testing them later would change their codes;
        // for example, no connection would give -5 instead of -2.
        if (error instanceof TimeoutError) {
            code = -1;
        } else if (error instanceof NoConnectionError) {
            code = -2;
        } else if (error instanceof AuthFailureError) {
            code = -3;
        } else if (error instanceof ParseError) {
            code = -4;
        } else if (error instanceof NetworkError) {
            code = -5;
        } else if (error instanceof ClientError) {
            code = -7;
        } else if (error instanceof ServerError) {
            code = -6;
        }
        // The message is always the generic net_error text; only the code tells the kinds of error
        // apart.
        responseListener.onErrorResponse(code, context.getString(R.string.net_error));
    }

    private boolean shouldInterrupt(String url) {
        return false;
    }


    @Override
    public void httpPost(final String url, final String params, final ResponseListener listener) {
        if (ApiConstants.isLogEnabled()) {
            AppLog.verbose(TAG, "httpPost url " + url);
            AppLog.verbose(TAG, "httpPost requestBody " + params);
        }
        // Must run before the request is queued, so the Wi-Fi binding for the device queue is
        // already in place.
        handleCookies(url);
        // Method 1 is Volley's POST. The listener is also passed in as responseHandler, so the
        // parse step can call setNetWork on it before onResponse runs.
        PostRequest request = new PostRequest(1, url, params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(final JSONObject response) {
                        // The raw JSONObject is forwarded as is; BaseRequest subclasses receive it
                        // through onResponse(Object).
                        listener.onResponse(response);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(final VolleyError error) {
                handleError(error, listener);
            }
        }, listener);
        // Allows up to 2 retries, so 3 attempts in all, each with a 10 s timeout; see
        // RetryPolicy.retry.
        request.setRetryPolicy(new RetryPolicy(2));
        // Requests from an Activity are tagged with its simple class name, all others with TAG.
        if (listener != null && !TextUtils.isEmpty(listener.getActivityTag())) {
            request.setTag(listener.getActivityTag());
        } else {
            request.setTag(TAG);
        }

        // These posts are never read from or written to Volley's cache.
        request.setShouldCache(false);
        if (!shouldInterrupt(url)) {
            requestQueue.add(request);
        } else {
            listener.onErrorResponse(-1, context.getString(R.string.net_error));
        }
    }

    public void handleCookies(String url) {
        // The device queue binds the process to Wi-Fi unless the request goes to the local host
        if (deviceVolley) {
            String host = null;
            try {
                // A URL that can't be parsed leaves host null, which does not equal the loopback
                // address, so the process is still bound to Wi-Fi.
                host = new URI(url).getHost();
            } catch (Exception e) {
            }
            if (!"127.0.0.1".equals(host)) {
                NetworkUtils2.bindProcessToWifi(context);
            }
        }
    }

    /**
     * Volley retry policy with a fixed timeout and no backoff. Each request needs its own
     * instance, because the policy keeps the retry count.
     */
    public static class RetryPolicy implements com.android.volley.RetryPolicy {
        /**
         * The current retry count.
         */
        private int currentRetryCount;

        /**
         * The maximum number of retries.
         */
        private final int maxRetries;

        /**
         * Constructs a new retry policy.
         *
         * @param maxNumRetries
         *            Maximum number of retries before failing
         */
        public RetryPolicy(int maxNumRetries) {
            maxRetries = maxNumRetries;
        }

        /**
         * Returns the current retry count.
         */
        @Override
        public int getCurrentRetryCount() {
            return currentRetryCount;
        }

        /**
         * Prepare for a retry. Increment the retry counter.
         *
         * @throws VolleyError
         *             In the event that the retry could not be performed (for
         *             example if we ran out of attempts), the passed in error
         *             is thrown.
         */
        @Override
        public void retry(VolleyError error) throws VolleyError {
            // The count goes up first. With maxRetries 2, the first two failures see counts 1 and
            // 2 and retry; the third sees 3 and rethrows. Retrying also stops at once while
            // AppUtils.isConnectedToPluginWifi returns true, even if retries are left.
            currentRetryCount++;
            if (!AppUtils.isConnectedToPluginWifi(BaseApplication.getAppContext()) && hasRetriesLeft()) {
                return;
            }
            throw error;
        }

        @Override
        public int getCurrentTimeout() {
            // Every attempt gets the same 10000 ms; the retry count does not lengthen it.
            return 10000;
        }

        /**
         * Returns true if this policy has attempts remaining, false otherwise.
         */
        protected boolean hasRetriesLeft() {
            // The compare is inclusive, so a count equal to maxRetries still allows a retry.
            return (currentRetryCount <= maxRetries);
        }
    }

    /**
     * An inner, non-static class so getParams() can read the enclosing service's common params.
     */
    public class PostRequest extends JsonRequest<JSONObject> {

        ResponseListener responseHandler;

        public PostRequest(int method, String url, String requestBody,
                           Response.Listener<JSONObject> listener,
                           Response.ErrorListener errorListener,
                           ResponseListener responseHandler) {
            super(method, url, requestBody, listener, errorListener);
            this.responseHandler = responseHandler;
        }

        @Override
        protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
            // Runs on Volley's network thread before delivery. A networkTimeMs of 0 or less marks
            // the response as not from the network.
            if (responseHandler != null) {
                responseHandler.setNetWork(response.networkTimeMs > 0L);
            }
            try {
                // The charset comes from the Content-Type header, or utf-8 when there is none. A
                // body that isn't a JSON object becomes a ParseError, which handleError reports as
                // -4.
                String jsonString = new String(response.data,
                        HttpHeaderParser.parseCharset(response.headers, "utf-8"));
                return Response.success(new JSONObject(jsonString),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                return Response.error(new ParseError(e));
            } catch (JSONException je) {
                return Response.error(new ParseError(je));
            }
        }

        @Override
        public Map<String, String> getParams() {
            // Returns a new map of the common params on each call.
            return getCommonParams();
        }


    }

    @Override
    public void addRequest(Request request) {
        requestQueue.add(request);
    }


    /**
     * Has no effect on the device instance, whose cookieStore is null.
     */
    public void setCookieEnabled(boolean enable) {
        if (cookieStore != null) {
            cookieStore.setEnabled(enable);
        }
    }


}
