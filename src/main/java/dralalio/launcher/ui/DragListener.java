/*
 * Callbacks from ElasticDragDismissFrameLayout: progress on every drag step, and onDismiss when a
 * released drag reached the threshold.
 */
package dralalio.launcher.ui;

public interface DragListener {
    void onDragProgress(float elasticOffset, float elasticOffsetPixels, float rawOffset, float rawOffsetPixels);

    void onDismiss();
}
