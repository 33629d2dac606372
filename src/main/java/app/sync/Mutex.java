/*
 * Lock interface whose lock takes a Continuation, plus static helpers that apply Kotlin-style
 * default arguments before delegating. In each helper a non-null marker throws, and bit 0 of mask
 * replaces owner with null.
 */
package app.sync;

import kotlin.coroutines.Continuation;

public interface Mutex {
    boolean tryLock(Object owner);
    void unlock(Object owner);
    Object lock(Object owner, Continuation continuation);

    abstract class MutexDefaults {

        public static Object lockWithDefaults(Mutex mutex, Object owner, Continuation continuation, int mask, Object marker) {
            // A non-null marker means a super call with defaults, which these helpers reject.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: lock");
            }
            // For example, mask 1 gives owner null, and mask 0 or 2 keeps the caller's owner.
            if ((mask & 1) != 0) {
                owner = null;
            }
            return mutex.lock(owner, continuation);
        }

        public static boolean tryLockWithDefaults(Mutex mutex, Object owner, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: tryLock");
            }
            if ((mask & 1) != 0) {
                owner = null;
            }
            return mutex.tryLock(owner);
        }

        public static void unlockWithDefaults(Mutex mutex, Object owner, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: unlock");
            }
            if ((mask & 1) != 0) {
                owner = null;
            }
            mutex.unlock(owner);
        }
    }
}
