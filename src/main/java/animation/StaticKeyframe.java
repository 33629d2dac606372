/*
 * An animation with no keyframes whose value always comes from its value callback, which is given
 * a stored fixed value and the current progress. setProgress only records progress, and the end
 * progress is fixed at 1.
 */
package animation;

import java.util.Collections;

import value.Keyframe;
import value.ValueCallback;

public class StaticKeyframe extends BaseKeyframeAnimation {
    private final Object value;

    public StaticKeyframe(ValueCallback valueCallback) {
        this(valueCallback, null);
    }

    public StaticKeyframe(ValueCallback valueCallback, Object value) {
        super(Collections.emptyList());
        setValueCallback(valueCallback);
        this.value = value;
    }

    @Override
    float getEndProgress() {
        return 1f;
    }

    @Override
    public Object getValue() {
        // Passes the stored value as both start and end; with the one-argument constructor that
        // value is null.
        return valueCallback.getValueInternal(0, 0, value, value, getProgress(), getProgress(), getProgress());
    }

    @Override
    Object getKeyframeValue(Keyframe keyframe, float keyframeProgress) {
        return getValue();
    }

    @Override
    public void notifyListeners() {
        // Listeners are notified only while a callback is set.
        if (valueCallback != null) {
            super.notifyListeners();
        }
    }

    @Override
    public void setProgress(float progress) {
        this.progress = progress;
    }
}
