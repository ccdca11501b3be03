/*
 * Inflates fragment_select and keeps its root, the inner and outer layouts, the two preview views
 * and the ad container. Each view is found by id once at construction. Because the constructor is
 * private, inflate is the only entry point.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zentelin.spirographmaker.R;
import com.zentelin.spirographmaker.view.preview.InnerPreviewView;
import com.zentelin.spirographmaker.view.preview.OuterPreviewView;

/**
 * The views of layout fragment_select.
 */
public final class FragmentSelectBinding {

    public final LinearLayout root;

    public final LinearLayout innerLayout;

    public final LinearLayout outerLayout;

    public final InnerPreviewView innerPreviewView;

    public final OuterPreviewView outerPreviewView;

    public final FrameLayout adViewContainer;

    /**
     * A view id absent from the layout leaves its field null.
     */
    private FragmentSelectBinding(LinearLayout root) {
        this.root = root;
        this.innerLayout = root.findViewById(R.id.innerLayout);
        this.outerLayout = root.findViewById(R.id.outerLayout);
        this.innerPreviewView = root.findViewById(R.id.innerPreviewView);
        this.outerPreviewView = root.findViewById(R.id.outerPreviewView);
        this.adViewContainer = root.findViewById(R.id.adViewContainer);
    }

    public static FragmentSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached makes inflate return the layout root, which the LinearLayout cast
        // needs. When attachToParent is true, the root is added to parent afterwards, so parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.fragment_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentSelectBinding((LinearLayout) root);
    }
}
