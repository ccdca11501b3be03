/*
 * Wipes the canvas view's drawing bitmap when the dialog button is clicked, then asks for a redraw
 * and tells the draw listener, if one is set, that the drawing changed.
 */
package app.settings;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;

import canvas.CanvasView;
import canvas.SpirographListener;

import com.zentelin.spirographmaker.view.ScreenFragment;

public final class ClearCanvasDialogListener implements DialogInterface.OnClickListener {
    public final ScreenFragment screenFragment;

    public ClearCanvasDialogListener(ScreenFragment screenFragment) {
        this.screenFragment = screenFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        CanvasView canvasView = screenFragment.screenView;
        // CLEAR makes every pixel fully transparent rather than painting a
        // background.
        canvasView.getImageCanvas().drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // postInvalidate may be called from any thread; without it the cleared bitmap would not
        // appear until something else redraws the view.
        canvasView.postInvalidate();
        SpirographListener changeDrawListener = canvasView.changeDrawListener;
        if (changeDrawListener != null) {
            changeDrawListener.onDrawChanged();
        }
    }
}
