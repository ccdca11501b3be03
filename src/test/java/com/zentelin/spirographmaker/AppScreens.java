package com.zentelin.spirographmaker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.zentelin.spirographmaker.view.MainActivity;
import com.zentelin.spirographmaker.view.ScreenFragment;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives the app as a user would: launch, move between screens, press the Up button. */
public final class AppScreens {
    private AppScreens() {
    }

    private static ActivityController<MainActivity> controller;

    public static MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    /** Rotates the screen: the launched activity is destroyed and built again from its saved state. */
    public static MainActivity recreate() {
        controller.recreate();
        idle();
        return controller.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for work that also runs on other threads. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Sets a switch of the information screen (default shared preferences). */
    public static void setPreference(android.content.Context context, String key, boolean on) {
        context.getSharedPreferences(context.getPackageName() + "_preferences", 0).edit().putBoolean(key, on).commit();
    }

    public static NavController nav(MainActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host_fragment);
    }

    /** The fragment of the current destination. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T current(MainActivity activity) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Opens the drawing screen for gear type 0 (Inner) or 1 (Outer), as the select screen does. */
    public static ScreenFragment openScreen(MainActivity activity, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("TalbetixType", type);
        nav(activity).navigate(R.id.action_SelectFragment_to_ScreenFragment, bundle);
        idle();
        render(activity.getWindow().getDecorView()); // the first frame, as a device draws it once shown
        return current(activity);
    }

    /** Draws the view as the screen shows it (this also runs its onDraw). */
    public static android.graphics.Bitmap render(View view) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    /** Holds the draw cell for ms of real time (its timer uses System time), then releases it. */
    public static void holdDraw(ScreenFragment screen, long ms) throws InterruptedException {
        View cell = screen.binding.drawingActionCellView;
        cell.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(ms);
        screen.screenView.drawTimer.cancel();
        Thread.sleep(100); // a run already started finishes before the release saves the picture
        cell.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
    }

    public static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.titleTextView)).getText().toString();
    }

    /** Clicks the toolbar's Up button. */
    public static void pressUp(MainActivity activity) {
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ArrayList<View> found = new ArrayList<>();
        toolbar.findViewsWithText(found, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        idle();
    }
}
