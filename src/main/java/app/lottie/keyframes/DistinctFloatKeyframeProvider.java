/*
 * Gives each gradient keyframe's start and end the same set of stop positions, then builds a
 * gradient color interpolator over the keyframes. The constructor rewrites the caller's list in
 * place before storing it, and mergeUniqueValues supplies the merged positions.
 */
package app.lottie.keyframes;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

import java.util.Arrays;
import java.util.List;

public class DistinctFloatKeyframeProvider extends BaseKeyframeValues {

    public DistinctFloatKeyframeProvider(List keyframes) {
        // The list passed in is modified and then kept, so it must support set, and the caller
        // sees the aligned keyframes.
        super(alignKeyframes(keyframes));
    }

    /**
     * A keyframe with a null start or end, or with equal position counts, passes through unchanged
     * even if the position values differ.
     */
    private static Keyframe alignKeyframe(Keyframe input) {
        GradientColor _inStart = (GradientColor) input.startValue;
        GradientColor _inEnd = (GradientColor) input.endValue;

        // give start and end the same merged set of keys
        if (_inStart != null && _inEnd != null &&
                _inStart.getPositions().length != _inEnd.getPositions().length) {
            float[] mergedKeys = mergeUniqueValues(
                    _inStart.getPositions(),
                    _inEnd.getPositions());

            _inStart = _inStart.copyWithPositions(mergedKeys);
            _inEnd = _inEnd.copyWithPositions(mergedKeys);

            // The aligned pair goes into the result of input.copyWith, which takes the list slot of the
            // original keyframe.
            input = input.copyWith(_inStart, _inEnd);

        }
        return input;
    }

    private static List alignKeyframes(List values) {
        for (int i = 0; i < values.size(); i++) {
            values.set(i, alignKeyframe((Keyframe) values.get(i)));
        }
        return values;
    }

    // sorted union of both arrays without duplicates
    static float[] mergeUniqueValues(float[] keys1, float[] keys2) {
        // Concatenates, sorts, then compacts in place; writing at outputOffset is fine because it
        // never gets ahead of i. Example: {0, 0.5, 1} and {0, 1} sort to {0, 0, 0.5, 1, 1} and
        // compact to {0, 0.5, 1}.
        int mergedLength = keys1.length + keys2.length;
        float lastValue = Float.NaN;
        float[] mergedKeys = new float[mergedLength];
        System.arraycopy(keys1, 0, mergedKeys, 0, keys1.length);
        System.arraycopy(keys2, 0, mergedKeys, keys1.length, keys2.length);
        Arrays.sort(mergedKeys);
        int outputOffset = 0;
        for (int i = 0; i < mergedLength; i++) {
            float key = mergedKeys[i];
            if (key != lastValue) {
                mergedKeys[outputOffset++] = key;
                lastValue = mergedKeys[i];
            }
        }
        return Arrays.copyOfRange(mergedKeys, 0, outputOffset);
    }

    @Override
    public BaseKeyframeAnimation createInterpolator() {
        return new GradientColorKeyframeAnimation(values);
    }


}
