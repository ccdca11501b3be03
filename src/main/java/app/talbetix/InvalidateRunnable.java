/*
 * Lets a redraw of one view be passed to any code that takes a Runnable.
 */
package app.talbetix;

import android.view.View;

/**
 * Runnable that invalidates its target view.
 */
public final class InvalidateRunnable implements Runnable {
    public final View target;

    public InvalidateRunnable(View target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.invalidate();
    }
}
