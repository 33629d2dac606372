/*
 * Hosts one WebView page whose address, user-agent suffix and default title come from the
 * subclass, and turns the page's events into screen changes. onCreate sets the layout and creates
 * the message handler, then initViews attaches a chrome client and a web client, and loadPage adds
 * a locale query parameter and loads the page. Page callbacks send title updates, delayed reloads
 * and loading dismissal through the handler. A main-frame load error sets a flag that
 * onPageFinished turns into a tappable error page, and HTML5 video switches to a landscape
 * fullscreen mode. File-upload and geolocation callbacks wait in fields until onActivityResult or
 * onRequestPermissionsResult answers them.
 */
package com.mibetro.hiigge.ui.component.common;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.util.ContentResizer;
import app.util.NetworkUtils2;

import base.app.BaseApplication;

import com.mibetro.hiigge.base.ui.BaseProjectActivity;
import com.mibetro.hiigge.base.utils.AppLog;
import com.mibetro.hiigge.intl.R;
import com.mibetro.midrive.base.ui.view.FieldSelectDialog;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gyf.immersionbar.ImmersionBar;

import task.PendingTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

/**
 * Subclasses must supply the three abstract getters and may override configureWebView,
 * handleUrlOverride and useCustomLayout; all three default to doing nothing, returning false or
 * using the standard layout.
 */
public abstract class BaseWebViewActivity extends BaseProjectActivity {
    private static final String TAG = "BaseWebViewActivity";

    private WebView webView;
    private TextView errorMessageView;
    private ImageView errorIconView;
    /**
     * Set only by the main-frame error overload; onPageFinished reads it and then clears it, so it
     * covers a single load.
     */
    private boolean isErrorPage;
    private View errorPageView;
    /**
     * Created in onCreate before initViews because every client callback and the reload path post
     * to it.
     */
    private Handler uiHandler;
    /**
     * Holds at most one pending upload callback. It is a raw type so the Uri[] callback and the
     * single-Uri callback can share it, and it is cleared once answered in onActivityResult.
     */
    private ValueCallback fileChooserCallback;

    /**
     * Stored when video goes fullscreen and told the view is hidden on every path out of
     * fullscreen.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    private FrameLayout videoContainer;

    /**
     * The geolocation callback and its origin are saved as a pair while the location permission
     * request with code 100 is pending.
     */
    private GeolocationPermissions.Callback geolocationCallback;
    private String geolocationOrigin;

    /**
     * False only between enterFullscreen and exitFullscreen; showErrorPage and handleBackPressed
     * read it to decide whether the video must be torn down first.
     */
    private boolean isNotFullscreen = true;

