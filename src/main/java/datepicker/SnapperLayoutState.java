/*
 * Abstract layout state that snapping logic queries for visible items, viewport size, scrolling
 * and snap offsets.
 */
package datepicker;

import androidx.compose.animation.core.DecayAnimationSpec;

public abstract class SnapperLayoutState {

    public abstract boolean hasItems();

    public abstract int getFirstVisibleIndex();

    public abstract int getLastVisibleIndex();

    public abstract boolean isScrolling();

    /**
     * Picks the snap target from fling velocity, decay spec and current position.
     */
    public abstract int calculateSnapIndex(float velocityX, DecayAnimationSpec flingDecay, float currentLocation);

    public abstract int getViewportSize();

    public abstract int getSnapOffset(int targetIndex);

    public abstract SnapperLayoutItemInfo getVisibleItem();

}
