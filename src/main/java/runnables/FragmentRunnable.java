package runnables;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.zentelin.spirographmaker.R;

/**
 * Opens the drawing screen from the select screen with the given arguments.
 */
public final class FragmentRunnable implements Runnable {

	public final Fragment fragment;

	public final Bundle bundle;

	public FragmentRunnable(Fragment fragment, Bundle bundle) {
		this.fragment = fragment;
		this.bundle = bundle;
	}

	@Override
	public void run() {
		NavHostFragment.findNavController(fragment).navigate(R.id.action_SelectFragment_to_ScreenFragment, bundle);
	}
}
