// Stand-in for the carrier one-tap login SDK (rapid auth): starts pre-login and the login page on the
// operator layer, which reports back to AuthManager.
package io;

import android.app.Activity;

import app.auth.AuthPageConfig;
import listener.OperatorEventListener;
import operator.AuthHelper;

public class OperatorLoginProvider {
    public final Handler handler;

    public OperatorLoginProvider(OperatorEventListener events) {
        handler = new Handler(events);
    }

    public static class Handler {
        private final OperatorEventListener events;

        Handler(OperatorEventListener events) {
            this.events = events;
        }

        private AuthHelper helper(Activity activity) {
            AuthHelper helper = AuthHelper.getInstance(activity);
            helper.setCallback(events);
            AuthHelperHolder.getInstance().helper = helper;
            return helper;
        }

        public void preLogin(Activity activity, InitResultBean.OperatorBean operator) {
            helper(activity).preLogin(activity);
        }

        public void login(Activity activity, InitResultBean.OperatorBean operator, AuthPageConfig config) {
            helper(activity).showAuthPage(activity, config);
        }
    }
}
