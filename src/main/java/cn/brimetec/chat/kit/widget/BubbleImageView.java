/*
 * Draws up to two layers on top of the image that the superclass paints: first a half-transparent
 * black wash if the shadow flag is on, then the percent text if progress is visible. Each setter
 * stores its value and calls invalidate, so the next onDraw picks up the change.
 */
package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A message image that can be dimmed and show its upload progress in percent.
 */
public class BubbleImageView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int percent;
    private boolean progressVisible;
    private boolean shadow;

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        // The size is 14 density-independent pixels converted to physical pixels, e.g. 42 px on a
        // screen of density 3.
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    public void setProgressVisible(boolean progressVisible) {
        this.progressVisible = progressVisible;
        invalidate();
    }

    public void showShadow(boolean shadow) {
        this.shadow = shadow;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shadow) {
            // Alpha 0x80 is about half opacity. The wash is drawn before the text, so the white
            // percent stays bright over the dimmed image.
            canvas.drawColor(0x80000000);
        }
        if (progressVisible) {
            // The value is shown exactly as stored, e.g. 42 becomes "42%". The y value is the text
            // baseline, so the text sits a little above the true center; Align.CENTER centers it
            // horizontally on x.
            canvas.drawText(percent + "%", getWidth() / 2f, getHeight() / 2f, paint);
        }
    }
}
