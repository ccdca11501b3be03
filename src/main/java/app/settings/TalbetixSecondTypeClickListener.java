/*
 * Opens a TalbetixSettingsDialog seeded with the canvas view's current values. A click reads fixed
 * gear, mobile gear, draw point rate and draw point degree, passes them with the stored GearMode
 * and the argument 2 instead of the 1 used by TalbetixFirstTypeClickListener, shows the dialog as
 * a child of the screen fragment and turns the preview on.
 */
package app.settings;

import android.view.View;

import canvas.CanvasView;

import com.zentelin.spirographmaker.view.ScreenFragment;

public final class TalbetixSecondTypeClickListener implements View.OnClickListener {

    public final ScreenFragment screenFragment;
    public final GearMode talbetixType;

    public TalbetixSecondTypeClickListener(GearMode talbetixType, ScreenFragment screenFragment) {
        this.talbetixType = talbetixType;
        this.screenFragment = screenFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CanvasView screenView = screenFragment.screenView;
        final int fixedGearNum = screenView.getFixedGear();
        CanvasView screenView2 = screenFragment.screenView;
        final int mobileGearNum = screenView2.getMobileGear();
        CanvasView screenView3 = screenFragment.screenView;
        final int drawPointRate = screenView3.getDrawPointRate();
        CanvasView screenView4 = screenFragment.screenView;
        final int drawPointDegree = screenView4.getDrawPointDegree();
        TalbetixSettingsDialog dialog = new TalbetixSettingsDialog(talbetixType, 2, screenFragment, fixedGearNum, mobileGearNum, drawPointRate, drawPointDegree);
        // getTag is still null on a dialog that has not been added, so it is shown without a tag.
        dialog.show(screenFragment.getChildFragmentManager(), dialog.getTag());
        screenFragment.setPreviewVisible(true);
    }
}
