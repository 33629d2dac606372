package app.sync;

import java.util.concurrent.atomic.AtomicReferenceArray;

import async.CoroutineContext;
import concurrent.Segment;
import concurrent.Symbol;

final class SemaphoreSegment extends Segment {
    private final AtomicReferenceArray slots;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        // The array length equals slotCount, so every index accepted by slotCount is valid here.
        slots = new AtomicReferenceArray(SemaphoreConstants.segmentSize());
    }

    @Override
    public int slotCount() {
        return SemaphoreConstants.segmentSize();
    }

    @Override
    public void onCancellation(int index, Throwable cause, CoroutineContext context) {
        // The marker is stored before onSlotCleaned runs, so the slot already reads as cancelled
        // when the segment counts it as cleaned.
        Symbol cancelled = SemaphoreConstants.cancelledMarker();
        getSlots().set(index, cancelled);
        onSlotCleaned();
    }

    public final AtomicReferenceArray getSlots() {
        return slots;
    }

    @Override
    public String toString() {
        long segmentId = this.id;
        return "SemaphoreSegment[id=" + segmentId + ", hashCode=" + hashCode() + "]";
    }
}
