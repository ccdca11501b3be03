/*
 * Runs every test twice through a parameterized Robolectric runner, once for type 0 and once for
 * type 1. Native graphics are on, so bitmaps and rendered views hold real pixels that can be
 * counted. Tests start the app through AppScreens and draw by holding the draw cell for real time.
 * They judge results by pixel counts of the view's picture and by its angle. Saved state is
 * checked both through a reopened screen and through a StateRepository opened for the same
 * GearMode.
 */
package com.zentelin.spirographmaker;

import static com.zentelin.spirographmaker.AppScreens.holdDraw;
import static com.zentelin.spirographmaker.AppScreens.launch;
import static com.zentelin.spirographmaker.AppScreens.openScreen;
import static com.zentelin.spirographmaker.AppScreens.pressUp;
import static com.zentelin.spirographmaker.AppScreens.render;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import app.settings.GearMode;
import canvas.CanvasView;
import com.zentelin.spirographmaker.view.MainActivity;
import com.zentelin.spirographmaker.view.ScreenFragment;
import data.StateRepository;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The drawing screen (issue 6), for Inner (0) and Outer (1). */
@RunWith(ParameterizedRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingScreenTest {
    /**
     * Names each run after its type, so the two runs of a test can be told apart.
     */
    @Parameters(name = "type {0}")
    public static List<Object[]> types() {
        return Arrays.asList(new Object[] {0}, new Object[] {1});
    }

    private final int type;

    public DrawingScreenTest(int type) {
        this.type = type;
    }

    /** Pixels of exactly this colour (-1: every pixel that is not transparent). */
    static int count(Bitmap bitmap, int color) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                // With color -1, any pixel value other than 0 counts. Otherwise only exact matches
                // count.
                n += (color == -1 ? pixel != 0 : pixel == color) ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void holdingDrawLeavesPenPixelsAndSavesTheState() throws Exception {
        MainActivity activity = launch();
        ScreenFragment screen = openScreen(activity, type);
        CanvasView view = screen.screenView;
        // A freshly opened screen starts with a fully transparent picture.
        assertEquals(0, count(view.getImageBitmap(), -1));
        holdDraw(screen, 300);
        assertTrue(view.angle > 0);
        assertTrue(count(view.getImageBitmap(), view.getLineColor()) > 0);
        // GearMode is picked by ordinal, so type 0 and 1 map to the first and second modes. This
        // repository reads what the release in holdDraw saved.
        StateRepository saved = new StateRepository(activity, GearMode.values()[type]);
        assertEquals(view.getMobileGearRadian(), saved.getRadian(), 0);
        // The saved image must hold the same number of pen pixels as the one on screen.
        assertEquals(count(view.getImageBitmap(), view.getLineColor()), count(saved.getImage(), view.getLineColor()));
    }

    @Test
    public void openingAgainAndRestartingBringBackPictureAndPosition() throws Exception {
        MainActivity activity = launch();
        ScreenFragment screen = openScreen(activity, type);
        holdDraw(screen, 1300); // past one whole turn
        double angle = screen.screenView.angle;
        int pixels = count(screen.screenView.getImageBitmap(), screen.screenView.getLineColor());
        // Round 0 goes Up and reopens in the same activity. Round 1 also launches a new activity
        // first. Both rounds must restore the angle to within 1e-9 and the same pen pixel count.
        for (int restart = 0; restart < 2; restart++) {
            pressUp(activity);
            if (restart == 1) {
                // launch builds a fresh activity and replaces the controller AppScreens holds, so
                // later recreate calls would act on this one.
                activity = launch();
            }
            screen = openScreen(activity, type);
            assertEquals(angle, screen.screenView.angle, 1e-9);
            assertEquals(pixels, count(screen.screenView.getImageBitmap(), screen.screenView.getLineColor()));
        }
    }

    @Test
    public void eachTypeKeepsItsOwnState() throws Exception {
        MainActivity activity = launch();
        holdDraw(openScreen(activity, type), 300);
        pressUp(activity);
        ScreenFragment other = openScreen(activity, 1 - type);
        // The other type must start from angle 0 with an empty picture, so each type keeps its
        // state apart.
        assertEquals(0, other.screenView.angle, 0);
        assertEquals(0, count(other.screenView.getImageBitmap(), -1));
    }

    @Test
    public void resetReturnsToAngleZeroAndKeepsThePicture() throws Exception {
        ScreenFragment screen = openScreen(launch(), type);
        holdDraw(screen, 300);
        // The copy freezes the pixels from before reset, so sameAs compares against them and not
        // against a bitmap the view may still change.
        Bitmap picture = screen.screenView.getImageBitmap().copy(Bitmap.Config.ARGB_8888, false);
        screen.binding.resetActionCellView.performClick();
        assertEquals(0, screen.screenView.angle, 0);
        assertTrue(picture.sameAs(screen.screenView.getImageBitmap()));
    }

    @Test
    public void showCellHidesAndShowsTheGears() {
        ScreenFragment screen = openScreen(launch(), type);
        View show = screen.binding.showActionCellView;
        // Rendering runs onDraw. Nothing has been drawn yet, so any pixels here come from the
        // gears alone.
        Bitmap shown = render(screen.screenView);
        assertTrue(count(shown, -1) > 0);
        assertTrue(screen.binding.showActionCellView.getIconImageView().isSelected());
        show.performClick();
        assertEquals(0, count(render(screen.screenView), -1)); // nothing drawn yet, so nothing left
        assertFalse(screen.binding.showActionCellView.getIconImageView().isSelected());
        show.performClick();
        assertTrue(shown.sameAs(render(screen.screenView)));
        assertTrue(screen.binding.showActionCellView.getIconImageView().isSelected());
    }

    @Test
    public void trashAsksFirstCancelKeepsDeleteClears() throws Exception {
        ScreenFragment screen = openScreen(launch(), type);
        holdDraw(screen, 300);
        int pixels = count(screen.screenView.getImageBitmap(), -1);
        screen.binding.trashActionCellView.performClick();
        // The click only opens a question. The picture must still be intact until one of its
        // buttons is pressed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(pixels, count(screen.screenView.getImageBitmap(), -1));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets posted work from the button click run before the count.
        AppScreens.idle();
        assertEquals(pixels, count(screen.screenView.getImageBitmap(), -1));
        screen.binding.trashActionCellView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppScreens.idle();
        assertEquals(0, count(screen.screenView.getImageBitmap(), -1));
    }

    /** Outer: the bar scales the drawing; Inner hides it. */
    @Test
    public void zoomBarScalesTheOuterDrawing() {
        ScreenFragment screen = openScreen(launch(), type);
        if (type == 0) {
            assertEquals(View.INVISIBLE, screen.binding.zoomSeekBar.getVisibility());
            return;
        }
        assertEquals(View.VISIBLE, screen.binding.zoomSeekBar.getVisibility());
        int before = width(render(screen.screenView));
        int progress = screen.binding.zoomSeekBar.getProgress();
        // Halving the progress should halve the drawn width.
        screen.binding.zoomSeekBar.setProgress(progress / 2);
        int after = width(render(screen.screenView));
        // Allows 0.05 either side. For example, a width of 400 before must give between 180 and
        // 220 after.
        assertEquals(0.5, (double) after / before, 0.05);
    }

    /** Width of the drawn (not transparent) part. */
    static int width(Bitmap bitmap) {
        int left = bitmap.getWidth();
        int right = -1;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                }
            }
        }
        // Spans from the leftmost to the rightmost non-transparent pixel. A fully transparent
        // bitmap gives minus its width, because left stays at the width and right stays at -1.
        return right - left + 1;
    }
}
