// Stand-in for the carrier one-tap login SDK (rapid auth): the operator helper whose page is open.
package io;

import operator.AuthHelper;

public class AuthHelperHolder {
    private static final AuthHelperHolder INSTANCE = new AuthHelperHolder();

    public AuthHelper helper;

    public static AuthHelperHolder getInstance() {
        return INSTANCE;
    }
}
