/*
 * Covers the select screen: the two animated gear previews, the taps that open the drawing screen
 * with TalbetixType 0 or 1, the menu entry to information, and how a stored purchase and its last
 * check time decide banner, interstitial and a fresh check. data reads the "Data" preferences
 * holding LAST_CHECK_PURCHASE, and store wraps the application in PreferenceDataSource to save a
 * purchase before launch. The preview tests read GearView's timer, angle and line color fields
 * directly and sleep in real time, since the preview's Timer runs on its own thread rather than
 * the main looper.
 */
package com.zentelin.spirographmaker;

import static com.zentelin.spirographmaker.AppScreens.current;
import static com.zentelin.spirographmaker.AppScreens.idle;
import static com.zentelin.spirographmaker.AppScreens.launch;
import static com.zentelin.spirographmaker.AppScreens.pressUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import app.gear.GearView;
import app.settings.SelectAdListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.zentelin.spirographmaker.view.InformationFragment;
import com.zentelin.spirographmaker.view.MainActivity;
import com.zentelin.spirographmaker.view.ScreenFragment;
import com.zentelin.spirographmaker.view.SelectFragment;
import data.PreferenceDataSource;

import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectScreenTest {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long DAY = 86_400_000L;

    private static SharedPreferences data() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Data", 0);
    }

    private static PreferenceDataSource store() {
        return new PreferenceDataSource(RuntimeEnvironment.getApplication());
    }

    /**
     * The cast throws ClassCastException if another screen is current.
     */
    private static SelectFragment select(MainActivity activity) {
        return current(activity);
    }

    /** Taps a choice; returns the drawing screen's TalbetixType. */
    private static int tap(MainActivity activity, int layoutId) {
        // Idle commits the navigation; getInt returns -1 if the key is missing from the arguments.
        activity.findViewById(layoutId).performClick();
        idle();
        ScreenFragment screen = current(activity);
        return screen.requireArguments().getInt("TalbetixType", -1);
    }

    /** Waits real time for the preview's timer, drawing the preview as the screen does; true once the gear turned and the pen shows. */
    private static boolean advancesAndDraws(GearView preview) throws InterruptedException {
        // Polls up to 20 times at 100 ms, about 2 s of real time, before giving up.
        double start = preview.currentMobileGearRadian;
        Bitmap screen = Bitmap.createBitmap(preview.getWidth(), preview.getHeight(), Bitmap.Config.ARGB_8888);
        int[] pixels = new int[screen.getWidth() * screen.getHeight()];
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            // Each pass redraws the preview onto the reused bitmap, as the screen would on
            // invalidation.
            preview.draw(new Canvas(screen));
            screen.getPixels(pixels, 0, screen.getWidth(), 0, 0, screen.getWidth(), screen.getHeight());
            // Both are needed: the angle has grown past its start and at least one pixel exactly
            // equals lineColor.
            if (preview.currentMobileGearRadian > start && IntStream.of(pixels).anyMatch(c -> c == preview.lineColor)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void bothPreviewsAdvanceAndDrawPenPixels() throws InterruptedException {
        MainActivity activity = launch();
        assertTrue(advancesAndDraws(activity.findViewById(R.id.innerPreviewView)));
        assertTrue(advancesAndDraws(activity.findViewById(R.id.outerPreviewView)));
    }

    @Test
    public void aPreviewStopsItsTimerWhenRestartedOrDetached() {
        GearView preview = launch().findViewById(R.id.innerPreviewView);
        Timer first = preview.timer;
        // Restarting replaces the timer; scheduling on a cancelled Timer throws
        // IllegalStateException, which proves the old one was cancelled.
        preview.startAnimation();
        assertThrows(IllegalStateException.class, () -> first.schedule(new TimerTask() {
            public void run() {
            }
        }, 0));
        Timer second = preview.timer;
        ((ViewGroup) preview.getParent()).removeView(preview);
        assertThrows(IllegalStateException.class, () -> second.schedule(new TimerTask() {
            public void run() {
            }
        }, 0));
    }

    @Test
    public void tappingInnerOrOuterOpensTheDrawingScreenAfterTheInterstitial() {
        MainActivity activity = launch();
        // The ad is read before tap because the tap navigates away; the listener being set shows
        // the interstitial path was taken.
        InterstitialAd ad = select(activity).interstitialAd;
        assertEquals(0, tap(activity, R.id.innerLayout));
        assertTrue(ad.getFullScreenContentCallback() instanceof SelectAdListener);

        pressUp(activity);
        // Returning builds a new select fragment, so its ad is read again.
        ad = select(activity).interstitialAd;
        assertEquals(1, tap(activity, R.id.outerLayout));
        assertTrue(ad.getFullScreenContentCallback() instanceof SelectAdListener);
    }

    @Test
    public void menuItemOpensInformation() {
        MainActivity activity = launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.action_information, 0);
        idle();
        assertTrue(current(activity) instanceof InformationFragment);
    }

    @Test
    public void unpaidUserSeesTheBannerAndIsNotChecked() {
        MainActivity activity = launch();
        View banner = select(activity).getBinding().adViewContainer.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // No check time is stored for a user who never paid.
        assertFalse(data().contains("LAST_CHECK_PURCHASE"));
    }

    @Test
    public void purchasedUserWithAStaleCheckIsCheckedAgain() {
        long before = System.currentTimeMillis();
        // A check time eight days old counts as stale, so launch checks again: the stored time
        // becomes at least before, the flag turns false and one banner is added.
        store().savePurchase(true, before - 8 * DAY);
        MainActivity activity = launch();
        // The stand-in store answers unpaid: the new answer and time are stored, and the ads come back.
        assertTrue(data().getLong("LAST_CHECK_PURCHASE", 0) >= before);
        assertFalse(store().isPurchased());
        assertEquals(1, select(activity).getBinding().adViewContainer.getChildCount());
    }

    @Test
    public void purchasedUserWithARecentCheckGetsNoAdsAndOpensAtOnce() {
        // A one-day-old check is reused: the time stays unchanged, no banner or interstitial is
        // made, and tapping opens type 0 directly.
        long checkedAt = System.currentTimeMillis() - DAY;
        store().savePurchase(true, checkedAt);
        MainActivity activity = launch();
        assertEquals(checkedAt, data().getLong("LAST_CHECK_PURCHASE", 0));
        assertEquals(0, select(activity).getBinding().adViewContainer.getChildCount());
        assertNull(select(activity).interstitialAd);
        assertEquals(0, tap(activity, R.id.innerLayout));
    }
}
