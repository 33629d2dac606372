package app.drawing;

import android.graphics.Bitmap;

import le.f_2;

/**
 * 直接显示位图
 */
public final class BitmapPainter implements oe.a_2 {
    /**
     * 把位图交给显示目标
     *
     * @param source  源位图
     * @param canvas 显示目标
     * @param options 附加参数
     */
    @Override
    public void a(Bitmap source, qe.a_2 canvas, f_2 options) {

        //直接显示原始位图
        canvas.e(source);

    }
}
