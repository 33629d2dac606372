/*
 * Adapts a Kotlin Function1 to java.util.function.Predicate by calling the function directly in
 * test; and, negate and or use the static default helpers in Predicate$_CC.
 */
package com.mibetro.hiigge.data.repository.mock;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class UserMockPredicate implements java.util.function.Predicate {
    public final Function1 function;

    public UserMockPredicate(Function1 function) {
        this.function = function;
    }

    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // The cast and unboxing require the function to return a non-null Boolean; a null result
        // throws NullPointerException and any other type throws ClassCastException.
        return ((Boolean) this.function.invoke(obj)).booleanValue();
    }
}
