// Stand-in for AChartEngine (not served here): a view that draws a pie chart with labels.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class GraphicalView extends View {
    private final CategorySeries series;
    private final DefaultRenderer renderer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, CategorySeries series, DefaultRenderer renderer) {
        super(context);
        this.series = series;
        this.renderer = renderer;
    }

    /**
     * Draws the slices and a legend below them itself, while AChartEngine's GraphicalView hands
     * drawing to the chart object it wraps.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (renderer.isApplyBackgroundColor()) {
            canvas.drawColor(renderer.getBackgroundColor());
        }
        int[] m = renderer.getMargins(); // top, left, bottom, right
        float textSize = renderer.getLabelsTextSize();
        int n = series.getItemCount();
        float legend = n * textSize * 1.5f;
        float w = getWidth() - m[1] - m[3];
        float h = getHeight() - m[0] - m[2] - legend;
        float d = Math.max(0, Math.min(w, h));
        float left = m[1] + (w - d) / 2;
        RectF oval = new RectF(left, m[0], left + d, m[0] + d);
        double total = 0;
        for (int i = 0; i < n; i++) {
            total += series.getValue(i);
        }
        float angle = renderer.getStartAngle();
        paint.setTextSize(textSize);
        int colors = renderer.getSeriesRendererCount();
        for (int i = 0; i < n; i++) {
            paint.setColor(colors > 0 ? renderer.getSeriesRendererAt(i % colors).getColor() : 0xFF888888);
            float sweep = total > 0 ? (float) (series.getValue(i) / total * 360) : 0;
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
            float y = m[0] + d + textSize * 1.5f * (i + 1);
            canvas.drawRect(m[1], y - textSize, m[1] + textSize, y, paint);
            canvas.drawText(series.getCategory(i), m[1] + textSize * 1.5f, y, paint);
        }
    }
}
