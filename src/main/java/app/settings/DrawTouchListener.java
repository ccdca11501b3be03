/*
 * Draws while the canvas is touched: a press stamps a start time on the canvas view and starts a
 * Timer running SpirographTimerTask on it, and a release or cancel stops that Timer and notifies
 * the draw listener. The Timer is kept in the view's drawTimer field, which is how the release
 * finds it.
 */
package app.settings;

import android.view.MotionEvent;
import android.view.View;

import canvas.CanvasView;
import canvas.SpirographListener;
import canvas.SpirographTimerTask;

import com.zentelin.spirographmaker.view.ScreenFragment;

import java.util.Timer;

public final class DrawTouchListener implements View.OnTouchListener {

    public final ScreenFragment screenFragment;

    public DrawTouchListener(ScreenFragment screenFragment) {
        this.screenFragment = screenFragment;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        int actionMasked = event.getActionMasked();
        // Actions other than these three change nothing but are
        // still consumed.
        if (actionMasked != MotionEvent.ACTION_DOWN) {
            if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_CANCEL) {
                CanvasView screenView = screenFragment.screenView;
                Timer timer = screenView.drawTimer;
                if (timer != null) {
                    timer.cancel();
                }
                screenView.drawTimer = null;
                SpirographListener changeDrawListener = screenView.changeDrawListener;
                if (changeDrawListener != null) {
                    changeDrawListener.onDrawChanged();
                }
            }
        } else {
            CanvasView screenView2 = screenFragment.screenView;
            // Seconds as a double, so 1500 ms becomes 1.5.
            screenView2.startTime = ((double) System.currentTimeMillis()) / 1000.0d;
            Timer timer2 = new Timer();
            screenView2.drawTimer = timer2;
            // No initial delay and a 33 ms period give about 30 runs per second, on the Timer's
            // own thread.
            timer2.schedule(new SpirographTimerTask(screenView2), 0, 33);
        }
        // Consuming the down event is what makes the view deliver the later up or cancel.
        return true;
    }
}
