package com.mibetro.hiigge.proto;

public final class R {
    private R() {
    }

    public static final class id {
        /**
         * These ids must keep matching the resource table they point into.
         */
        public static final int dataBinding = 2131362052;
        public static final int onAttachStateChangeListener = 2131362450;
        public static final int onDateChanged = 2131362451;
        public static final int textWatcher = 2131362684;
        public static final int view_tree_lifecycle_owner = 2131362849;
        public static final int view_tree_view_model_store_owner = 2131362852;

        private id() {
        }
    }

    public static final class string {
        /**
         * Must stay in step with the resource entry it names.
         */
        public static final int androidx_startup = 2131886190;

        private string() {
        }
    }
}
