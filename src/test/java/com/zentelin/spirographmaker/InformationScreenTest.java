/*
 * Exercises the information preferences screen: the version title, the remove-ads and restore
 * entries, a social page link and the privacy options form. opening navigates from the select
 * screen and returns before the main looper idles, so the product and purchase answers have not
 * yet arrived; open idles after that to let them land. click reads the message of the newest
 * AlertDialog through Robolectric's shadow, and purchased reads the stored purchase flag through
 * PreferenceDataSource. One test stores a recent purchase before launch to see the screen's
 * purchased state.
 */
package com.zentelin.spirographmaker;

import static com.zentelin.spirographmaker.AppScreens.current;
import static com.zentelin.spirographmaker.AppScreens.idle;
import static com.zentelin.spirographmaker.AppScreens.launch;
import static com.zentelin.spirographmaker.AppScreens.nav;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.preference.Preference;

import com.zentelin.spirographmaker.view.InformationFragment;
import com.zentelin.spirographmaker.view.MainActivity;
import com.zentelin.spirographmaker.view.SelectFragment;
import data.PreferenceDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class InformationScreenTest {
    /**
     * Set by opening; the link test also uses its package manager.
     */
    private MainActivity activity;

    /** Opens the screen; the Adapty answers are still on their way. */
    private InformationFragment opening() {
        activity = launch();
        nav(activity).navigate(R.id.action_SelectFragment_to_InformationFragment);
        // Commits the navigation transaction through the shared fragment manager without idling
        // the looper, so the screen exists while other posted work is still pending.
        current(activity).getParentFragmentManager().executePendingTransactions();
        return current(activity);
    }

    private InformationFragment open() {
        InformationFragment fragment = opening();
        // Draining the looper delivers the queued answers to the screen.
        idle();
        return fragment;
    }

    /**
     * findPreference yields null for an unknown key, so a misspelt key fails in the caller with a
     * NullPointerException.
     */
    private static Preference pref(InformationFragment fragment, String key) {
        return fragment.findPreference(key);
    }

    /** Clicks the preference and returns the message of the dialog it leads to. */
    private static String click(InformationFragment fragment, String key) {
        // Idle lets the click's result show its dialog; android.R.id.message is the view holding
        // the dialog body.
        pref(fragment, key).performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static boolean purchased() {
        // A fresh PreferenceDataSource on each call reads whatever the screen last stored.
        return new PreferenceDataSource(RuntimeEnvironment.getApplication()).isPurchased();
    }

    @Test
    public void showsTheVersion() {
        assertEquals("Version: 1.2.2 (1698)", pref(open(), "version").getTitle().toString());
    }

    @Test
    public void removeAdsShowsThePriceAndAPurchaseIsNotPaid() {
        InformationFragment fragment = opening();
        // Until the product arrives the entry reads its bare title and cannot be clicked.
        assertEquals("Remove AD", pref(fragment, "removeads").getTitle().toString());
        assertFalse(pref(fragment, "removeads").isEnabled());
        idle();
        // Once the product arrives, the price is appended after " : " and the entry becomes
        // clickable.
        assertEquals("Remove AD : $1.99", pref(fragment, "removeads").getTitle().toString());
        assertTrue(pref(fragment, "removeads").isEnabled());

        // A purchase flow that does not complete leaves the flag false and keeps restore enabled.
        assertEquals("The purchase was not completed. Ads are not removed.", click(fragment, "removeads"));
        assertFalse(purchased());
        assertTrue(pref(fragment, "restore").isEnabled());
    }

    @Test
    public void restoreReportsAndStaysUnpaid() {
        InformationFragment fragment = open();
        // A restore that finds nothing leaves the flag false and the price title unchanged.
        assertEquals("No purchase was found to restore.", click(fragment, "restore"));
        assertFalse(purchased());
        assertTrue(pref(fragment, "restore").isEnabled());
        assertEquals("Remove AD : $1.99", pref(fragment, "removeads").getTitle().toString());
    }

    @Test
    public void purchasedUserSeesPurchasedAndCannotRestore() {
        // The check time is now, so launch treats the stored purchase as recently confirmed.
        new PreferenceDataSource(RuntimeEnvironment.getApplication()).savePurchase(true, System.currentTimeMillis());
        InformationFragment fragment = open();
        // For a paid user both entries are disabled and the price is replaced by "purchased".
        assertEquals("Remove AD : purchased", pref(fragment, "removeads").getTitle().toString());
        assertFalse(pref(fragment, "removeads").isEnabled());
        assertFalse(pref(fragment, "restore").isEnabled());
    }

    @Test
    public void facebookOpensTheBrowserWithoutTheApp() {
        InformationFragment fragment = open();
        // A browser is installed, the Facebook app is not.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Main";
        String url = "https://www.facebook.com/ExamplePage";
        // Only the exact VIEW intent on this URL resolves to the browser.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        // With checkActivities on, starting an intent that resolves nowhere fails, so the recorded
        // intent must be the one that resolves.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        pref(fragment, "facebook").performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        // No package set means the intent is not pinned to one app and the system picks the
        // browser.
        assertNull(intent.getPackage());
    }

    @Test
    public void privacySettingsShowsTheForm() {
        pref(open(), "privacy_settings").performClick();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Privacy options", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void leavingBeforeTheProductArrivesIsSafe() {
        // The screen is left while the answers are still queued; idling afterwards delivers them
        // to a screen that is gone, and the test needs only that nothing throws and the select
        // screen is current.
        opening();
        nav(activity).popBackStack();
        idle();
        assertTrue(current(activity) instanceof SelectFragment);
    }
}
