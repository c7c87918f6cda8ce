/*
 * Stand-in for achartengine, which no registry here serves: the settings common to all charts.
 */
package org.achartengine.renderer;

import android.graphics.Color;

public class DefaultRenderer {
    private int backgroundColor = Color.BLACK;
    private float labelsTextSize = 10;

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    public float getLabelsTextSize() {
        return labelsTextSize;
    }

    public void setLabelsTextSize(float textSize) {
        this.labelsTextSize = textSize;
    }
}
