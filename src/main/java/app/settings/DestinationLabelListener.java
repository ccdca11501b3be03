/*
 * Keeps the title text in the activity's binding in step with navigation: on each destination
 * change it shows the label of the controller's current destination.
 */
package app.settings;

import android.os.Bundle;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.zentelin.spirographmaker.view.MainActivity;

public final class DestinationLabelListener implements NavController.OnDestinationChangedListener {

    public final MainActivity activity;
    public final NavController navController;

    public DestinationLabelListener(MainActivity activity, NavController navController) {
        this.activity = activity;
        this.navController = navController;
    }

    @Override // androidx.navigation.NavController.OnDestinationChangedListener
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        TextView textGearLabel = activity.binding.titleTextView;
        // The destination argument is ignored and the label is read from the stored controller
        // instead; a missing destination or a null label leaves the title empty.
        NavDestination current = navController.getCurrentDestination();
        textGearLabel.setText(current != null ? current.getLabel() : null);
    }
}
