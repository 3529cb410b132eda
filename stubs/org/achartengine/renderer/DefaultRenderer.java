// Stand-in for AChartEngine (not served here): settings for a pie chart.
package org.achartengine.renderer;

import android.graphics.Color;
import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer {
    private final List<SimpleSeriesRenderer> renderers = new ArrayList<>();
    private boolean applyBackgroundColor;
    private int backgroundColor = Color.BLACK;
    private float labelsTextSize = 10;
    private int[] margins = {20, 30, 10, 20};
    private float startAngle;

    public void setApplyBackgroundColor(boolean apply) {
        applyBackgroundColor = apply;
    }

    public boolean isApplyBackgroundColor() {
        return applyBackgroundColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setLabelsTextSize(float size) {
        labelsTextSize = size;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public void setMargins(int[] margins) {
        this.margins = margins;
    }

    public int[] getMargins() {
        return margins;
    }

    public void setStartAngle(float angle) {
        startAngle = angle;
    }

    public float getStartAngle() {
        return startAngle;
    }

    public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    public int getSeriesRendererCount() {
        return renderers.size();
    }

    // Accepted but not used: this chart has no title, panning, zoom or separate legend.
    public void setChartTitleTextSize(float size) {
    }

    /**
     * AChartEngine stores the pan flag, as it does the title size, legend size and zoom-button
     * flag, and this stub drops them all.
     */
    public void setPanEnabled(boolean enabled) {
    }

    public void setLegendTextSize(float size) {
    }

    public void setZoomButtonsVisible(boolean visible) {
    }
}
