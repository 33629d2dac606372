/*
 * Queue segment for a kotlinx semaphore holding SEGMENT_SIZE atomic slots. On cancellation a slot
 * is overwritten with the CANCELLED symbol and onSlotCleaned is called, letting the base Segment
 * account for it.
 */
package app.sync;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.Segment;
import kotlinx.coroutines.internal.Symbol;
import kotlinx.coroutines.sync.SemaphoreKt;

final class SemaphoreSegment extends Segment {
    private final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        // The array length equals getNumberOfSlots(), so every index accepted by it is valid here.
        slots = new AtomicReferenceArray(SemaphoreKt.access$getSEGMENT_SIZE$p());
    }

    @Override
    public int getNumberOfSlots() {
        return SemaphoreKt.access$getSEGMENT_SIZE$p();
    }

    @Override
    public void onCancellation(int index, Throwable cause, CoroutineContext context) {
        Symbol cancelled = SemaphoreKt.access$getCANCELLED$p();
        // The slot is marked before onSlotCleaned so the cleanup never sees a still-live waiter in
        // it.
        getSlots().set(index, cancelled);
        onSlotCleaned();
    }

    public final AtomicReferenceArray getSlots() {
        return slots;
    }

    @Override
    public String toString() {
        long segmentId = this.id;
        // For example, id 4 gives "SemaphoreSegment[id=4, hashCode=…]" with the identity hash
        // appended.
        return "SemaphoreSegment[id=" + segmentId + ", hashCode=" + hashCode() + "]";
    }
}
