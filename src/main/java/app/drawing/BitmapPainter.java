package app.drawing;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * 直接显示位图
 */
public final class BitmapPainter implements BitmapDisplayer {
    /**
     * 把位图交给显示目标
     *
     * @param source  源位图
     * @param canvas 显示目标
     * @param options 附加参数
     */
    @Override
    public void display(Bitmap source, ImageAware canvas, LoadedFrom options) {

        //直接显示原始位图
        canvas.setImageBitmap(source);

    }
}
