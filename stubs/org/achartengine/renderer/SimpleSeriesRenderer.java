// Stand-in for AChartEngine (not served here): the colour of one pie slice.
package org.achartengine.renderer;

public class SimpleSeriesRenderer {
    /**
     * An unset colour is 0, which is transparent. AChartEngine defaults to blue.
     */
    private int color;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
