/*
 * Lets the concrete providers share one raw keyframe list: they build their interpolators from the
 * package-visible values field and inherit the single-value test and the string form.
 */
package app.lottie.keyframes;

import com.airbnb.lottie.value.Keyframe;

import java.util.Arrays;
import java.util.List;

/**
 * Base class with the keyframes data
 */
abstract class BaseKeyframeValues implements KeyframeValues {

    final List values;

    BaseKeyframeValues(List values) {
        this.values = values;
    }

    @Override
    public List getKeyframes() {
        return this.values;
    }

    @Override
    public boolean isSingleValue() {
        // An empty list counts as single-valued, and so does one static keyframe; two keyframes
        // give false even when both are static.
        return values.isEmpty() ||
                (values.size() == 1 && ((Keyframe) values.get(0)).isStatic());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (!values.isEmpty()) {
            sb.append("values=");
            sb.append(Arrays.toString(values.toArray()));
        }
        return sb.toString();
    }
}
