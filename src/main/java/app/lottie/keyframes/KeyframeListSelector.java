package app.lottie.keyframes;

import java.util.List;

/**
 * Chooses the interpolator from the first keyframe, not from a fixed type.
 */
public class KeyframeListSelector implements KeyframeValues {

    private final List keyframeList;

    public KeyframeListSelector(List keyframeList) {
        this.keyframeList = keyframeList;
    }

    @Override
    public c0.a_2 createInterpolator() {
        // An empty list throws IndexOutOfBoundsException here.
        final n0.a_2 firstValue = (n0.a_2) keyframeList.get(0);
        if (firstValue.i()) {
            return new c0.k(keyframeList);
        }
        return new c0.j_2(keyframeList);
    }

    @Override
    public List getKeyframes() {
        return keyframeList;
    }

    @Override
    public boolean isSingleValue() {
        // An empty list gives false here, while BaseKeyframeValues treats an empty list as single.
        return keyframeList.size() == 1 && ((n0.a_2) keyframeList.get(0)).i();
    }

}
