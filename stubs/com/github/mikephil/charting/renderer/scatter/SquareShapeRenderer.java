// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served): the members the app calls.
package com.github.mikephil.charting.renderer.scatter;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class SquareShapeRenderer implements IShapeRenderer {
    @Override
    public void renderShape(Canvas c, IScatterDataSet dataSet, ViewPortHandler viewPortHandler, float posX, float posY, Paint renderPaint) {
        float half = Utils.convertDpToPixel(dataSet.getScatterShapeSize()) / 2f;
        // Always filled, unlike the library, which also draws the set's hole radius and hole
        // color.
        renderPaint.setStyle(Paint.Style.FILL);
        c.drawRect(posX - half, posY - half, posX + half, posY + half, renderPaint);
    }
}
