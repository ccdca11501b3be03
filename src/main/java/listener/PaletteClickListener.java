package listener;

import android.view.View;

import app.settings.ColorSettingDialog;

import canvas.CanvasView;

import com.zentelin.spirographmaker.view.ScreenFragment;

/**
 * Opens the colour setting dialog, prefilled with the view's line colour, line width and
 * background colour, and shows the setting preview.
 */
public final class PaletteClickListener implements View.OnClickListener {

    public final ScreenFragment screenFragment;

    public PaletteClickListener(ScreenFragment screenFragment) {
        this.screenFragment = screenFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CanvasView screenView = screenFragment.screenView;
        ColorSettingDialog dialog = new ColorSettingDialog(screenFragment, screenView.getLineColor(), screenView.getLineWidth(), screenView.getBgColor());
        dialog.show(screenFragment.getChildFragmentManager(), dialog.getTag());
        screenFragment.setPreviewVisible(true);
    }
}