    /**
     * Needs the content view already set, because the views below are looked up by id, and needs
     * uiHandler already created.
     */
    private void initViews() {
        webView = findViewById(R.id.web_view);
        errorPageView = findViewById(R.id.error_page);
        errorMessageView = findViewById(R.id.error_msg);
        errorIconView = findViewById(R.id.error_icon);
        videoContainer = findViewById(R.id.videoContainer);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                AppLog.logInfoTagged(TAG, "onCloseWindow");
                // A script calling window.close() ends the whole activity.
                finish();
            }
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                String message = "consoleMessage :::" + consoleMessage.message() + ' '
                        + consoleMessage.lineNumber() + ' ' + consoleMessage.sourceId();
                AppLog.logInfoTagged(TAG, message);
                // Returning true marks the message as handled, so it is only written to the app
                // log.
                return true;
            }
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts appear as a toast, and cancel() then releases the script at once, so the
                // page never waits on a dialog.
                if (!TextUtils.isEmpty(message))
                    showToast(message);
                result.cancel();
                return true;
            }
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                AppLog.logDebugTagged(TAG, "onJsConfirm " + message);
                // Confirm and prompt are only logged and then get the default WebChromeClient
                // behaviour.
                return super.onJsConfirm(view, url, message, result);
            }
            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                AppLog.logDebugTagged(TAG, "onJsPrompt " + message);
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                AppLog.logInfoTagged(TAG, "onReceivedTitle =" + title);
                // The title goes through the handler so setTitle runs on the thread that created
                // it in onCreate.
                uiHandler.sendMessage(uiHandler.obtainMessage(
                        MessageHandler.MSG_UPDATE_TITLE, 0, 0, title));
            }
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Called first so landscape is requested and the bars are hidden before the
                // container is sized.
                enterFullscreen();

                //配置video container布局
                int rotation = ScreenUtils.getScreenRotation(BaseWebViewActivity.this);
                // The rotation is in degrees. For a 1080x2340 screen at rotation 90 the container
                // becomes 2340 wide and 1080 high; at 0 or 180 it keeps its current layout params.
                if (rotation != 0 && rotation != 180) {
                    // Rotated to landscape: the long screen side becomes the width
                    videoContainer.setLayoutParams(new FrameLayout.LayoutParams(Math.max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()), Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())));
                    videoContainer.requestLayout();
                }
                videoContainer.setVisibility(View.VISIBLE);
                // The video view takes the WebView's place on screen until it is hidden.
                videoContainer.addView(view);
                webView.setVisibility(View.GONE);
                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }
            @Override
            public void onHideCustomView() {
                // exitFullscreen sets isNotFullscreen back to true and forces portrait.
                exitFullscreen();
                // The teardown here is repeated in showErrorPage and handleBackPressed. Keep the three in
                // step.
                if (customViewCallback != null) {
                    // Tells the WebView its fullscreen view has been removed, so playback can go
                    // back inside the page.
                    customViewCallback.onCustomViewHidden();
                }
                webView.setVisibility(View.VISIBLE);
                videoContainer.removeAllViews();
                videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                AppLog.logInfoTagged(TAG, " onGeolocationPermissionsShowPrompt 22");
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                // Only fine location is checked here, but both permissions are requested, and the
                // result handler treats either one as granted.
                if (ContextCompat.checkSelfPermission(BaseWebViewActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Permission is not granted. The callback is answered in onRequestPermissionsResult.
                    geolocationCallback = callback;
                    geolocationOrigin = origin;
                    ActivityCompat.requestPermissions(BaseWebViewActivity.this,
                            new String[]{ Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION },
                            100);
                }
                else {
                    // Permission is granted.
                    callback.invoke(origin, true, false);
                }
            }

            @Override
            public boolean onShowFileChooser(final WebView webView, ValueCallback filePathCallback, FileChooserParams fileChooserParams) {
                // A callback left over from an earlier request is answered with null, which
                // finishes it as cancelled before the new one takes its place.
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }
                fileChooserCallback = filePathCallback;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                // Anything other than one non-blank accept type opens the three-option dialog. For
                // example, "image/png" goes to the image picker, "video/mp4" to the video picker,
                // and "application/pdf" or two types to the dialog.
                if (acceptTypes == null || acceptTypes.length != 1 || TextUtils.isEmpty(acceptTypes[0])) {
                    showFileChooserDialog(fileChooserParams);
                    return true;
                }
                // Trimming and lower-casing lets values such as " IMAGE/JPEG" match the prefixes
                // below.
                String type = acceptTypes[0].trim().toLowerCase();
                if (type.startsWith("image/")) {
                    // The picker is opened only from the task that runs after the storage
                    // permission check.
                    requestPermissions(new PendingTask() {
                        @Override
                        public void run() {
                            openImagePicker();
                        }
                    }, null, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    return true;
                }

                if (type.startsWith("video/")) {
                    requestPermissions(new PendingTask() {
                        @Override
                        public void run() {
                            openVideoPicker();
                        }
                    }, null, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    return true;
                }

                showFileChooserDialog(fileChooserParams);
                return true;
            }
            // Neither openFileChooser overload overrides the current WebChromeClient API. Both
            // follow the same one-pending-callback rule and open a plain GET_CONTENT chooser for
            // the given MIME type.
            public void openFileChooser(ValueCallback filePathCallback, String acceptType) {
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }
                fileChooserCallback = filePathCallback;
                launchMimeFileChooser(acceptType);
            }
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }
                fileChooserCallback = uploadMsg;
                launchMimeFileChooser(acceptType);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                AppLog.logInfoTagged(TAG, "onPageFinished = " + url + " ------mIsErrorPage = " + isErrorPage);
                // The loading indicator is dismissed 500 ms after any page finishes, whether or
                // not it ended in an error.
                uiHandler.sendEmptyMessageDelayed(MessageHandler.MSG_DISMISS_LOADING, 500);

                // The flag was set by a main-frame error during this load. Tapping the error page
                // then schedules a reload through onReloadClick.
                if (isErrorPage) {
                    showErrorPage(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BaseWebViewActivity.this.onReloadClick(v);
                        }
                    });
                } else {
                    showWebView();
                    // A title that starts with "http", such as a bare address, is not used, so the
                    // earlier title stays.
                    if (!TextUtils.isEmpty(webView.getTitle()) && !(webView.getTitle().startsWith("http")))
                        uiHandler.sendMessage(uiHandler.obtainMessage(MessageHandler.MSG_UPDATE_TITLE, 0, 0, webView.getTitle()));
                }
                // Cleared so the next load starts without the error state.
                isErrorPage = false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                super.onReceivedError(view, req, rerr);
                // Errors from subresources are only logged and never set isErrorPage, so a failed
                // image or script still shows the page.
                if (!req.isForMainFrame() && req.getUrl() != null && rerr != null) {
                    AppLog.logInfoTagged(TAG, "onReceivedResourceError = {" + req.getUrl().toString() + ",errorCode:" + rerr.getErrorCode() + ",description:" + rerr.getDescription() + '}');
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Hands each navigation to the subclass hook; a false result lets the WebView load
                // the address itself.
                return handleUrlOverride(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                AppLog.logInfoTagged(TAG, "onReceivedMainFrameError = {" + failingUrl + ",errorCode:" + errorCode + ",description:" + description + '}');
                isErrorPage = true;
            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
                String message;
                // Picks a localized message for the primary SSL error; any code not listed gets
                // the generic certificate message.
                switch (error.getPrimaryError()) {
                    case SslError.SSL_NOTYETVALID:
                        message = getString(R.string.notification_error_ssl_not_yet_valid);
                        break;
                    case SslError.SSL_EXPIRED:
                        message = getString(R.string.notification_error_ssl_expired);
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = getString(R.string.notification_error_ssl_idmismatch);
                        break;
                    case SslError.SSL_UNTRUSTED:
                        message = getString(R.string.notification_error_ssl_untrusted);
                        break;
                    case SslError.SSL_DATE_INVALID:
                        message = getString(R.string.notification_error_ssl_date_invalid);
                        break;
                    default:
                        message = getString(R.string.notification_error_ssl_cert_invalid);
                        break;
                }

                // The load is cancelled before the dialog appears. The dialog only informs the
                // user, and its single button just closes it.
                handler.cancel();
                AlertDialog.Builder builder = new AlertDialog.Builder(BaseWebViewActivity.this);
                builder.setMessage(message);
                builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
            }
        });

        WebSettings settings = webView.getSettings();
        // The cache mode is chosen once, when the views are set up. Offline, cached content is
        // used even if it is stale.
        if (NetworkUtils2.isNetworkAvailable()) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        String oldUserAgent = settings.getUserAgentString();
        // The suffix is appended directly to the default user agent, or used alone when there is
        // no default.
        settings.setUserAgentString(TextUtils.isEmpty(oldUserAgent) ?
                getUserAgentSuffix() : oldUserAgent + getUserAgentSuffix());
        // Runs after all the defaults above, so a subclass can change any of them.
        configureWebView(webView);

        webView.requestFocus();

        // Remote debugging of page content follows the application's logging flag.
        WebView.setWebContentsDebuggingEnabled(BaseApplication.logEnabled);

        // Removes any Java objects registered under these three names, so page script cannot call
        // them.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    private void onReloadClick(View v) {
        // The reload waits 500 ms in the handler. Meanwhile only the icon and message are hidden,
        // and the error container stays until showWebView runs on the next page finish.
        uiHandler.sendEmptyMessageDelayed(MessageHandler.MSG_REFRESH_PAGE_DELAYED, 500);
        hideErrorViews();
    }

    private void onBackClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be called before any WebView is created, so it comes before the layout that
        // inflates web_view.
        WebView.enableSlowWholeDocumentDraw();
        // The custom-layout path skips the back button and the default title.
        if (useCustomLayout()) {
            setRootContentView(R.layout.activity_base_webview);
        } else {
            setContentView(R.layout.activity_base_webview);
            setReturnButton(R.drawable.ic_nav_back, this::onBackClick);
            setTitle(getDefaultTitle());
        }
        ContentResizer.assist(this);
        // Created on the main thread in onCreate, so its messages run there. It must exist before
        // initViews and loadPage use it.
        uiHandler = new MessageHandler();
        initViews();
        loadPage();
    }

    @Override
    protected void onDestroy() {
        // Only the delayed reload is removed, so a pending refresh cannot call loadPage after the
        // activity is destroyed.
        uiHandler.removeMessages(MessageHandler.MSG_REFRESH_PAGE_DELAYED);
        super.onDestroy();
    }

    /**
     * Appended as is to the WebView's default user agent.
     */
    public abstract String getUserAgentSuffix();

    /**
     * An empty value makes loadPage return without loading anything.
     */
    public abstract String getBaseUrl();

    public abstract String getDefaultTitle();

    /**
     * Runs the three message kinds on the looper of the thread that created it: set the title from
     * msg.obj, reload the page, or dismiss the loading indicator.
     */
    private class MessageHandler extends Handler {
        static final int MSG_UPDATE_TITLE = 1;
        static final int MSG_REFRESH_PAGE_DELAYED = 2;
        static final int MSG_DISMISS_LOADING = 3;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_TITLE:
                    setTitle((String) msg.obj);
                    break;
                case MSG_REFRESH_PAGE_DELAYED:
                    loadPage();
                    break;
                case MSG_DISMISS_LOADING:
                    dismissLoading();
                    break;
            }
        }
    }

    /**
     * The field is volatile so that a value written on the handler thread can be seen by the
     * thread waiting in getCurrentUrl.
     */
    private static class UrlHolder {
        volatile String url;
    }

    /**
     * Posts the read to the handler thread and blocks on the latch until it has run. It must be
     * called from another thread, because the posted task cannot run while that thread is blocked.
     * The result is null if the WebView is gone, and an interrupt returns whatever the holder has
     * at that moment.
     */
    public String getCurrentUrl() {
        final UrlHolder holder = new UrlHolder();
        final CountDownLatch latch = new CountDownLatch(1);
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (null != webView) {
                    holder.url = webView.getUrl();
                }
                latch.countDown();
            }
        });

        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return holder.url;
    }

    public void showWebView() {
        webView.setVisibility(View.VISIBLE);
        errorPageView.setVisibility(View.GONE);
    }

    /**
     * Offline, the page is not loaded and the error page with a reload action is shown instead.
     */
    public void loadPage() {
        if (TextUtils.isEmpty(getBaseUrl())) {
            return;
        }
        if (!NetworkUtils2.isNetworkAvailable()) {
            showErrorPage(this::onReloadClick);
            return;
        }
        showLoading();
        StringBuilder sb = new StringBuilder();
        sb.append(getBaseUrl());
        // The separator depends on whether the base already has a query. For a locale with
        // language "zh", script "Hans" and country "CN", a base without '?' gets
        // "?locale=zh_Hans_CN", and one with '?' gets "&locale=zh_Hans_CN".
        if (sb.toString().contains("?")) {
            sb.append("&locale=");
        } else {
            sb.append("?locale=");
        }
        Configuration configuration = getResources().getConfiguration();
        // Uses the configuration's primary locale; empty script and country parts are left out
        // along with their underscores.
        Locale locale = configuration.locale;
        sb.append(locale.getLanguage());
        if (!TextUtils.isEmpty(locale.getScript())) {
            sb.append("_").append(locale.getScript());
        }
        if (!TextUtils.isEmpty(locale.getCountry())) {
            sb.append("_").append(locale.getCountry());
        }
        String url = sb.toString();
        webView.loadUrl(url);
    }

    /**
     * Empty hook called at the end of initViews.
     */
    public void configureWebView(WebView webView) {

    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Sets the status bar to white after the base setup.
        applyStatusBarColor(true, ColorUtils.getColor(R.color.white));
    }

    public boolean handleUrlOverride(WebView view, String url) {
        return false;
    }

    /**
     * OpenImageAction, OpenVideoAction and LaunchFileAction are the tasks run after the storage
     * permission request. Each one reaches the activity through its listener and opens one kind of
     * picker.
     */
    private class OpenImageAction implements PendingTask {
        final FileChooserOptionListener listener;

        OpenImageAction(FileChooserOptionListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.activity.openImagePicker();
        }
    }

    private class OpenVideoAction implements PendingTask {
        final FileChooserOptionListener listener;

        OpenVideoAction(FileChooserOptionListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.activity.openVideoPicker();
        }
    }

    private class LaunchFileAction implements PendingTask {
        final FileChooserOptionListener listener;

        LaunchFileAction(FileChooserOptionListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            // Uses the FileChooserParams that the dialog listener kept from the original page
            // request.
            listener.activity.launchFileChooserIntent(listener.params);
        }
    }

    /**
     * Maps the dialog rows by position: 0 opens images, 1 opens videos, and 2 opens the intent
     * built from the page's own parameters. Other positions do nothing.
     */
    private class FileChooserOptionListener implements FieldSelectDialog.OnItemSelectListener {
        final BaseWebViewActivity activity;
        final WebChromeClient.FileChooserParams params;

        FileChooserOptionListener(BaseWebViewActivity activity, WebChromeClient.FileChooserParams params) {
            this.activity = activity;
            this.params = params;
        }

        @Override
        public void onItemSelected(int position) {
            if (position == 0) {
                activity.requestPermissions(new OpenImageAction(this), null, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else if (position == 1) {
                activity.requestPermissions(new OpenVideoAction(this), null, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else if (position == 2) {
                activity.requestPermissions(new LaunchFileAction(this), null, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    private void showFileChooserDialog(WebChromeClient.FileChooserParams params) {
        // The order of these entries must match the positions handled in
        // FileChooserOptionListener.
        List<String> anims = new ArrayList<>();
        anims.add(getString(R.string.select_picture));
        anims.add(getString(R.string.select_video));
        anims.add(getString(R.string.select_file));
        FieldSelectDialog dialog = new FieldSelectDialog(this);
        dialog.setItems(anims);
        dialog.setSelectListener(new FileChooserOptionListener(this, params));
        dialog.show();
    }

    /**
     * All pickers share request code 10000, so onActivityResult handles the result the same way
     * whichever one was used. If the chooser fails to start, the user sees a toast.
     */
    private void launchMimeFileChooser(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType);
        try {
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), 10000);
        } catch (Exception e) {
            showToast(getString(R.string.cant_open));
        }
    }

    private void launchFileChooserIntent(WebChromeClient.FileChooserParams params) {
        try {
            // createIntent builds the intent from the accept types and other options the page
            // asked for.
            Intent intent = params.createIntent();
            startActivityForResult(intent, 10000);
        }catch (Exception e) {
            showToast(getString(R.string.cant_open));
        }
    }

    private void openImagePicker() {
        // ACTION_PICK on the MediaStore images collection is wrapped in an untitled chooser;
        // openVideoPicker does the same for videos.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        Intent fileIntent = Intent.createChooser(intent, null);
        try {
            startActivityForResult(fileIntent, 10000);
        }catch (Exception e) {
            showToast(getString(R.string.cant_open));
        }
    }

    private void openVideoPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
        Intent fileIntent = Intent.createChooser(intent, null);
        try {
            startActivityForResult(fileIntent, 10000);
        }catch (Exception e) {
            showToast(getString(R.string.cant_open));
        }
    }

    /**
     * When fullscreen, the video is torn down first. That briefly makes the WebView visible, and
     * the next line hides it again behind the error page.
     */
    public void showErrorPage(View.OnClickListener listener) {
        if (!isNotFullscreen) {
            exitFullscreen();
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
        errorMessageView.setVisibility(View.VISIBLE);
        // Tapping anywhere on the error container runs the given listener, which is normally
        // onReloadClick.
        errorPageView.setOnClickListener(listener);
    }

    /**
     * Only the icon and message are hidden; the container itself stays visible and can still be
     * tapped.
     */
    public void hideErrorViews() {
        errorIconView.setVisibility(View.INVISIBLE);
        errorMessageView.setVisibility(View.INVISIBLE);
    }

    /**
     * The hide flags are ORed onto the current flags, so other system UI bits are kept.
     */
    public void hideSystemUi() {
        // Hide the navigation bar in sticky immersive mode.
        int flags = getWindow().getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                ;
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    public void showSystemUi() {
        // Clears exactly the two bits that hideSystemUi sets and keeps all others.
        int flags = getWindow().getDecorView().getSystemUiVisibility() &
                ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                );
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Sets the flag first, then forces landscape, makes the window fullscreen with no layout
     * limits, and hides the navigation bar, title and status bar view.
     */
    public void enterFullscreen() {
        isNotFullscreen = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        hideSystemUi();
        hideTitle();
        ImmersionBar.with(this).transparentBar().init();
        getStatusBarView().setVisibility(View.GONE);
    }

    /**
     * Undoes enterFullscreen step by step, but always forces portrait rather than the orientation
     * used before.
     */
    public void exitFullscreen() {
        isNotFullscreen = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        showSystemUi();
        showTitleContainer();
        getStatusBarView().setVisibility(View.VISIBLE);
    }

    @Override
    public void handleBackPressed() {
        if (!isNotFullscreen) {
            exitFullscreen();
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
            webView.setVisibility(View.VISIBLE);
            videoContainer.removeAllViews();
            videoContainer.setVisibility(View.GONE);
        } else {
            if (webView.canGoBack()){
                webView.goBack();
            } else {
                super.handleBackPressed();
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000) {
            // parseResult gives null when the picker was cancelled or returned nothing, and the
            // page gets that null as its answer. The callback is cleared either way.
            Uri[] result = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            if (fileChooserCallback != null) {
                try {
                    fileChooserCallback.onReceiveValue(result);
                } catch (Exception e) {
                    showToast(getString(R.string.cant_open));
                }
                fileChooserCallback = null;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a pending geolocation prompt is answered, and either location permission counts as
        // granted, whatever grantResults holds.
        if (requestCode == 100 && geolocationCallback != null) {
            boolean granted = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
            geolocationCallback.invoke(geolocationOrigin, granted, false);
            geolocationCallback = null;
            geolocationOrigin = null;
        }
    }

    /**
     * Returning true makes onCreate use setRootContentView and skip the back button and default
     * title.
     */
    public boolean useCustomLayout() {
        return false;
    }
}
