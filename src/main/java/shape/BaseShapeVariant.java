package shape;

/**
 * The common type of the shape variants (ShapeVariant, ShapeVariantAlt).
 */
public interface BaseShapeVariant {
}
