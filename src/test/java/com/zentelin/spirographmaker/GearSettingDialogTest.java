/*
 * Drives the gear and hole settings dialogs of the drawing screen under Robolectric with native
 * graphics, checking that seek bar moves reach both the canvas view and the "Setting" shared
 * preferences. Each test launches the activity, opens a drawing screen by type index and clicks an
 * action cell; the dialog is then found among the screen's child fragments. The activity and
 * screen fields carry that state between the helpers, so they must be set before open, shown or
 * stored runs. Other tests cover the optional live preview and a dialog that survives activity
 * recreation.
 */
package com.zentelin.spirographmaker;

import static com.zentelin.spirographmaker.AppScreens.current;
import static com.zentelin.spirographmaker.AppScreens.idle;
import static com.zentelin.spirographmaker.AppScreens.launch;
import static com.zentelin.spirographmaker.AppScreens.openScreen;
import static com.zentelin.spirographmaker.AppScreens.recreate;
import static com.zentelin.spirographmaker.AppScreens.setPreference;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.settings.TalbetixSettingsDialog;
import app.talbetix.TalbetixView;

import com.zentelin.spirographmaker.view.MainActivity;
import com.zentelin.spirographmaker.view.ScreenFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GearSettingDialogTest {
    /**
     * Set by launch or recreate; stored reads preferences through whichever activity is current.
     */
    private MainActivity activity;
    private ScreenFragment screen;

    /**
     * The click only posts the dialog's fragment transaction, so idle must drain the main looper
     * first; otherwise shown finds nothing.
     */
    private TalbetixSettingsDialog open(View cell) {
        cell.performClick();
        idle();
        return shown();
    }

    /**
     * Dialogs live in the screen's child fragment manager, and get throws NoSuchElementException
     * when none is showing; after recreate the screen field must be refreshed first.
     */
    private TalbetixSettingsDialog shown() {
        return (TalbetixSettingsDialog) screen.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TalbetixSettingsDialog).findFirst().get();
    }

    /**
     * Returns -1 for a key never written, which is how the first test proves that only Inner_ keys
     * were touched.
     */
    private int stored(String key) {
        return activity.getSharedPreferences("Setting", 0).getInt(key, -1);
    }

    @Test
    public void gearDialogOpensWithTheCanvasValuesAndClampsTheMobileGear() {
        activity = launch();
        screen = openScreen(activity, 0);
        // Type 0 with the gear cell: the dialog opens on the canvas values 100 and 70 and hides
        // the drawing point section.
        TalbetixSettingsDialog dialog = open(screen.binding.gearActionCellView);
        assertEquals("100", dialog.binding.fixedGearTextView.getText().toString());
        assertEquals("70", dialog.binding.mobileGearTextView.getText().toString());
        assertEquals(View.GONE, dialog.binding.drawingLayout.getVisibility());

        // Inner: fixed gear 70 leaves room for a mobile gear of at most 60.
        dialog.binding.fixedGearSeekBar.setProgress(70 - 50);
        // setProgress calls the listener at once, so no idle is needed; progress 20 plus the bar's
        // offset of 50 gives fixed gear 70, and the clamped mobile value is written to store, view
        // and max label alike.
        assertEquals(70, stored("Inner_FIXEDGEAR"));
        assertEquals(60, stored("Inner_MOBILEGEAR"));
        assertEquals(70, screen.screenView.getFixedGear());
        assertEquals(60, screen.screenView.getMobileGear());
        assertEquals("60", dialog.binding.maxMobileGearTextView.getText().toString());
        assertEquals(-1, stored("Outer_FIXEDGEAR"));
    }

    @Test
    public void holeDialogChangesRateAndDegree() {
        activity = launch();
        screen = openScreen(activity, 1);
        // Type 1 with the hole cell: the gear section is hidden and only the drawing point bars
        // remain.
        TalbetixSettingsDialog dialog = open(screen.binding.holeActionCellView);
        assertEquals(View.GONE, dialog.binding.gearLayout.getVisibility());
        // These bars take progress directly as the value (40 gives rate 40), unlike the gear bars,
        // which are offset.
        dialog.binding.drawPointRateSeekBar.setProgress(40);
        dialog.binding.drawPointDegreeSeekBar.setProgress(90);
        assertEquals(40, screen.screenView.getDrawPointRate());
        assertEquals(90, screen.screenView.getDrawPointDegree());
        // Type 1 writes under the Outer_ prefix.
        assertEquals(90, stored("Outer_DRAWPOINTDEGREE"));
    }

    @Test
    public void previewShowsTheCurveWhileTheDialogIsOpenOnlyWithThePreference() {
        activity = launch();
        // The preference is read when a dialog opens, as the later switch to false shows, so
        // setting it before the screen opens is enough.
        setPreference(activity, "gear_setting_preview", true);
        screen = openScreen(activity, 1);
        // The preview is the second child of viewLayout; this index depends on the layout's child
        // order.
        TalbetixView preview = (TalbetixView) screen.binding.viewLayout.getChildAt(1);
        TalbetixSettingsDialog dialog = open(screen.binding.gearActionCellView);
        assertEquals(View.VISIBLE, preview.getVisibility());
        assertEquals(View.INVISIBLE, screen.screenView.getVisibility());
        // The mobile gear bar is offset by 20, so progress 10 gives gear 30.
        dialog.binding.mobileGearSeekBar.setProgress(30 - 20);
        assertEquals(30, preview.getMobileGear());
        // More than 1000 non-transparent pixels shows the curve was actually drawn into the
        // preview's bitmap.
        assertTrue(drawnPixels(preview) > 1000);

        // Dismissing and idling lets the dialog's close handling run, which swaps the two views'
        // visibility back.
        dialog.dismiss();
        idle();
        assertEquals(View.INVISIBLE, preview.getVisibility());
        assertEquals(View.VISIBLE, screen.screenView.getVisibility());

        setPreference(activity, "gear_setting_preview", false);
        // With the preference off the canvas stays shown, and the preview is either INVISIBLE or
        // GONE.
        open(screen.binding.holeActionCellView);
        assertEquals(View.VISIBLE, screen.screenView.getVisibility());
        assertNotEquals(View.VISIBLE, preview.getVisibility());
    }

    @Test
    public void theDialogKeepsItsValuesAndWorksAfterARotation() {
        activity = launch();
        screen = openScreen(activity, 0);
        open(screen.binding.gearActionCellView).binding.fixedGearSeekBar.setProgress(70 - 50);
        // Recreation builds a new activity and fragments, so the screen must be looked up again
        // through current.
        activity = recreate();
        screen = current(activity);
        // The restored dialog keeps fixed gear 70 and its gear-only mode.
        TalbetixSettingsDialog dialog = shown();
        assertEquals("70", dialog.binding.fixedGearTextView.getText().toString());
        assertEquals(View.GONE, dialog.binding.drawingLayout.getVisibility());
        // The restored dialog's listeners now reach the new screen's view, giving 70 and 30.
        dialog.binding.mobileGearSeekBar.setProgress(30 - 20);
        assertEquals(70, screen.screenView.getFixedGear());
        assertEquals(30, screen.screenView.getMobileGear());
    }

    /**
     * Scans every pixel with getPixel and counts those with alpha above zero; a w×h bitmap costs
     * w*h calls.
     */
    private static int drawnPixels(TalbetixView view) {
        int count = 0;
        android.graphics.Bitmap bitmap = view.getImageBitmap();
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (android.graphics.Color.alpha(bitmap.getPixel(x, y)) > 0) {
                    count++;
                }
            }
        }
        return count;
    }
}
