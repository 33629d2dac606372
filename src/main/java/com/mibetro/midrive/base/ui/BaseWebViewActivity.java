/*
 * Hosts a single configurable page in a WebView and gives subclasses the page address, title text,
 * user-agent suffix and optional hooks through abstract and overridable methods. onCreate picks
 * the layout and creates the main-thread message handler, then initViews installs the chrome and
 * page clients and the settings, and loadPage adds a locale query parameter and starts the load.
 * The clients post title, reload and dismiss-loading messages to that handler, and a page that
 * ends with a main-frame error gets a tap-to-retry error view. File chooser requests, geolocation
 * prompts and full-screen video each keep pending state in fields until the matching result
 * callback or teardown clears it.
 */
package com.mibetro.midrive.base.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.AppLog;
import app.util.ContentResizer;
import app.util.DisplayUtils;
import app.util.NetworkUtils2;
import app.util.ScreenUtils;

import base.app.BaseApplication;

import com.mibetro.midrive.base.R;
import com.mibetro.midrive.base.ui.view.FieldSelectDialog;
import com.gyf.immersionbar.ImmersionBar;

import task.PendingTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Subclasses must say what to load and how to label it, and the layout must contain every view id
 * looked up in initViews.
 */
public abstract class BaseWebViewActivity extends BaseProjectActivity {
    private WebView webView;
    private static final String TAG = "BaseWebViewActivity";
    /**
     * Created in onCreate before any client can post to it, and cleared of pending messages in
     * onDestroy.
     */
    private Handler uiHandler;
    /**
     * The three message codes are read in MessageHandler: show a title, reload after showing the
     * loading dialog, and dismiss the loading dialog.
     */
    private static final int H_WHAT_SHOWTITLE = 1;
    private static final int H_WHAT_RELOAD = 2;
    private static final int H_WHAT_DISMISS_PROID = 3;
    private View errorPageView;
    private TextView errorMsgView;
    private ImageView errorIconView;
    private FrameLayout videoContainer;
    /**
     * Set by the main-frame error callback during a load, read and reset to false in
     * onPageFinished, so each load decides the error page on its own.
     */
    private boolean isErrorPage;
    /**
     * Used by every chooser and picker launch, so onActivityResult routes all of them to the one
     * pending filePathCallback.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 10000;
    /**
     * Single pending chooser slot, raw-typed so it can hold either the single-Uri or the Uri-array
     * callback; it is replaced, answered with null, or answered with the result and then cleared.
     */
    private android.webkit.ValueCallback filePathCallback;
    /**
     * Origin and callback are kept only while the location permission request with code 100 is
     * pending.
     */
    private String geolocationOrigin;
    private GeolocationPermissions.Callback geolocationCallback;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private TextView titleView2;
    private ImageView moreButton3;
    private ConstraintLayout topBar;
    /**
     * False while a full-screen custom view is shown; the back action and the error page use it to
     * decide whether to tear that view down first.
     */
    private boolean isPortrait = true;

    /**
     * loadPage returns early when this is empty and otherwise calls it again to build the address.
     */
    public abstract String getUrl();

    public abstract String getTitleText();

    /**
     * Appended to the existing user agent with no separator added, or used on its own if the
     * default user agent is empty.
     */
    public abstract String getUserAgentSuffix();

    /**
     * Decides both the layout path in onCreate and whether the top bar is shown and fades in while
     * scrolling.
     */
    public boolean useImmersionTitleBar() {
        return false;
    }

    /**
     * Called after all settings and both clients are installed, so an override can change them
     * before the first load.
     */
    public void onWebViewCreated(WebView webView) {
    }

    /**
     * Its return value is passed straight through from shouldOverrideUrlLoading; false lets the
     * WebView load the address itself.
     */
    public boolean shouldOverrideUrl(WebView view, String url) {
        return false;
    }

