package app.chart.renderer;

import a9.p_2;

import android.graphics.Canvas;
import android.util.Log;

import c9.i;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;

public class ScatterRenderer extends p_2 {
    public ScatterRenderer(x8.h chart, t8.a_2 animator, i viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    public void d(Canvas c, w8.d_2[] indices) {
        ScatterData scatterData = i.getScatterData();

        for (w8.d_2 high : indices) {

            y8.g_2 set = scatterData.getDataSetByIndex(high.d());

            if (set == null || !set.f0())
                continue;

            Entry e = set.H(high.h(), high.j());

            if (!i(e, set))
                continue;

            c9.c_2 pix = i.a(set.y()).c(e.getX(),
                    e.getY() * b.c());

            high.l((float) pix.c, (float) pix.d);
        }
    }


    /**
     * One buffer is reused for every point, so the draw loop allocates nothing. It holds x and y
     * before and after the transform.
     */
    float[] pointBuffer = new float[2];

    @Override
    protected void l(Canvas c, y8.g_2 dataSet) {

        i viewPortHandler = this.a_5;
        c9.f_2 trans = i.a(dataSet.y());

        float phaseY = b.c();

        b9.e_2 shapeRenderer = dataSet.W();

        if (shapeRenderer == null) {
            Log.i("MISSING", "There's no IShapeRenderer specified for ScatterDataSet");
            return;
        }

        // The count is scaled by b.b(), rounded up and capped at c0(). Example: 10 entries at 0.35
        // give ceil(3.5) = 4 points.
        int max = (int) Math.min(Math.ceil((dataSet.c0() * b
                .b())), dataSet.c0());

        for (int j = 0; j < max; j++) {

            Entry e = dataSet.m(j);

            pointBuffer[0] = e.getX();
            pointBuffer[1] = e.getY() * phaseY;

            trans.i(pointBuffer);

            // break, not continue: once a point fails z, no later point in the set is drawn.
            if (!viewPortHandler.z(pointBuffer[0]))
                break;

            if (!viewPortHandler.y(pointBuffer[0])
                    || !viewPortHandler.C(pointBuffer[1]))
                continue;

            // j / 2 makes each pair of entries share a color. Entries 4 and 5 both use color 2.
            this.c.setColor(dataSet.Q(j / 2));

            shapeRenderer.a(c, dataSet, viewPortHandler, pointBuffer[0], pointBuffer[1], this.c);
        }
    }
}
