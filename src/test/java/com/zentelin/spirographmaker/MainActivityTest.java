/*
 * Checks MainActivity's navigation: the select screen as start destination, the toolbar title each
 * destination sets, and Up returning to the select screen from both the information and the
 * drawing screens. The AppScreens helpers launch the activity, read the current fragment and
 * title, open a drawing screen by type and press Up.
 */
package com.zentelin.spirographmaker;

import static com.zentelin.spirographmaker.AppScreens.current;
import static com.zentelin.spirographmaker.AppScreens.idle;
import static com.zentelin.spirographmaker.AppScreens.launch;
import static com.zentelin.spirographmaker.AppScreens.nav;
import static com.zentelin.spirographmaker.AppScreens.openScreen;
import static com.zentelin.spirographmaker.AppScreens.pressUp;
import static com.zentelin.spirographmaker.AppScreens.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zentelin.spirographmaker.view.InformationFragment;
import com.zentelin.spirographmaker.view.MainActivity;
import com.zentelin.spirographmaker.view.ScreenFragment;
import com.zentelin.spirographmaker.view.SelectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnTheSelectScreenWithItsLabel() {
        MainActivity activity = launch();
        assertTrue(current(activity) instanceof SelectFragment);
        // The toolbar title comes from the current destination's label.
        assertEquals("Gear Curves", title(activity));
        // The select screen is the one top-level destination: Up has nothing to do there.
        assertFalse(activity.onSupportNavigateUp());
    }

    @Test
    public void upReturnsToTheSelectScreen() {
        MainActivity activity = launch();
        // Idle commits the navigation so both the fragment and the title have changed before they
        // are read.
        nav(activity).navigate(R.id.action_SelectFragment_to_InformationFragment);
        idle();
        assertTrue(current(activity) instanceof InformationFragment);
        assertEquals("Information", title(activity));
        pressUp(activity);
        assertTrue(current(activity) instanceof SelectFragment);
        assertEquals("Gear Curves", title(activity));

        // Opening type 1 switches the title to the drawing screen's label.
        assertTrue(openScreen(activity, 1) instanceof ScreenFragment);
        assertEquals("Drawing", title(activity));
        // Up from the drawing screen also lands on the select screen.
        pressUp(activity);
        assertTrue(current(activity) instanceof SelectFragment);
    }
}
