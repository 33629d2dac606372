/*
 * Holds final references to the keyframe sources of an animated transform: a keyframe list
 * selector, a generic keyframe source and seven typed providers, each read back through its own
 * getter. It implements Lottie's ContentModel, and createAnimatedTransform passes the whole bundle
 * to a new AnimatedTransform. The only mutable state is the initialized flag, which callers set
 * and read through its accessor pair.
 */
package app.lottie.keyframes;

import animation.AnimatedTransform;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.layer.BaseLayer;

public class AnimatableValueConfig
        implements ContentModel
{
    private final KeyframeListSelector listSelector;
    private final KeyframeValues keyframeValues;
    private final ColorKeyframeProvider colorProvider;
    private final PointKeyframeProvider pointProvider;
    private final IntegerKeyframeProvider integerProvider;
    private final ColorKeyframeProvider rotationProvider;
    private final ColorKeyframeProvider scaleProvider;
    private final ColorKeyframeProvider skewProvider;

    private final ColorKeyframeProvider anchorProvider;
    /**
     * Starts false, and only setInitialized changes it.
     */
    private boolean initialized = false;

    public AnimatableValueConfig() {
        // Every source is null here, so each getter returns null unless the nine-argument
        // constructor is used instead.
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * The parameter order differs from the field order: point comes before color, then integer,
     * skew, anchor, scale and rotation. Five of these parameters share the ColorKeyframeProvider
     * type, so swapping two of them by position still compiles.
     */
    public AnimatableValueConfig(
            KeyframeListSelector listSelector,
            KeyframeValues keyframeValues,
            PointKeyframeProvider pointProvider,
            ColorKeyframeProvider colorProvider,
            IntegerKeyframeProvider integerProvider,
            ColorKeyframeProvider skewProvider,
            ColorKeyframeProvider anchorProvider,
            ColorKeyframeProvider scaleProvider,
            ColorKeyframeProvider rotationProvider
    ) {
        this.listSelector = listSelector;
        this.keyframeValues = keyframeValues;
        this.pointProvider = pointProvider;
        this.colorProvider = colorProvider;
        this.integerProvider = integerProvider;
        this.skewProvider = skewProvider;
        this.anchorProvider = anchorProvider;
        this.scaleProvider = scaleProvider;
        this.rotationProvider = rotationProvider;
    }

    @Override
    public Content toContent(LottieDrawable drawable, LottieComposition composition, BaseLayer transform) {
        return null;
    }

    /**
     * Creates a new AnimatedTransform bound to this config on every call.
     */
    public AnimatedTransform createAnimatedTransform() {
        return new AnimatedTransform(this);
    }

    /**
     * Returns the stored reference itself, as every getter here does.
     */
    public KeyframeListSelector getListSelector() {
        return listSelector;
    }

    public ColorKeyframeProvider getAnchorProvider() {
        return anchorProvider;
    }

    public IntegerKeyframeProvider getIntegerProvider() {
        return integerProvider;
    }

    public KeyframeValues getKeyframeValues() {
        return keyframeValues;
    }

    public ColorKeyframeProvider getColorProvider() {
        return colorProvider;
    }

    public PointKeyframeProvider getPointProvider() {
        return pointProvider;
    }

    public ColorKeyframeProvider getScaleProvider() {
        return scaleProvider;
    }

    public ColorKeyframeProvider getRotationProvider() {
        return rotationProvider;
    }

    public ColorKeyframeProvider getSkewProvider() {
        return skewProvider;
    }



    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Plain setter with no checks, so the flag can go back to false after being set.
     */
    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
