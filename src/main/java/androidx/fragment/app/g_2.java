package androidx.fragment.app;

import android.view.View;

/**
 * Runnable that invalidates its target view; TalbetixView builds it with kind 5.
 */
public final class g_2 implements Runnable {
    public final int kind;
    public final Object target;

    public g_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((View) target).invalidate();
    }
}
