package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrotia.chat.R;

/**
 * A row of a settings list: its title on the left, its description on the right, both given by
 * the XML attributes title and desc.
 */
public class OptionItemView extends LinearLayout {
    private final TextView descTextView;

    public OptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.OptionItemView);
        TextView titleTextView = new TextView(context);
        titleTextView.setText(array.getString(R.styleable.OptionItemView_title));
        descTextView = new TextView(context);
        descTextView.setText(array.getString(R.styleable.OptionItemView_desc));
        // Both strings are read before recycling the array. A missing attribute reads as null and
        // leaves that text empty.
        array.recycle();
        // Width 0 with weight 1 lets the title take all the space left over, so the description
        // keeps its own width at the right edge.
        addView(titleTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(descTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDesc(String desc) {
        descTextView.setText(desc);
    }
}
