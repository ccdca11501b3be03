package styles;

import com.zentelin.spirographmaker.R;

/**
 * Attribute sets read by custom views.
 */
public final class Styleables {
    /** Index 0 is actionIcon and index 1 is actionTitle. */
    public static final int[] ACTION_CELL_VIEW = R.styleable.ActionCellView;

    private Styleables() {
    }
}
