/*
 * Picks the interpolator for a position keyframe list from its first keyframe, and reports whether
 * the list holds one fixed value.
 */
package app.lottie.keyframes;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class KeyframeListSelector implements KeyframeValues {

    private final List keyframeList;

    public KeyframeListSelector(List keyframeList) {
        this.keyframeList = keyframeList;
    }

    @Override
    public BaseKeyframeAnimation createInterpolator() {
        // An empty list throws IndexOutOfBoundsException here. A static first keyframe selects
        // point interpolation; otherwise path interpolation is used.
        final Keyframe firstValue = (Keyframe) keyframeList.get(0);
        if (firstValue.isStatic()) {
            return new PointKeyframeAnimation(keyframeList);
        }
        return new PathKeyframeAnimation(keyframeList);
    }

    @Override
    public List getKeyframes() {
        return keyframeList;
    }

    @Override
    public boolean isSingleValue() {
        // Unlike BaseKeyframeValues, an empty list gives false here.
        return keyframeList.size() == 1 && ((Keyframe) keyframeList.get(0)).isStatic();
    }

}
