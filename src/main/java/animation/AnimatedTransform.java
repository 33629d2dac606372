/*
 * Builds a layer's 2D transform matrix from keyframe animations for anchor point, position, scale,
 * rotation, skew and skew angle, and also holds three opacity animations that callers read through
 * getters. The constructor creates each animation from the source config. setProgress and
 * addUpdateListeners pass calls on to every non-null component, and applyValueCallback lets
 * callers replace a component or create a missing one at run time. getMatrix combines the current
 * values into one reused Matrix, and getMatrixForProgress builds a partial transform by scaling
 * those values by a fraction. Both return the same matrix instance, so a returned matrix holds
 * only until the next call to either method.
 */
package animation;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieProperty;

import java.util.Collections;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ValueCallbackKeyframeAnimation;
import com.airbnb.lottie.model.layer.BaseLayer;
import app.lottie.keyframes.AnimatableValueConfig;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.LottieValueCallback;
import com.airbnb.lottie.value.ScaleXY;

public class AnimatedTransform {
    /**
     * When true, getMatrix ignores the rotation animation and instead turns the layer to face its
     * direction of motion along position.
     */
    private final boolean autoOrient;
    /**
     * Reset and refilled by both getMatrix and getMatrixForProgress and returned directly, so
     * callers share this one instance.
     */
    private final Matrix transformMatrix = new Matrix();
    private BaseKeyframeAnimation anchorPoint;
    private BaseKeyframeAnimation position;
    private BaseKeyframeAnimation scale;
    private BaseKeyframeAnimation rotation;
    /**
     * Skew amount in degrees; getMatrix uses its tangent. Whenever skew is non-null, the three
     * scratch matrices and skewValues below must also exist.
     */
    private FloatKeyframeAnimation skew;
    // Pre-allocate to compute skew.
    private Matrix skewMatrixA;
    private Matrix skewMatrixB;
    private Matrix skewMatrixC;
    /**
     * Nine-entry row-major buffer for Matrix.setValues, reused for all three skew matrices, so it
     * is zeroed before each fill.
     */
    private float[] skewValues;
    /**
     * Angle in degrees that turns the axis of the skew shear; when absent, getMatrix uses sine 0
     * and cosine 1, which gives a horizontal shear.
     */
    private FloatKeyframeAnimation skewAngle;
    /**
     * The three opacity animations never enter the matrix; callers read them through the getters.
     */
    private BaseKeyframeAnimation opacity;
    private BaseKeyframeAnimation startOpacity;
    private BaseKeyframeAnimation endOpacity;

    /**
     * A component the source leaves out stays null, and getMatrix, setProgress and
     * addUpdateListeners skip null components. The skew scratch matrices and array are created
     * only when the source has a skew or a skew value callback is applied.
     */
    public AnimatedTransform(AnimatableValueConfig sourceAnimatableValue) {
        anchorPoint = sourceAnimatableValue.getListSelector() == null ? null : sourceAnimatableValue.getListSelector().createInterpolator();
        position = sourceAnimatableValue.getKeyframeValues() == null ? null : sourceAnimatableValue.getKeyframeValues().createInterpolator();
        scale = sourceAnimatableValue.getPointProvider() == null ? null : sourceAnimatableValue.getPointProvider().createInterpolator();
        rotation = sourceAnimatableValue.getColorProvider() == null ? null : sourceAnimatableValue.getColorProvider().createInterpolator();
        skew = sourceAnimatableValue.getScaleProvider() == null ? null : (FloatKeyframeAnimation) sourceAnimatableValue.getScaleProvider().createInterpolator();
        // Taken from isInitialized() of the source, and fixed for the object's lifetime because
        // the field is final.
        autoOrient = sourceAnimatableValue.isInitialized();
        // Allocating the scratch buffers here, and in applyValueCallback when skew is created,
        // keeps the rule that a non-null skew always has its buffers.
        if (skew != null) {
            skewMatrixA = new Matrix();
            skewMatrixB = new Matrix();
            skewMatrixC = new Matrix();
            skewValues = new float[9];
        } else {
            skewMatrixA = null;
            skewMatrixB = null;
            skewMatrixC = null;
            skewValues = null;
        }
        skewAngle = sourceAnimatableValue.getRotationProvider() == null ? null : (FloatKeyframeAnimation) sourceAnimatableValue.getRotationProvider().createInterpolator();
        // Unlike the other components, opacity has no else branch and keeps its default null when
        // the provider is absent.
        if (sourceAnimatableValue.getIntegerProvider() != null) {
            opacity = sourceAnimatableValue.getIntegerProvider().createInterpolator();
        }
        if (sourceAnimatableValue.getSkewProvider() != null) {
            startOpacity = sourceAnimatableValue.getSkewProvider().createInterpolator();
        } else {
            startOpacity = null;
        }
        if (sourceAnimatableValue.getAnchorProvider() != null) {
            endOpacity = sourceAnimatableValue.getAnchorProvider().createInterpolator();
        } else {
            endOpacity = null;
        }
    }

