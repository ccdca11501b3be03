package action;

import android.view.View;

import com.zentelin.spirographmaker.view.ScreenFragment;
import com.zentelin.spirographmaker.view.ScreenHistory;

/**
 * Redo of the drawing screen: steps forward to the next history entry. With nothing undone,
 * nothing changes.
 */
public final class RedoClickListener implements View.OnClickListener {

    public final ScreenFragment screenFragment;

    public RedoClickListener(ScreenFragment screenFragment) {
        this.screenFragment = screenFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ScreenHistory screenHistory = screenFragment.screenHistory;
        if (!screenHistory.canUseRedo()) {
            return;
        }
        screenHistory.setIndex(screenHistory.getIndex() + 1);
        screenFragment.restoreHistory(screenHistory.getList().get(screenHistory.getIndex()));
        screenHistory.getHistoryChangeListener().updateHistoryButtons();
    }
}
