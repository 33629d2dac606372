/*
 * Suspending wait for a selection through a Continuation, plus release.
 */
package app.sync;

import kotlin.coroutines.Continuation;

public interface SelectRegistration {
    Object awaitSelection(Continuation continuation);
    void release();
}
