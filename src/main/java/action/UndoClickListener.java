/*
 * Handles a click on undo by moving the shared ScreenHistory index back one, restoring that entry
 * on the fragment and then refreshing the history buttons.
 */
package action;

import android.view.View;

import com.zentelin.spirographmaker.view.ScreenFragment;
import com.zentelin.spirographmaker.view.ScreenHistory;

/**
 * Steps the drawing back to the previous history entry. At the first entry nothing changes.
 */
public final class UndoClickListener implements View.OnClickListener {

    public final ScreenFragment screenFragment;

    public UndoClickListener(ScreenFragment screenFragment) {
        this.screenFragment = screenFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ScreenHistory screenHistory = screenFragment.screenHistory;
        // At index 0 there is no earlier entry, and stepping back would read position -1 of the
        // list.
        if (screenHistory.getIndex() <= 0) {
            return;
        }
        // The index is lowered before the lookup, so from index 3 the fragment restores list entry
        // 2.
        screenHistory.setIndex(screenHistory.getIndex() - 1);
        screenFragment.restoreHistory(screenHistory.getList().get(screenHistory.getIndex()));
        screenHistory.getHistoryChangeListener().updateHistoryButtons();
    }
}
