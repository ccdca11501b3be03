/*
 * Checks undo and redo on the drawing screen: each holdDraw adds one history entry, undo and redo
 * bring back both the canvas bitmap and the pen angle, the two cells enable by position in the
 * history, and drawing after an undo drops the entries ahead. open sets the screen and cells
 * fields that picture, assertShows and assertCells read, so each test calls it first. The last
 * test checks that gear values come back with undo only when include_gear_setting is on.
 */
package com.zentelin.spirographmaker;

import static com.zentelin.spirographmaker.AppScreens.holdDraw;
import static com.zentelin.spirographmaker.AppScreens.launch;
import static com.zentelin.spirographmaker.AppScreens.openScreen;
import static com.zentelin.spirographmaker.AppScreens.pressUp;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import canvas.CanvasView;
import com.zentelin.spirographmaker.databinding.FragmentScreenBinding;
import com.zentelin.spirographmaker.view.MainActivity;
import com.zentelin.spirographmaker.view.ScreenFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Undo and redo on the drawing screen (issue 9). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UndoRedoTest {
    private ScreenFragment screen;
    private FragmentScreenBinding cells;

    private ScreenFragment open(MainActivity activity) {
        screen = openScreen(activity, 0);
        cells = screen.binding;
        return screen;
    }

    private Bitmap picture() {
        // An immutable copy is a snapshot that later drawing on the view's bitmap cannot alter.
        return screen.screenView.getImageBitmap().copy(Bitmap.Config.ARGB_8888, false);
    }

    private void assertShows(Bitmap picture, double angle) {
        assertTrue(picture.sameAs(screen.screenView.getImageBitmap()));
        // A 1e-9 tolerance absorbs rounding in the restored double angle.
        assertEquals(angle, screen.screenView.angle, 1e-9);
    }

    /** Undo enabled, redo enabled. */
    private void assertCells(boolean undo, boolean redo) {
        assertEquals(undo, cells.undoActionCellView.isEnabled());
        assertEquals(redo, cells.redoActionCellView.isEnabled());
    }

    @Test
    public void undoBringsBackTheFirstDrawingAndRedoTheSecond() throws Exception {
        open(launch());
        holdDraw(screen, 300);
        // first and firstAngle record the state after one entry, which undo must restore exactly.
        Bitmap first = picture();
        double firstAngle = screen.screenView.angle;
        holdDraw(screen, 300);
        Bitmap second = picture();
        double secondAngle = screen.screenView.angle;
        cells.undoActionCellView.performClick();
        assertShows(first, firstAngle);
        cells.redoActionCellView.performClick();
        assertShows(second, secondAngle);
    }

    @Test
    public void cellsEnabledFollowTheHistory() throws Exception {
        open(launch());
        assertCells(false, false);
        holdDraw(screen, 300);
        assertCells(true, false);
        cells.undoActionCellView.performClick();
        // After one drawing and one undo, the history is at its start with one entry ahead.
        assertCells(false, true);
        cells.redoActionCellView.performClick();
        assertCells(true, false);
    }

    @Test
    public void stepsPastEitherEndChangeNothing() throws Exception {
        open(launch());
        Bitmap start = picture();
        holdDraw(screen, 300);
        Bitmap drawn = picture();
        double angle = screen.screenView.angle;
        // Redo at the newest entry and a second undo at the start both leave the state unchanged;
        // the start is the blank picture with angle 0.
        cells.redoActionCellView.performClick();
        assertShows(drawn, angle);
        cells.undoActionCellView.performClick();
        cells.undoActionCellView.performClick();
        assertShows(start, 0);
        assertCells(false, true);
    }

    @Test
    public void drawingAfterUndoDropsTheEntriesAhead() throws Exception {
        open(launch());
        holdDraw(screen, 300);
        Bitmap first = picture();
        double firstAngle = screen.screenView.angle;
        holdDraw(screen, 300);
        cells.undoActionCellView.performClick();
        // The new drawing replaces the undone entry, so redo has nothing and one undo goes back to
        // first.
        holdDraw(screen, 300);
        assertCells(true, false);
        Bitmap third = picture();
        double thirdAngle = screen.screenView.angle;
        cells.redoActionCellView.performClick();
        assertShows(third, thirdAngle);
        cells.undoActionCellView.performClick();
        assertShows(first, firstAngle);
    }

    @Test
    public void undoRestoresTheGearsOnlyWithIncludeGearSetting() throws Exception {
        MainActivity activity = launch();
        // Each setting runs on a fresh screen; Up at the end returns to the select screen so
        // openScreen can open a new one.
        for (boolean on : new boolean[] {true, false}) {
            AppScreens.setPreference(activity, "include_gear_setting", on);
            open(activity);
            // Values are passed in the order fixed gear, mobile gear, rate, degree, matching the
            // gears array read below.
            screen.onGearsChanged(80, 50, 90, 30); // as the gear setting dialog reports a change
            holdDraw(screen, 200);
            screen.onGearsChanged(96, 40, 60, 0);
            holdDraw(screen, 200);
            cells.undoActionCellView.performClick();
            CanvasView view = screen.screenView;
            int[] gears = {view.getFixedGear(), view.getMobileGear(), view.getDrawPointRate(), view.getDrawPointDegree()};
            // With the preference on, undoing the second drawing restores the first drawing's
            // gears; with it off, the latest gears stay.
            assertArrayEquals(on ? new int[] {80, 50, 90, 30} : new int[] {96, 40, 60, 0}, gears);
            pressUp(activity);
        }
    }
}
