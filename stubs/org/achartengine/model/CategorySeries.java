// Stand-in for AChartEngine (not served here): named values for a pie chart.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries {
    private final List<String> categories = new ArrayList<>();
    private final List<Double> values = new ArrayList<>();

    /**
     * Drops the title, which AChartEngine's CategorySeries keeps for getTitle.
     */
    public CategorySeries(String title) {
    }

    public void add(String category, double value) {
        categories.add(category);
        values.add(value);
    }

    public int getItemCount() {
        return values.size();
    }

    public String getCategory(int index) {
        return categories.get(index);
    }

    public double getValue(int index) {
        return values.get(index);
    }
}
