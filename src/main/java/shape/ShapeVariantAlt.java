/*
 * A second empty interface extending BaseShapeVariant without adding members.
 */
package shape;

public interface ShapeVariantAlt extends BaseShapeVariant {

}
