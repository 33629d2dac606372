package com.mibetro.ble.core;

public final class R {
    private R() {
    }

    public static final class string {
        /**
         * Resource id of the app name string.
         */
        public static final int app_name = 2131886234;

        /**
         * Holds only constants, so it is never instantiated.
         */
        private string() {
        }
    }
}