    /**
     * Clears all nine entries so that values left from the previous skew matrix do not leak into
     * the next one.
     */
    private void resetSkewValues() {
        for (int i = 0; i < 9; i++) {
            skewValues[i] = 0;
        }
    }

    /**
     * Registers all nine components with the layer, opacity ones first; null fields are passed on
     * without a check here, unlike in setProgress and addUpdateListeners.
     */
    public void addAnimations(BaseLayer baseLayer) {
        baseLayer.addAnimation(opacity);
        baseLayer.addAnimation(startOpacity);
        baseLayer.addAnimation(endOpacity);
        baseLayer.addAnimation(anchorPoint);
        baseLayer.addAnimation(position);
        baseLayer.addAnimation(scale);
        baseLayer.addAnimation(rotation);
        baseLayer.addAnimation(skew);
        baseLayer.addAnimation(skewAngle);

    }

    /**
     * Attaches the one listener to each non-null component, so a change in any of them fires it.
     * Components that applyValueCallback creates later are not covered by an earlier call.
     */
    public void addUpdateListeners(BaseKeyframeAnimation.AnimationListener listener) {
        if (opacity != null) {
            opacity.addUpdateListener(listener);
        }
        if (startOpacity != null) {
            startOpacity.addUpdateListener(listener);
        }
        if (endOpacity != null) {
            endOpacity.addUpdateListener(listener);
        }
        if (anchorPoint != null) {
            anchorPoint.addUpdateListener(listener);
        }
        if (position != null) {
            position.addUpdateListener(listener);
        }
        if (scale != null) {
            scale.addUpdateListener(listener);
        }
        if (rotation != null) {
            rotation.addUpdateListener(listener);
        }
        if (skew != null) {
            skew.addUpdateListener(listener);
        }
        if (skewAngle != null) {
            skewAngle.addUpdateListener(listener);
        }

    }

