// Stand-in for the resource class of AgentWeb (com.just.agentweb), which Maven Central does not serve:
// the resources the app reads from it, taken from the app's own resources.
package com.just.agentweb;

public final class R {
    public static final class color {
        public static final int white = com.mibetro.hiigge.intl.R.color.white;
    }
}
