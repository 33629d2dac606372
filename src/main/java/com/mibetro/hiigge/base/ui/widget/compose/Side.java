/*
 * Three side choices: left only, right only, or both sides together.
 */
package com.mibetro.hiigge.base.ui.widget.compose;

public enum Side {
    LEFT,
    RIGHT,
    BOTH
}
