/*
 * Holds the layout and drawing settings of a dot indicator: count, size, top margin, padding, dot
 * spacing, colors, dot sizes, border width and visibility. Defaults come from IndicatorDefaults,
 * in pixels already converted from dp. Only height, width and padding have setters, and each
 * returns this so calls can be chained.
 */
package app.indicator;

public class IndicatorConfig {

    /**
     * Starts at 1 and has no setter, so getCount returns 1 for every instance.
     */
    private int count = 1;
    /**
     * width and height stay 0 until their setters are called.
     */
    private int width;
    private int height;


    private int marginTop = IndicatorDefaults.topMargin;
    private Padding padding;

    // 圆点间距
    private int spacing = IndicatorDefaults.strokeWidth;

    //未选中颜色
    private int normalColor = 0x88FFFFFF;
    //选中颜色
    private int selectedColor = 0x88000000;
    /**
     * Filled from dotDiameter (5 dp) and selectedDotDiameter (7 dp).
     */
    private int normalRadius = IndicatorDefaults.dotDiameter;
    private int selectedRadius = IndicatorDefaults.selectedDotDiameter;
    private int borderWidth = IndicatorDefaults.borderWidth;
    private boolean visible = true;



    public int getHeight() {
        return height;
    }
    public int getCount() {
        return count;
    }

    public int getSpacing() {
        return spacing;
    }
    public int getWidth() {
        return width;
    }

    public int getMarginTop() {
        return marginTop;
    }
    public Padding getPadding() {
        // Never returns null. Missing padding is replaced by a Padding of 5 dp on every side,
        // even after setPadding(null).
        if (padding == null) {
            setPadding(new Padding());
        }
        return padding;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getNormalRadius() {
        return normalRadius;
    }

    public int getBorderWidth() {
        return borderWidth;
    }
    public int getSelectedColor() {
        return selectedColor;
    }

    public int getSelectedRadius() {
        return selectedRadius;
    }

    public boolean isVisible() {
        return visible;
    }


    public IndicatorConfig setHeight(int height) {
        this.height = height;
        return this;
    }

    public IndicatorConfig setWidth(int width) {
        this.width = width;
        return this;
    }



    public IndicatorConfig setPadding(Padding padding) {
        this.padding = padding;
        return this;
    }
    public static class Padding {
        /**
         * The fields are public and mutable. A Padding returned by getPadding is the stored
         * object, so changing it in place changes the config.
         */
        public int left;
        public int top;
        public int right;
        public int bottom;

        /**
         * Takes its value from IndicatorDefaults.bottomMargin rather than from a separate padding
         * constant.
         */
        public Padding() {
            this(IndicatorDefaults.bottomMargin);
        }
        /**
         * Copies one value to all four sides; for example, Padding(10) gives left = top = right =
         * bottom = 10.
         */
        public Padding(int padding) {
            this(padding, padding, padding, padding);
        }

        public Padding(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }

}