    /**
     * Returns true when the property is a transform property handled here. A missing component is
     * replaced by a ValueCallbackKeyframeAnimation around a default: new PointF(), new ScaleXY(), 0 rotation or
     * 100 opacity. Position X and Y callbacks apply only when position is a SplitDimensionPathKeyframeAnimation;
     * otherwise no branch matches and false is returned.
     */
    public boolean applyValueCallback(Object property, @Nullable LottieValueCallback callback) {
        if (property == LottieProperty.TRANSFORM_ANCHOR_POINT) {
            if (anchorPoint == null) {
                anchorPoint = new ValueCallbackKeyframeAnimation(callback, new PointF());
            } else {
                anchorPoint.setValueCallback(callback);
            }
        } else if (property == LottieProperty.TRANSFORM_POSITION) {
            if (position == null) {
                position = new ValueCallbackKeyframeAnimation(callback, new PointF());
            } else {
                position.setValueCallback(callback);
            }
        } else if (property == LottieProperty.TRANSFORM_POSITION_X
                   && position instanceof SplitDimensionPathKeyframeAnimation) {
            ((SplitDimensionPathKeyframeAnimation) position).setXValueCallback(callback);
        } else if (property == LottieProperty.TRANSFORM_POSITION_Y
                   && position instanceof SplitDimensionPathKeyframeAnimation) {
            ((SplitDimensionPathKeyframeAnimation) position).setYValueCallback(callback);
        } else if (property == LottieProperty.TRANSFORM_SCALE) {
            if (scale == null) {
                scale = new ValueCallbackKeyframeAnimation(callback, new ScaleXY());
            } else {
                scale.setValueCallback(callback);
            }
        } else if (property == LottieProperty.TRANSFORM_ROTATION) {
            if (rotation == null) {
                // A boxed Float default, which matches the ValueCallbackKeyframeAnimation branch
                // in getMatrix that reads rotation as (Float).
                rotation = new ValueCallbackKeyframeAnimation(callback, 0f);
            } else {
                rotation.setValueCallback(callback);
            }
        } else if (property == LottieProperty.TRANSFORM_OPACITY) {
            if (null == opacity) {
                // Opacity gets the Integer 100, while start and end opacity below get the Float
                // 100f.
                opacity = new ValueCallbackKeyframeAnimation(callback, 100);
            } else {
                opacity.setValueCallback(callback);
            }
        } else if (property == LottieProperty.TRANSFORM_START_OPACITY) {
            if (null == startOpacity) {
                startOpacity = new ValueCallbackKeyframeAnimation(callback, 100f);
            } else {
                startOpacity.setValueCallback(callback);
            }
        } else if (property == LottieProperty.TRANSFORM_END_OPACITY) {
            if (null == endOpacity) {
                endOpacity = new ValueCallbackKeyframeAnimation(callback, 100f);
            } else {
                endOpacity.setValueCallback(callback);
            }
        } else if (property == LottieProperty.TRANSFORM_SKEW) {
            if (skew == null) {
                // A one-keyframe animation at 0 gives the callback something to attach to. The
                // buffers are allocated with it because getMatrix uses them whenever skew is
                // non-null.
                skew = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe(0f)));
                skewMatrixA = new Matrix();
                skewMatrixB = new Matrix();
                skewMatrixC = new Matrix();
                skewValues = new float[9];
            }
            skew.setValueCallback(callback);
        } else if (property == LottieProperty.TRANSFORM_SKEW_ANGLE) {
            if (skewAngle == null) {
                // skewAngle needs no buffers of its own, because getMatrix reads it only inside
                // the skew step.
                skewAngle = new FloatKeyframeAnimation(Collections.singletonList(new Keyframe(0f)));
            }
            skewAngle.setValueCallback(callback);
        } else {
            return false;
        }
        return true;
    }

    public BaseKeyframeAnimation getEndOpacity() {
        return endOpacity;
    }

    @SuppressLint("WrongCall")
    public Matrix getMatrix() {
        // Each later step is a pre-operation, so the step added last acts first on a point: minus
        // anchor, then scale, skew, rotation, and finally position.
        transformMatrix.reset();
        if (position != null) {
            PointF position = (PointF) this.position.getValue();
            // A zero translation is skipped because it would change nothing.
            if (position != null && (position.x != 0 || position.y != 0)) {
                transformMatrix.preTranslate(position.x, position.y);
            }
        }
        if (autoOrient) {
            if (null != position) {
                // Sample the position slightly ahead to get the direction of motion.
                float progress = position.getProgress();
                PointF p0 = (PointF) position.getValue();
                float x = p0.x;
                float y = p0.y;
                // Advances progress by 0.0001 to read the next point, then restores the saved
                // progress so the position animation stays where setProgress left it.
                position.setProgress(progress + 0.0001f);
                PointF p1 = (PointF) position.getValue();
                position.setProgress(progress);
                // Example: p0 = (0, 0) and p1 = (1, 1) give atan2(1, 1) = 45 degrees.
                double deg = Math.toDegrees(Math.atan2(p1.y - y, p1.x - x));
                transformMatrix.preRotate((float) deg);
            }
        } else if (rotation != null) {
            float rotation;
            // A ValueCallbackKeyframeAnimation yields a boxed Float; any other rotation animation is read as a
            // FloatKeyframeAnimation float.
            if (this.rotation instanceof ValueCallbackKeyframeAnimation) {
                rotation = (Float) this.rotation.getValue();
            } else {
                rotation = ((FloatKeyframeAnimation) this.rotation).getFloatValue();
            }
            if (rotation != 0f) {
                transformMatrix.preRotate(rotation);
            }
        }
        if (skew != null) {
            // For a skew angle a, cos(90 - a) = sin(a) and sin(90 - a) = cos(a). So the local
            // named skewAngle holds sin(a) and mCos holds cos(a), and the defaults 0 and 1 match a
            // = 0.
            float skewAngle = this.skewAngle == null ? 0f : (float) Math.cos(Math.toRadians(-this.skewAngle
                    .getFloatValue() + 90f));
            float mCos = this.skewAngle == null ? 1f : (float) Math.sin(Math.toRadians(-this.skewAngle
                    .getFloatValue() + 90f));
            // Example: a skew of 45 degrees gives tan = 1.
            float tan = (float) Math.tan(Math.toRadians(skew.getFloatValue()));
            resetSkewValues();
            skewValues[0] = skewAngle;
            skewValues[1] = mCos;
            skewValues[3] = -mCos;
            skewValues[4] = skewAngle;
            skewValues[8] = 1;
            // A is [[s, c], [-c, s]] and C below is its transpose [[s, -c], [c, s]], with s =
            // sin(a) and c = cos(a). B between them is a vertical shear with tan at index 3.
            skewMatrixA.setValues(skewValues);
            resetSkewValues();
            skewValues[0] = 1;
            skewValues[3] = tan;
            skewValues[4] = 1;
            skewValues[8] = 1;
            skewMatrixB.setValues(skewValues);
            resetSkewValues();
            skewValues[0] = skewAngle;
            skewValues[1] = -mCos;
            skewValues[3] = mCos;
            skewValues[4] = skewAngle;
            skewValues[8] = 1;
            skewMatrixC.setValues(skewValues);

            // B becomes B·A and C becomes C·B·A, so a point passes through A, then the shear, then
            // C. Trace with a = 0 and skew 45: the product is [[1, -1], [0, 1]], which maps (0,
            // 10) to (-10, 10).
            skewMatrixB.preConcat(skewMatrixA);
            skewMatrixC.preConcat(skewMatrixB);
            transformMatrix.preConcat(skewMatrixC);
        }
        if (scale != null) {
            ScaleXY scale = (ScaleXY) this.scale.getValue();
            // An identity scale of (1, 1) is skipped.
            if (scale != null && (scale.getScaleX() != 1 || scale.getScaleY() != 1)) {
                transformMatrix.preScale(scale.getScaleX(), scale.getScaleY());
            }
        }
        if (anchorPoint != null) {
            PointF anchor = (PointF) this.anchorPoint.getValue();
            if (anchor != null && (anchor.x != 0 || anchor.y != 0)) {
                // Moving the anchor to the origin first makes scale, skew and rotation act around
                // the anchor point.
                transformMatrix.preTranslate(-anchor.x, -anchor.y);
            }
        }
        return transformMatrix;
    }


    /**
     * Reads the components' current values without changing their progress, and uses progress as a
     * blend factor from identity (0) to the full values (1). Example at 0.5: position (100, 40)
     * becomes a translate of (50, 20), scale 4 becomes 4^0.5 = 2, and rotation 90 becomes 45
     * degrees around the anchor, or around (0, 0) without one. Because of the pre-operations, a
     * point is rotated first, then scaled, then translated.
     */
    @SuppressLint("WrongCall")
    public Matrix getMatrixForProgress(float progress) {
        PointF position = this.position == null ? null : (PointF) this.position.getValue();
        ScaleXY scaleValue = this.scale == null ? null : (ScaleXY) this.scale.getValue();
        transformMatrix.reset();
        if (position != null) {
            transformMatrix.preTranslate(position.x * progress, position.y * progress);
        }
        if (scaleValue != null) {
            double scaleFactor = Math.pow(scaleValue.getScaleX(), progress);
            double scaleFactorY = Math.pow(scaleValue.getScaleY(), progress);
            transformMatrix.preScale((float) scaleFactor, (float) scaleFactorY);
        }
        if (rotation != null) {
            float rotation = (Float) this.rotation.getValue();
            PointF anchorPoint = this.anchorPoint == null ? null : (PointF) this.anchorPoint.getValue();
            transformMatrix.preRotate(rotation * progress, anchorPoint == null ? 0 : anchorPoint.x, anchorPoint == null ? 0f : anchorPoint.y);
        }
        return transformMatrix;
    }

    @Nullable
    public BaseKeyframeAnimation getOpacity() {
        return opacity;
    }

    @Nullable
    public BaseKeyframeAnimation getStartOpacity() {
        return startOpacity;
    }

    /**
     * Pushes progress to the same non-null components that addUpdateListeners covers; getMatrix
     * reflects it only after this call.
     */
    public void setProgress(float progress) {
        if (opacity != null) {
            opacity.setProgress(progress);
        }
        if (startOpacity != null) {
            startOpacity.setProgress(progress);
        }
        if (endOpacity != null) {
            endOpacity.setProgress(progress);
        }
        if (anchorPoint != null) {
            anchorPoint.setProgress(progress);
        }
        if (position != null) {
            position.setProgress(progress);
        }
        if (scale != null) {
            scale.setProgress(progress);
        }
        if (rotation != null) {
            rotation.setProgress(progress);
        }
        if (skew != null) {
            skew.setProgress(progress);
        }
        if (skewAngle != null) {
            skewAngle.setProgress(progress);
        }
    }
}
