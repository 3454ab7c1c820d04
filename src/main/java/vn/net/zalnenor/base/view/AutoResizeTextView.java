/*
 * Fits its one-line text to the width again after every size change and text change. Each pass
 * starts from the layout's size, so text grows back when it gets shorter.
 */
package vn.net.zalnenor.base.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A one-line TextView that shrinks its text, down to a minimum size, until it fits its width.
 */
public class AutoResizeTextView extends TextView {
	private static final float MIN_TEXT_SIZE_SP = 8;

	/**
	 * The size given in the layout; the text never grows past it. 0 while the super constructor
	 * runs.
	 */
	private float maxTextSize;

	public AutoResizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		maxTextSize = getTextSize();
		setSingleLine(true);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resizeText(w);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		resizeText(getWidth());
	}

	private void resizeText(int width) {
		int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
		// Returns while the super constructor sets the text (maxTextSize still 0), and before the
		// view has any inner width.
		if (maxTextSize == 0 || available <= 0) {
			return;
		}
		float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
				getResources().getDisplayMetrics());
		// Measuring on a copy leaves the view's own paint untouched until the final size is set.
		TextPaint paint = new TextPaint(getPaint());
		float size = maxTextSize;
		paint.setTextSize(size);
		String text = getText().toString();
		// Steps down one pixel at a time. With a 48 px ceiling and an 8 sp floor at density 2 (16
		// px), shrinking stops at 16 px even if the text still overflows.
		while (size > minSize && paint.measureText(text) > available) {
			size -= 1;
			paint.setTextSize(size);
		}
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
}
