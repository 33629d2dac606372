package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import com.airbnb.lottie.utils.MiscUtils;

/**
 * Paint whose setAlpha bounds its input with MiscUtils.clamp(a, 0, 0xFF), and whose setTextLocales
 * does nothing.
 */
public class ClampedPaint extends Paint {

    public ClampedPaint() {
        super();
    }

    /**
     * @param flags 与Paint原构造方法保持一致
     */
    public ClampedPaint(int flags) {
        super(flags);
    }

    @Override
    public void setAlpha(int a) {
        // Below API 30 the alpha goes into the top byte of the colour through setColor, and the
        // RGB bits are kept. For an in-range alpha 0x80 on colour 0xFF336699, the result is
        // 0x80336699.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            int c = getColor();
            //noinspection MagicNumber
            c = MiscUtils.clamp(a, 0, 0xFF) << 24 | (c & 0xffffff);
            setColor(c);
        } else {
            super.setAlpha(MiscUtils.clamp(a, 0, 0xFF));
        }

    }


    @Override
    public void setTextLocales(LocaleList locales) {
        // 不调用父类实现，忽略文本区域设置
    }

    /**
     * @param porterDuffMode PorterDuff.Mode
     */
    public ClampedPaint(PorterDuff.Mode porterDuffMode) {
        // This constructor implicitly runs the no-argument Paint constructor first. Each call
        // creates a new PorterDuffXfermode.
        setXfermode(new PorterDuffXfermode(porterDuffMode));
    }

    /**
     * @param flags          与Paint原构造方法保持一致
     * @param porterDuffMode PorterDuff.Mode
     */
    public ClampedPaint(int flags, PorterDuff.Mode porterDuffMode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(porterDuffMode));
    }

}
