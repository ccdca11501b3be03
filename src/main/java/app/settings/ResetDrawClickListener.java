/*
 * Restarts the drawing progress of the canvas view by zeroing drawCount, angle and totalAngle,
 * then requests a redraw and notifies the draw listener.
 */
package app.settings;

import android.view.View;

import canvas.CanvasView;
import canvas.SpirographListener;

import com.zentelin.spirographmaker.view.ScreenFragment;

public final class ResetDrawClickListener implements View.OnClickListener {

    public final ScreenFragment screenFragment;

    public ResetDrawClickListener(ScreenFragment screenFragment) {
        this.screenFragment = screenFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CanvasView screenView = screenFragment.screenView;
        // Only these counters are reset; pixels already on the image canvas stay, unlike in
        // ClearCanvasDialogListener.
        screenView.drawCount = 0;
        screenView.angle = 0.0d;
        screenView.totalAngle = 0.0d;
        screenView.postInvalidate();
        SpirographListener changeDrawListener = screenView.changeDrawListener;
        if (changeDrawListener != null) {
            changeDrawListener.onDrawChanged();
        }
    }
}
