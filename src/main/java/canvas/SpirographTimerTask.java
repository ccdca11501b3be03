package canvas;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread while the draw cell is held: rolls the gear on by the time since
 * startTime, one turn per second, and appends the new stretch of the trace.
 */
public final class SpirographTimerTask extends TimerTask {
    public final CanvasView view;

    public SpirographTimerTask(CanvasView view) {
        this.view = view;
    }

    @Override
    public void run() {
        double now = System.currentTimeMillis() / 1000.0;
        double step = (now - view.startTime) * 2 * Math.PI;
        view.startTime = now;
        double previous = view.angle;
        view.angle = previous + step;
        view.drawSegment(previous, view.angle);
        view.drawCount++;
        view.totalAngle += step;
        view.postInvalidate();
    }
}
