/*
 * Toggles whether the canvas view hides its gear and mirrors the new state on the action cell's
 * icon.
 */
package app.settings;

import android.view.View;

import canvas.CanvasView;

import com.zentelin.spirographmaker.view.ScreenFragment;

import com.zentelin.spirographmaker.databinding.FragmentScreenBinding;

public final class HideGearClickListener implements View.OnClickListener {

    public final ScreenFragment screenFragment;

    public HideGearClickListener(ScreenFragment screenFragment) {
        this.screenFragment = screenFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CanvasView screenView = screenFragment.screenView;
        screenView.setHideGear(!screenView.getHideGear());
        CanvasView screenView2 = screenFragment.screenView;
        // The state is read back after the setter, so the icon reflects what the view kept.
        final boolean hideGear = screenView2.getHideGear();
        final FragmentScreenBinding binding = screenFragment.binding;
        // Selected means the gear is shown: hideGear going from false to true leaves the icon
        // unselected.
        binding.showActionCellView.getIconImageView().setSelected(!hideGear);
    }
}
