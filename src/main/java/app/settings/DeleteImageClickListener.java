/*
 * Asks for confirmation before erasing the drawing: a click builds and shows an AlertDialog whose
 * positive button runs ClearCanvasDialogListener and whose negative button runs the empty
 * CancelDialogListener.
 */
package app.settings;

import android.app.AlertDialog;
import android.view.View;

import com.zentelin.spirographmaker.R;
import com.zentelin.spirographmaker.view.ScreenFragment;

public final class DeleteImageClickListener implements View.OnClickListener {

    public final ScreenFragment screenFragment;

    public DeleteImageClickListener(ScreenFragment screenFragment) {
        this.screenFragment = screenFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // requireActivity throws if the fragment is not attached, so this must only run while it
        // is.
        new AlertDialog.Builder(screenFragment.requireActivity()).setTitle(R.string.alert_deleteimage_title).setMessage(R.string.alert_deleteimage_message).setPositiveButton(R.string.alert_deleteimage_delete, new ClearCanvasDialogListener(screenFragment)).setNegativeButton(R.string.alert_deleteimage_calcel, new CancelDialogListener()).show();
    }
}
