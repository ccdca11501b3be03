/*
 * A compound row that inflates a fixed layout holding an icon and a title. It fills both from the
 * view's XML attributes at construction and passes its enabled state on to both children.
 */
package com.zentelin.spirographmaker.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentelin.spirographmaker.R;

import styles.Styleables;

/**
 * アイコンとタイトルを表示するアクションセルビュー。
 */
public final class ActionCellView extends LinearLayout {

    /**
     * ActionCellViewクラスの新規インスタンスを初期化します。
     * @param context コンテキスト
     * @param attrs 属性
     */
    public ActionCellView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View.inflate(context, R.layout.action_cell_view, this);
        // Both child references must be stored before the attribute block below, because both
        // setters dereference them.
        View findViewById = this.findViewById(R.id.iconImageView);
        this.iconImageView = (ImageView) findViewById;
        View findViewById2 = this.findViewById(R.id.titleTextView);
        this.titleTextView = (TextView) findViewById2;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, Styleables.ACTION_CELL_VIEW, 0, 0);
        try {
            // Index 0 of the styleable holds the icon and index 1 the title. Both default to -1,
            // so an attribute left out in XML reaches its setter as -1 and is skipped.
            int icon = typedArray.getResourceId(0, -1);
            this.setActionIcon(icon);
            icon = typedArray.getResourceId(1, -1);
            this.setActionTitle(icon);

        } finally {
            typedArray.recycle();
        }
    }

    public final ImageView iconImageView;
    public final TextView titleTextView;

    /** アクションアイコン */
    private final void setActionIcon(int icon) {
        // Only a real resource id replaces the image. invalidate and requestLayout then redraw and
        // re-measure the row for the new content.
        if (icon != -1) {
            this.iconImageView.setImageResource(icon);
            this.invalidate();
            this.requestLayout();
        }
    }
    public final ImageView getIconImageView() {
        return this.iconImageView;
    }
    /** アクションのタイトル */
    private final void setActionTitle(int title) {
        if (title != -1) {
            this.titleTextView.setText(title);
            this.invalidate();
            this.requestLayout();
        }
    }
    /** 有効状態プロパティ  */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // View.setEnabled does not pass on to children, so each child is set by hand and its
        // state-dependent look follows the row.
        this.iconImageView.setEnabled(enabled);
        this.titleTextView.setEnabled(enabled);
    }
}
