package app.lottie.keyframes;

import animation.p_2;

import com.airbnb.lottie.i0_2;

/**
 * Holds optional keyframe providers. The no-arg form leaves every provider null, so each getter
 * can return null.
 */
public class AnimatableValueConfig
        implements h0.c_2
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
    private boolean initialized = false;

    public AnimatableValueConfig() {
        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * The parameter order differs from the field order. Several parameters share the
     * ColorKeyframeProvider type, so swapped arguments still compile.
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
    public b0.c_2 a(i0_2 drawable, com.airbnb.lottie.j_2 composition, i0.b_2 transform) {
        return null;
    }

    /**
     * Creates a new p_2 bound to this config on every call.
     */
    public p_2 createAnimatedTransform() {
        return new p_2(this);
    }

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



    /**
     * The flag is only stored here. Nothing in this class sets it besides setInitialized.
     */
    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }
}
