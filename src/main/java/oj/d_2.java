package oj;

import oi.g_2;

/**
 * Takes a result through a and exposes its g_2 context.
 */
public interface d_2 {
    void a(Object result);

    g_2 getContext();
}
