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

/** Drives the app as a user would: launch, move between screens, press the Up button. */
public final class AppScreens {
    private AppScreens() {
    }

    public static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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
        return current(activity);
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
