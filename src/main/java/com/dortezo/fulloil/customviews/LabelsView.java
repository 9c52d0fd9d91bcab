/*
 * Flow layout of text labels. setLabels rebuilds one TextView per string, tags each with its index
 * and keeps the strings in labelItems in the same order, so a tap maps the tag to its text.
 * onMeasure and onLayout walk the children with the same wrap rule: a row breaks when the next
 * label would pass the content width. gap separates labels within a row and separates the rows.
 */
package com.dortezo.fulloil.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dortezo.fulloil.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of texts as tappable labels that wrap onto as many rows as they need. A tap hands
 * the label, its text and its position to the OnLabelClickListener.
 */
public class LabelsView extends ViewGroup implements View.OnClickListener {

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    /** The texts shown, in label order. */
    public final List<Object> labelItems = new ArrayList<>();
    /**
     * Optional; taps are ignored while it is null.
     */
    public OnLabelClickListener labelClickListener;
    /**
     * Spacing in pixels, 8 dp converted once at construction.
     */
    public int gap;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dp(8);
    }

    public void setLabels(List<String> labels) {
        // Old labels and texts are cleared together so the tags stay valid indices into
        // labelItems; a null list leaves the view empty.
        removeAllViews();
        labelItems.clear();
        if (labels == null) return;
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            label.setTextColor(ContextCompat.getColor(getContext(), R.color.c_33));
            label.setBackgroundResource(R.drawable.bg_search_label);
            label.setPadding(dp(12), dp(5), dp(12), dp(5));
            // onClick finds the text through this index tag, so duplicate strings still report
            // their own position.
            label.setTag(i);
            label.setOnClickListener(this);
            labelItems.add(labels.get(i));
            addView(label);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        labelClickListener = listener;
    }

    /** Puts every label back in its unselected state. */
    public void clearLabelState() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        if (labelClickListener != null) {
            labelClickListener.onLabelClick((TextView) v, labelItems.get(position), position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit, so measuring keeps every label on one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0, rowHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The x > 0 test places the first label of a row even when it is wider than the row,
            // so no empty row is made. Example with width 300, gap 8 and labels 100, 120 and 90
            // wide: after two labels x is 236, and 236 + 90 > 300 moves the third to a new row.
            // widest ends at 228.
            if (x > 0 && bounded && x + w > maxWidth) {
                height += rowHeight + gap;
                x = 0;
                rowHeight = 0;
            }
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
            // x already includes a trailing gap, so gap is taken off to get the row's true right
            // edge.
            widest = Math.max(widest, x - gap);
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // Same test as in onMeasure in absolute terms: x starts at paddingLeft, and maxRight
            // is the width less paddingRight.
            if (x > getPaddingLeft() && x + w > maxRight) {
                y += rowHeight + gap;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    /**
     * Converts dp to pixels, rounded: at density 2.75, dp(8) is 22.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
