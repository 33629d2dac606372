package oj;

import kotlin.coroutines.CoroutineContext;

/**
 * Takes a result through a and exposes its CoroutineContext.
 */
public interface d_2 {
    void a(Object result);

    CoroutineContext getContext();
}
