// Stand-in for the carrier one-tap login SDK (rapid auth): the one-tap page's configuration, built by
// LoginViewModel. The stand-in page shows the custom view, the masked number, the agreement box with
// the protocol text, and the login button; the other settings (sizes, colours, margins) are kept as given.
package app.auth;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class AuthPageConfig {
    private final Map<String, Object> values;

    private AuthPageConfig(Map<String, Object> values) {
        this.values = values;
    }

    public View getCustomView() {
        return (View) values.get("customView");
    }

    public boolean isCheckboxChecked() {
        return Boolean.TRUE.equals(values.get("checkboxChecked"));
    }

    public CharSequence getProtocolText() {
        Object v = values.get("protocolText");
        return v == null ? "" : v.toString();
    }

    public CharSequence getLoginBtnText() {
        Object v = values.get("loginBtnText");
        return v == null ? "" : v.toString();
    }

    public Object get(String key) {
        return values.get(key);
    }

    /** Whether AuthManager closes the page after a login error. */
    public boolean shouldCloseOnError() {
        return Boolean.TRUE.equals(values.get("closeOnError"));
    }

    public static class Builder {
        private final Map<String, Object> v = new HashMap<>();

        private Builder put(String key, Object value) {
            v.put(key, value);
            return this;
        }

        public Builder setCustomView(View view) { return put("customView", view); }
        public Builder setStatusBarColor(int color, boolean darkFont) { put("statusBarDarkFont", darkFont); return put("statusBarColor", color); }
        public Builder setLogoVisible(boolean visible) { return put("logoVisible", visible); }
        public Builder setNavTextColor(int color) { return put("navTextColor", color); }
        public Builder setNavTextSize(int size, boolean bold) { put("navTextBold", bold); return put("navTextSize", size); }
        public Builder setNavBackButtonRes(int res) { return put("navBackButtonRes", res); }
        public Builder setLogoWidth(int width) { return put("logoWidth", width); }
        public Builder setLoginBtnBackground(int res) { return put("loginBtnBackground", res); }
        public Builder setLoginBtnText(String text) { return put("loginBtnText", text); }
        public Builder setLoginBtnTextSize(int size) { return put("loginBtnTextSize", size); }
        public Builder setLoginBtnTextBold(boolean bold) { return put("loginBtnTextBold", bold); }
        public Builder setLoginBtnWidth(int width) { return put("loginBtnWidth", width); }
        public Builder setLoginBtnHeight(int height) { return put("loginBtnHeight", height); }
        public Builder setLoginBtnTextColor(int color) { return put("loginBtnTextColor", color); }
        public Builder setLoginBtnMarginTop(int margin) { return put("loginBtnMarginTop", margin); }
        public Builder setNumberMarginTop(int margin) { return put("numberMarginTop", margin); }
        public Builder setSwitchMarginTop(int margin) { return put("switchMarginTop", margin); }
        public Builder setCheckboxChecked(boolean checked) { return put("checkboxChecked", checked); }
        public Builder setCheckboxHint(String hint) { return put("checkboxHint", hint); }
        public Builder setUserProtocol(String name, String url) { put("userProtocolName", name); return put("userProtocolUrl", url); }
        public Builder setUserPolicy(String name, String url) { put("userPolicyName", name); return put("userPolicyUrl", url); }
        public Builder setProtocolText(String text) { return put("protocolText", text); }
        public Builder setProtocolCenter(boolean center) { return put("protocolCenter", center); }
        public Builder setProtocolCheckboxVisible(boolean visible) { return put("protocolCheckboxVisible", visible); }
        public Builder setProtocolColors(int base, int link) { put("protocolBaseColor", base); return put("protocolLinkColor", link); }
        public Builder setProtocolMarginBottom(int margin) { return put("protocolMarginBottom", margin); }
        public Builder setProtocolMarginLeft(int margin) { return put("protocolMarginLeft", margin); }
        public Builder setProtocolMarginRight(int margin) { return put("protocolMarginRight", margin); }
        public Builder setProtocolTextSize(int size) { return put("protocolTextSize", size); }
        public Builder setCheckedColor(int color) { return put("checkedColor", color); }
        public Builder setUncheckedColor(int color) { return put("uncheckedColor", color); }
        public Builder setPrivacyEnabled(boolean enabled) { return put("privacyEnabled", enabled); }
        public Builder setCheckboxMargin(int margin) { return put("checkboxMargin", margin); }
        public Builder setCheckboxSize(int size) { return put("checkboxSize", size); }
        public Builder setCheckboxTextSize(int size) { return put("checkboxTextSize", size); }
        public Builder setTitleColor(int color) { return put("titleColor", color); }
        public Builder setTitleSize(int size) { return put("titleSize", size); }
        public Builder setTitleLayout(int layout) { return put("titleLayout", layout); }

        public AuthPageConfig build() {
            return new AuthPageConfig(new HashMap<>(v));
        }
    }
}
