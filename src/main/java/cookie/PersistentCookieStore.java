/*
 * Holds cookies in the store of a fresh CookieManager and mirrors each accepted cookie to
 * SharedPreferences, keyed "uri|name" with the cookie's toString as its value. The constructor
 * reloads those entries into memory, reads are answered from memory alone, and each removal also
 * drops the matching preference.
 */
package cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;

/**
 * A cookie store that keeps the cookies it accepts across runs in SharedPreferences. While
 * disabled it accepts no new cookies.
 */
public class PersistentCookieStore implements CookieStore {
    private static final String PREFS = "cookie_store";

    private final CookieStore memory = new CookieManager().getCookieStore();
    private final SharedPreferences prefs;
    private volatile boolean enabled = true;

    public PersistentCookieStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (String key : prefs.getAll().keySet()) {
            String value = prefs.getString(key, null);
            // The key is split at its first '|', and the part before it is the URI; an entry whose
            // key has no '|' is skipped.
            int split = key.indexOf('|');
            if (value == null || split < 0) {
                continue;
            }
            for (HttpCookie cookie : HttpCookie.parse(value)) {
                memory.add(URI.create(key.substring(0, split)), cookie);
            }
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        if (!enabled) {
            return;
        }
        memory.add(uri, cookie);
        // A max-age of 0 marks a deletion, so the saved entry is removed rather than written,
        // though memory still receives the cookie first.
        if (cookie.getMaxAge() == 0) {
            prefs.edit().remove(uri + "|" + cookie.getName()).apply();
        } else {
            prefs.edit().putString(uri + "|" + cookie.getName(), cookie.toString()).apply();
        }
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return memory.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return memory.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return memory.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        prefs.edit().remove(uri + "|" + cookie.getName()).apply();
        return memory.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        // clear() empties the whole "cookie_store" preferences file, not only the keys this store
        // wrote.
        prefs.edit().clear().apply();
        return memory.removeAll();
    }
}
