/*
 * Opens the consent library's privacy options form when a preference is tapped. It uses the
 * activity of the held InformationFragment and a dismissal callback that ignores the result.
 * Returning true marks the click as handled.
 */
package app.settings;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.google.android.ump.UserMessagingPlatform;
import com.zentelin.spirographmaker.view.InformationFragment;

public final class ConsentPreferenceListener implements Preference.OnPreferenceClickListener {

    public final InformationFragment informationFragment;

    public ConsentPreferenceListener(InformationFragment informationFragment) {
        this.informationFragment = informationFragment;
    }

    @Override
    public boolean onPreferenceClick(Preference it) {
        FragmentActivity activity = informationFragment.getActivity();
        ConsentLoadListener dismissListener = new ConsentLoadListener();
        UserMessagingPlatform.showPrivacyOptionsForm(activity, dismissListener);
        return true;
    }
}