    /**
     * Must run after the layout is set, because every view reference comes from findViewById.
     */
    private void initViews() {
        this.webView = findViewById(R.id.web_view);
        this.errorPageView = findViewById(R.id.error_page);
        this.errorMsgView = findViewById(R.id.error_msg);
        this.errorIconView = findViewById(R.id.error_icon);
        this.videoContainer = findViewById(R.id.videoContainer);
        findViewById(R.id.ivBack).setOnClickListener(this::onBackClick);
        this.titleView2 = findViewById(R.id.tvTitle);
        this.moreButton3 = (ImageView) findViewById(R.id.ivMore);
        this.topBar = findViewById(R.id.topBar);
        if (useImmersionTitleBar()) {
            this.topBar.setVisibility(View.VISIBLE);
            ImmersionBar.setTitleBar(this, topBar);
        }
        // Only acts when the top bar is visible, so without the immersive title bar scrolling
        // changes nothing.
        this.webView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (topBar.getVisibility() == View.VISIBLE) {
                    // The fraction is scroll distance over status bar height plus a 44 dp bar;
                    // with a sum of 200 px, scrollY 100 gives 0.5 and anything from 200 up reaches
                    // full opacity after clamping in applyAlpha.
                    float f = scrollY * 1.0f / (ScreenUtils.getStatusBarHeight(v.getContext()) + DisplayUtils.dipToPx(44));
                    topBar.setBackgroundColor(applyAlpha(f, Color.WHITE));
                    titleView2.setTextColor(applyAlpha(f, Color.BLACK));
                }
            }
        });

        this.webView.setWebChromeClient(new WebChromeClient() {

            // Returning true marks the message as handled after it is written to the app log.
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String msg = "consoleMessage :::" + consoleMessage.message() + " " + consoleMessage.lineNumber() + " " + consoleMessage.sourceId();
                AppLog.debug(TAG, msg);
                return true;
            }

            // Always returns true, so the WebView waits for this activity to answer the stored
            // callback.
            @Override
            public boolean onShowFileChooser(WebView mWebView, android.webkit.ValueCallback filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Any earlier chooser still waiting is answered with null before its callback is
                // replaced, so no request is left unanswered.
                if (BaseWebViewActivity.this.filePathCallback != null) {
                    BaseWebViewActivity.this.filePathCallback.onReceiveValue(null);
                    BaseWebViewActivity.this.filePathCallback = null;
                }
                BaseWebViewActivity.this.filePathCallback = filePathCallback;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if (acceptTypes == null || acceptTypes.length != 1 || TextUtils.isEmpty(acceptTypes[0])) {
                    showFileSourceDialog(fileChooserParams);
                    return true;
                }
                // Trimming and lowercasing make " Image/PNG " match the image branch below.
                final String acceptType = acceptTypes[0].trim().toLowerCase();
                // Image and video types skip the dialog and go straight to the media picker once
                // the storage permission task runs; any other single type falls through to the
                // dialog.
                if (acceptType.startsWith("image/")) {
                    requestPermissions(new PendingTask() {
                        @Override
                        public void run() {
                            pickImage();
                        }
                    }, null, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    return true;
                }
                if (acceptType.startsWith("video/")) {
                    requestPermissions(new PendingTask() {
                        @Override
                        public void run() {
                            pickVideo();
                        }
                    }, null, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    return true;
                }
                showFileSourceDialog(fileChooserParams);
                return true;
            }


            // Not marked as an override; both overloads use the same single callback slot and open
            // a generic content chooser filtered by the given type, with no permission step.
            public void openFileChooser(android.webkit.ValueCallback filePathCallback, String acceptType) {
                if (BaseWebViewActivity.this.filePathCallback != null) {
                    BaseWebViewActivity.this.filePathCallback.onReceiveValue(null);
                    BaseWebViewActivity.this.filePathCallback = null;
                }
                BaseWebViewActivity.this.filePathCallback = filePathCallback;
                startFileChooser(acceptType);
            }

            public void openFileChooser(android.webkit.ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
                if (BaseWebViewActivity.this.filePathCallback != null) {
                    BaseWebViewActivity.this.filePathCallback.onReceiveValue(null);
                    BaseWebViewActivity.this.filePathCallback = null;
                }
                BaseWebViewActivity.this.filePathCallback = filePathCallback;
                startFileChooser(acceptType);
            }


            // Swaps the page for the supplied full-screen view, switches to landscape and keeps
            // the callback so the view can be dismissed later from here, the back action or the
            // error page.
            @Override
            public void onShowCustomView(View view, final CustomViewCallback cb) {
                enterFullScreen();
                webView.setVisibility(View.GONE);
                videoContainer.setVisibility(View.VISIBLE);
                videoContainer.addView(view);
                customViewCallback = cb;
                super.onShowCustomView(view, cb);
            }

            // When fine location is missing, origin and callback are parked and both location
            // permissions are requested with code 100; onRequestPermissionsResult later answers
            // the page.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissions.Callback callback) {
                AppLog.debug(TAG, " onGeolocationPermissionsShowPrompt 22");
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                if (ContextCompat.checkSelfPermission(BaseWebViewActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    geolocationOrigin = origin;
                    geolocationCallback = callback;
                    ActivityCompat
                            .requestPermissions(
                                    BaseWebViewActivity.this,
                                    new String[]{
                                            Manifest.permission.ACCESS_COARSE_LOCATION,
                                            Manifest.permission.ACCESS_FINE_LOCATION
                                    },
                                    100
                            );
                } else {
                    // Already granted, so the page is answered at once with retain set to false,
                    // meaning the grant is not remembered for later prompts.
                    callback.invoke(origin, true, false);
                }
            }

            // Reverses onShowCustomView: leaves full screen, tells the page the view is gone,
            // restores the WebView and empties the video container.
            @Override
            public void onHideCustomView() {
                exitFullScreen();
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                }
                webView.setVisibility(View.VISIBLE);
                videoContainer.removeAllViews();
                videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                AppLog.info(TAG, "onJsPrompt " + message);
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                AppLog.info(TAG, "onJsConfirm " + message);
                return super.onJsConfirm(view, url, message, result);
            }

            // The alert text is shown as a toast and the result cancelled; returning true stops
            // the WebView from showing its own dialog.
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     JsResult result) {
                if (!TextUtils.isEmpty(message)) {
                    showToastText(message);
                }
                result.cancel();
                return true;
            }

            // The title is posted to the handler rather than set here, so setTitle always runs
            // from the handler's message loop.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                AppLog.debug(TAG, "onReceivedTitle =" + title);
                uiHandler.sendMessage(uiHandler.obtainMessage(
                        BaseWebViewActivity.H_WHAT_SHOWTITLE, title));
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }

            @Override
            public void onCloseWindow(WebView window) {
                AppLog.debug(TAG, "onCloseWindow");
                finish();
            }
        });

        this.webView.setWebViewClient(new WebViewClient() {

            // Delegates every navigation decision to the overridable shouldOverrideUrl hook.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return BaseWebViewActivity.this.shouldOverrideUrl(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only sub-resource failures are logged here; main-frame failures are handled by
                // the other error callback below.
                if (!request.isForMainFrame() && request.getUrl() != null && error != null) {
                    String errorResource = request.getUrl().toString();
                    String errorCode = error.getErrorCode() + "";
                    String description = error.getDescription() + "";

                    String msg = "onReceivedResourceError = {" + errorResource + ",errorCode:" + errorCode + ",description:" + description + "}";
                    AppLog.debug(TAG, msg);
                }
            }

            // This older callback is the one that marks the page as failed, and onPageFinished
            // reads that mark.
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                String msg = "onReceivedMainFrameError = {" + failingUrl + ",errorCode:" + errorCode + ",description:" + description + "}";
                AppLog.debug(TAG, msg);
                isErrorPage = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                AppLog.debug(TAG, "onPageFinished = " + url + " ------mIsErrorPage = " + isErrorPage);
                // The loading dialog is dismissed half a second after every finished load, failed
                // or not.
                uiHandler.sendEmptyMessageDelayed(H_WHAT_DISMISS_PROID, 500);
                // On failure, tapping the error page hides its icon and text and schedules a
                // reload in 500 ms, which shows the loading dialog again and calls loadPage.
                if (isErrorPage) {
                    showErrorPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            uiHandler.sendEmptyMessageDelayed(H_WHAT_RELOAD, 500);
                            hideErrorIcon();
                        }
                    });
                } else {

                    showWebContent();

                    // 取页面标题显示
                    if (!TextUtils.isEmpty(webView.getTitle())
                            && !webView.getTitle().startsWith("http")) {
                        // Titles beginning with http, such as a bare address, are skipped so they
                        // never replace the title text.
                        uiHandler.sendMessage(uiHandler.obtainMessage(H_WHAT_SHOWTITLE, webView.getTitle()));
                    }
                }
                // Reset here so the next load starts as a success until its own error callback
                // says otherwise.
                isErrorPage = false;
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The load is cancelled before the dialog is built, so the dialog only explains
                // the failure and its button just closes it.
                handler.cancel();
                String SSLError = "";
                switch (error.getPrimaryError()) {
                    case android.net.http.SslError.SSL_DATE_INVALID:
                        SSLError = getString(R.string.notification_error_ssl_date_invalid);
                        break;
                    case android.net.http.SslError.SSL_EXPIRED:
                        SSLError = getString(R.string.notification_error_ssl_expired);
                        break;
                    case android.net.http.SslError.SSL_IDMISMATCH:
                        SSLError = getString(R.string.notification_error_ssl_idmismatch);
                        break;
                    case android.net.http.SslError.SSL_NOTYETVALID:
                        SSLError = getString(R.string.notification_error_ssl_not_yet_valid);
                        break;
                    case android.net.http.SslError.SSL_UNTRUSTED:
                        SSLError = getString(R.string.notification_error_ssl_untrusted);
                        break;
                    case android.net.http.SslError.SSL_INVALID:
                    // SSL_INVALID and any code not listed share the generic invalid-certificate
                    // message.
                    default:
                        SSLError = getString(R.string.notification_error_ssl_cert_invalid);
                        break;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(BaseWebViewActivity.this);
                builder.setMessage(SSLError);
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog errorDialog = builder.create();
                errorDialog.show();
            }
        });

        WebSettings webSettings = webView.getSettings();
        // Offline, cached copies are used even when stale, falling back to the network; online,
        // the normal cache rules apply.
        if (NetworkUtils2.isNetworkAvailable()) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // 在UA后追加标识字符串
        String userAgentString = webSettings.getUserAgentString();
        // Example: a default agent ending in "Mobile" with suffix " App" becomes "... Mobile App";
        // the suffix must carry its own leading space if one is wanted.
        webSettings.setUserAgentString(TextUtils.isEmpty(userAgentString) ? getUserAgentSuffix() : userAgentString + getUserAgentSuffix());
        onWebViewCreated(this.webView);
        webView.requestFocus();

        // Remote debugging of page content follows the application's logging flag.
        WebView.setWebContentsDebuggingEnabled(BaseApplication.logEnabled);

        // Detaches any JavaScript interfaces registered under these three names before the first
        // page loads.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    private void onBackClick(View v) {
        finish();
    }


    /**
     * Same as the retry action set in onPageFinished: hide the error icon and message, then reload
     * after 500 ms.
     */
    private void onRetryClick(View v) {
        uiHandler.sendEmptyMessageDelayed(H_WHAT_RELOAD, 500);
        hideErrorIcon();
    }

    // Puts the alpha fraction (clamped to 0..255) in front of the RGB part of baseColor
    public static int applyAlpha(float alpha, int baseColor) {
        // Example: alpha 0.5 gives (int)127.5 = 127, so white becomes 0x7FFFFFFF; alpha -0.2 gives
        // 0, fully transparent, and 1.5 caps at 255. Adding instead of OR-ing is exact because the
        // shifted alpha and the masked RGB share no bits.
        int alpha2 = Math.min(255, Math.max(0, (int) (alpha * 255)));
        return (alpha2 << 24) + (baseColor & 0xFFFFFF);
    }

    /**
     * Adds hide-navigation and sticky-immersive to whatever flags are already set, leaving the
     * others unchanged.
     */
    public void setSystemUiFlags() {
        int uiOption = getWindow().getDecorView().getSystemUiVisibility();
        uiOption |= (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        uiOption |= (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().getDecorView().setSystemUiVisibility(uiOption);
    }

    /**
     * Removes only the two flags set by setSystemUiFlags and keeps the rest.
     */
    public void clearSystemUiFlags() {
        int uiOption = getWindow().getDecorView().getSystemUiVisibility();
        uiOption &= ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        uiOption &= ~(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        getWindow().getDecorView().setSystemUiVisibility(uiOption);
    }

    /**
     * Marks landscape first so the back action and error page know a full-screen view is up, then
     * forces landscape, hides the status bar, lets the window draw past the system bars and hides
     * the title container.
     */
    public void enterFullScreen() {
        isPortrait = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setSystemUiFlags();
        hideTitleContainer();
    }

    /**
     * Exact reverse of enterFullScreen, back to portrait with the title container shown.
     */
    public void exitFullScreen() {
        isPortrait = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        clearSystemUiFlags();
        showTitleContainer();
    }

    /**
     * Inner class so it can call the activity's methods; created in onCreate on the main thread,
     * it runs every posted message there.
     */
    private class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BaseWebViewActivity.H_WHAT_SHOWTITLE:
                    String text = (String) msg.obj;
                    setTitle(text);
                    break;
                case BaseWebViewActivity.H_WHAT_RELOAD:
                    showLoadingDialog();
                    loadPage();
                    break;
                case BaseWebViewActivity.H_WHAT_DISMISS_PROID:
                    dismissLoadingDialog();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Without a network the load is skipped and the error page is shown directly, with the same
     * tap-to-retry action used after a failed load.
     */
    public void loadPage() {
        if (TextUtils.isEmpty(getUrl())) return;
        if (!NetworkUtils2.isNetworkAvailable()) {
            showErrorPage(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRetryClick(v);
                }
            });
            return;
        }
        showLoadingDialog();
        StringBuilder builder = new StringBuilder();
        builder.append(getUrl());
        // Chooses the separator so the locale joins any existing query: an address with no "?"
        // gets "?locale=", one that already has a query gets "&locale=".
        if (builder.toString().contains("?")) {
            builder.append("&locale=");
        } else {
            builder.append("?locale=");
        }
        // The code is language, then script and country if present, joined by underscores; Chinese
        // in Simplified script for China yields zh_Hans_CN, plain English for the US yields en_US.
        Configuration cfgs = getResources().getConfiguration();
        Locale locale = cfgs.locale;
        builder.append(locale.getLanguage());
        if (!TextUtils.isEmpty(locale.getScript())) {
            builder.append("_").append(locale.getScript());
        }
        if (!TextUtils.isEmpty(locale.getCountry())) {
            builder.append("_").append(locale.getCountry());
        }
        String url = builder.toString();
        // The loading dialog opened above is closed by the delayed dismiss message posted from
        // onPageFinished.
        webView.loadUrl(url);
    }

    public void showWebContent() {
        webView.setVisibility(View.VISIBLE);
        errorPageView.setVisibility(View.GONE);
    }

    /**
     * The listener is attached to the whole error view, so a tap anywhere on it runs the retry
     * action.
     */
    public void showErrorPage(View.OnClickListener listener) {
        // A full-screen video is torn down first, the same way as onHideCustomView, so the error
        // view is shown in portrait.
        if (!isPortrait) {
            exitFullScreen();
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
            webView.setVisibility(View.VISIBLE);
            videoContainer.removeAllViews();
            videoContainer.setVisibility(View.GONE);
        }
        webView.setVisibility(View.GONE);
        errorPageView.setVisibility(View.VISIBLE);
        errorIconView.setVisibility(View.VISIBLE);
        errorMsgView.setVisibility(View.VISIBLE);
        errorPageView.setOnClickListener(listener);
    }

    /**
     * INVISIBLE keeps the icon and message in the layout, so the error view does not shift while
     * the reload runs.
     */
    public void hideErrorIcon() {
        errorIconView.setVisibility(View.INVISIBLE);
        errorMsgView.setVisibility(View.INVISIBLE);
    }

    /**
     * Order of back handling: leave full-screen video first, then step back in the page history,
     * and only with no history fall through to the base action.
     */
    @Override
    public void onBackAction() {
        if (!isPortrait) {
            exitFullScreen();
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
            webView.setVisibility(View.VISIBLE);
            videoContainer.removeAllViews();
            videoContainer.setVisibility(View.GONE);
        } else {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackAction();
            }
        }
    }

    /**
     * Only the geolocation request with code 100 is handled; the answer depends on fine location
     * alone, and the parked callback and origin are cleared so a later result cannot answer twice.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100 && geolocationCallback != null) {
            boolean granted = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            geolocationCallback.invoke(geolocationOrigin, granted, false);
            geolocationCallback = null;
            geolocationOrigin = null;
        }
    }

    /**
     * All chooser and picker launches share one request code, so a single result branch serves
     * every file request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case REQUEST_CODE_FILE_CHOOSER:
                // parseResult returns null for a cancelled or empty result, and that null is
                // passed on so the page's request still completes.
                Uri[] uris = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                if (filePathCallback != null) {
                    try {
                        filePathCallback.onReceiveValue(uris);
                    } catch (Exception e) {
                        showToastText(getString(R.string.cant_open));
                    }
                    // Cleared even if delivery threw, so the next chooser starts with an empty
                    // slot.
                    filePathCallback = null;
                }
                break;
        }

    }

    /**
     * With the immersive title bar the layout goes through setSuperLayout; otherwise the base
     * title bar gets a back button that steps back in page history before finishing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before the layout inflates the WebView, since this global switch has to be set
        // before any WebView is created.
        WebView.enableSlowWholeDocumentDraw();
        if (useImmersionTitleBar()) {
            setSuperLayout(R.layout.activity_base_webview);
        } else {
            setContentView(R.layout.activity_base_webview);
            setLeftButton(R.drawable.ic_nav_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webView != null && webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
            });
            setTitle(getTitleText());
        }
        ContentResizer.assist(this);
        // uiHandler has to exist before initViews and loadPage, because the clients installed there
        // post title, reload and dismiss messages to it.
        uiHandler = this.new MessageHandler();
        initViews();
        loadPage();
    }

    /**
     * Pending messages are removed first so a delayed reload or dismiss cannot run against a
     * destroyed activity; the WebView is destroyed last, after the base class has finished.
     */
    @Override
    protected void onDestroy() {
        uiHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        webView.destroy();
    }

    /**
     * Items are added in the order picture, video, file, and the select listener below relies on
     * those positions 0, 1 and 2.
     */
    private void showFileSourceDialog(final WebChromeClient.FileChooserParams fileChooserParams) {
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.select_picture));
        items.add(getString(R.string.select_video));
        items.add(getString(R.string.select_file));
        FieldSelectDialog dialog = new FieldSelectDialog(this);
        dialog.setItems(items);
        dialog.setSelectListener(new FieldSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelected(final int position) {
                // Each choice waits for the storage permission task before opening its picker; the
                // file choice uses the page's own chooser parameters.
                if (position == 0) {
                    requestPermissions(new PendingTask() {
                        @Override
                        public void run() {
                            pickImage();
                        }
                    }, null, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else if (position == 1) {
                    requestPermissions(new PendingTask() {
                        @Override
                        public void run() {
                            pickVideo();
                        }
                    }, null, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else if (position == 2) {
                    requestPermissions(new PendingTask() {
                        @Override
                        public void run() {
                            launchChooserIntent(fileChooserParams);
                        }
                    }, null, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
        });
        dialog.show();
    }

    /**
     * Opens a system chooser over openable content of the given type; failure to start, such as no
     * matching app, only shows a toast and leaves the callback pending.
     */
    private void startFileChooser(String acceptType) {
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType);
        try {
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_CODE_FILE_CHOOSER);
        } catch (Exception e) {
            showToastText(getString(R.string.cant_open));
        }
    }

    /**
     * Uses the intent built from the page's chooser parameters, so the accept types the page asked
     * for are kept.
     */
    final void launchChooserIntent(final WebChromeClient.FileChooserParams fileChooserParams) {
        try {
            Intent intent = fileChooserParams.createIntent();
            startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
        } catch (Exception e) {
            showToastText(getString(R.string.cant_open));
        }
    }

    /**
     * Picks from the shared image collection through a chooser with no title; the chosen item
     * comes back through onActivityResult.
     */
    final void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent = Intent.createChooser(intent, null);
        try {
            startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
        } catch (Exception e) {
            showToastText(getString(R.string.cant_open));
        }
    }

    final void pickVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        intent = Intent.createChooser(intent, null);
        try {
            startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
        } catch (Exception e) {
            showToastText(getString(R.string.cant_open));
        }
    }

}
