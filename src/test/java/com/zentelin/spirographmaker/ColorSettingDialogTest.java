/*
 * Drives the colour setting dialog of the Inner drawing screen the way a user does, by tapping its
 * seek bars with touch events. After each tap it checks that the stored value agrees with the
 * screen view's getter. The stored value is read from the Setting shared preferences under the
 * Inner_ key prefix. For the background colour it also checks the layout's drawable. The last test
 * recreates the activity and checks that the dialog comes back with its progress and still changes
 * the colour.
 */
package com.zentelin.spirographmaker;

import static com.zentelin.spirographmaker.AppScreens.current;
import static com.zentelin.spirographmaker.AppScreens.idle;
import static com.zentelin.spirographmaker.AppScreens.launch;
import static com.zentelin.spirographmaker.AppScreens.openScreen;
import static com.zentelin.spirographmaker.AppScreens.recreate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.zentelin.spirographmaker.view.MainActivity;
import com.zentelin.spirographmaker.view.ScreenFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorSettingDialogTest {
    private MainActivity activity;
    private ScreenFragment screen;
    private View dialog;

    @Before
    public void openPalette() {
        activity = launch();
        screen = openScreen(activity, 0);
        screen.binding.paletteActionCellView.performClick();
        idle();
        findDialog();
    }

    private void findDialog() {
        // get() throws when no ColorSettingDialog is shown, and requireView throws when it has no
        // view yet.
        dialog = screen.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.settings.ColorSettingDialog).findFirst().get().requireView();
    }

    /** Taps the bar at a fraction of its track, as a user does; returns the new progress. */
    private int tap(int barId, float fraction) {
        SeekBar bar = dialog.findViewById(barId);
        // Places the tap inside the track, between the paddings. For example, a fraction of 0.5
        // lands at its middle whatever the padding is.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
        return bar.getProgress();
    }

    private int stored(String key) {
        // -1 means the key was never written by these checks.
        return activity.getSharedPreferences("Setting", 0).getInt(key, -1);
    }

    @Test
    public void redWithThePenSelectedChangesTheLineColour() {
        int red = tap(R.id.redSeekBar, 0.5f);
        // A half-way tap lands near the middle of the bar. The bounds are loose to allow for thumb
        // and rounding.
        assertTrue(red > 100 && red < 155);
        assertEquals(red, Color.red(stored("Inner_LINECOLOR")));
        assertEquals(stored("Inner_LINECOLOR"), screen.screenView.getLineColor());
        // Only red changed: the default blue line keeps its other channels.
        assertEquals(0xFF0000FF | (red << 16), screen.screenView.getLineColor());
        assertEquals(-1, stored("Outer_LINECOLOR"));
    }

    @Test
    public void alphaWithTheBackgroundSelectedChangesTheBackgroundColour() {
        dialog.findViewById(R.id.backgroundButton).performClick();
        int alpha = tap(R.id.alphaSeekBar, 0.25f);
        // With the background selected, the bar writes to Inner_BGCOLOR instead of the line
        // colour.
        assertEquals(alpha, Color.alpha(stored("Inner_BGCOLOR")));
        assertEquals(stored("Inner_BGCOLOR"), screen.screenView.getBgColor());
        assertEquals(stored("Inner_BGCOLOR"), ((ColorDrawable) screen.binding.bgLayout.getBackground()).getColor());
        // -16776961 is 0xFF0000FF, the default blue line colour, so the line stays untouched.
        assertEquals(-16776961, screen.screenView.getLineColor());
    }

    @Test
    public void widthBarChangesTheLineWidthAndThePensAlphaIsDisabled() {
        assertFalse(dialog.findViewById(R.id.alphaSeekBar).isEnabled());
        int progress = tap(R.id.lineWidthSeekBar, 0.75f);
        // The stored width is progress plus one. For example, progress 0 stores width 1, so a
        // width of zero is never stored.
        assertEquals(progress + 1, stored("Inner_LINEWIDTH"));
        assertEquals(progress + 1, screen.screenView.getLineWidth());

        dialog.findViewById(R.id.backgroundButton).performClick();
        assertTrue(dialog.findViewById(R.id.alphaSeekBar).isEnabled());
        // Switching the target flips which bars are enabled: alpha is for the background only, and
        // width is for the pen only.
        assertFalse(dialog.findViewById(R.id.lineWidthSeekBar).isEnabled());
    }

    @Test
    public void theDialogKeepsItsValuesAndWorksAfterARotation() {
        int red = tap(R.id.redSeekBar, 0.5f);
        // Recreation destroys the activity, so the screen and dialog references must be fetched
        // again from the new one.
        activity = recreate();
        screen = current(activity);
        findDialog();
        assertEquals(red, ((SeekBar) dialog.findViewById(R.id.redSeekBar)).getProgress());
        int green = tap(R.id.greenSeekBar, 0.25f);
        // Traced: starting from blue 0xFF0000FF, red is OR-ed in at bits 16 to 23 and green at
        // bits 8 to 15, while alpha and blue are kept.
        assertEquals(0xFF0000FF | (red << 16) | (green << 8), screen.screenView.getLineColor());
    }
}
