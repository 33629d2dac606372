/*
 * Four shape kinds; Square, Rectangle and SeventhWidth count as fixed shapes, and FreeForm does
 * not.
 */
package shape;

public enum ShapeType {
    Square,
    Rectangle,
    SeventhWidth,
    FreeForm;

    public final boolean isRectangle() {
        return this == ShapeType.Rectangle;
    }

    public final boolean isFixedShape() {
        return this == ShapeType.Square || this == ShapeType.SeventhWidth || this == ShapeType.Rectangle;
    }
}
