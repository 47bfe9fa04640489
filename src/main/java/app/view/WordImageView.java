/*
 * Draws the view's content description as centered text over its drawable, after the normal image
 * drawing. The paint is set up once in the constructor from the text color and small text size
 * resources, and the two shorter constructors chain into the three-argument one so every
 * construction path gets it.
 */
package app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.amo.app.R;

/**
 * An image view that writes its content description over its image: the word of a button that shows by its image
 * alone.
 */
public class WordImageView extends AppCompatImageView {
    private final Paint wordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context) {
        this(context, null);
    }

    public WordImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WordImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        wordPaint.setColor(ContextCompat.getColor(context, R.color.text));
        wordPaint.setTextAlign(Paint.Align.CENTER);
        wordPaint.setTextSize(getResources().getDimension(R.dimen.common_small_text));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence word = getContentDescription();
        // Text is drawn only when both a description and a drawable exist, so an empty image shows
        // no word.
        if (word != null && getDrawable() != null) {
            // The baseline sits below the vertical center by half the glyph height; ascent is
            // negative, so a 100px-high view with ascent -30 and descent 8 gets baseline (100 + 30
            // - 8) / 2 = 61.
            canvas.drawText(word.toString(), getWidth() / 2f, (getHeight() - wordPaint.ascent() - wordPaint.descent()) / 2f, wordPaint);
        }
    }
}
