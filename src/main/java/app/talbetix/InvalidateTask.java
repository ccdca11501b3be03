/*
 * A Timer task that asks the view to redraw, using postInvalidate because Timer tasks run off the
 * UI thread.
 */
package app.talbetix;

import java.util.TimerTask;

public final class InvalidateTask extends TimerTask {
    public final TalbetixView view;

    public InvalidateTask(TalbetixView view) {
        super();
        this.view = view;
    }

    @Override
    public void run() {
        view.postInvalidate();
    }
}
