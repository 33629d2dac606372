package cookie;

import com.android.volley.toolbox.HurlStack;

import java.net.CookieHandler;
import java.net.CookieManager;

/**
 * Volley's HttpURLConnection stack with the given cookie manager: HttpURLConnection reads and
 * stores cookies through the default cookie handler, so the manager is installed as it.
 */
public class CookieStack extends HurlStack {
    private final CookieManager cookieManager;

    public CookieStack(CookieManager cookieManager) {
        this.cookieManager = cookieManager;
        CookieHandler.setDefault(cookieManager);
    }

    public CookieManager getCookieManager() {
        return cookieManager;
    }
}
