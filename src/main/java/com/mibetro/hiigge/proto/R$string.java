package com.mibetro.hiigge.proto;

public final class R$string {
    /**
     * Must stay in step with the resource entry it names.
     */
    public static final int androidx_startup = 2131886190;

    private R$string() {
    }
}
