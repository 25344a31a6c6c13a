/*
 * Finds cursor positions by asking the text paint for the next or previous valid offset. Both
 * directions search the whole text, from 0 to its length, so results depend on how the paint
 * shapes the full string.
 */
package app.text;

import android.text.TextPaint;

import app.layout.PaintCursorCompat;

import pairing.OutlinedIcons;

public final class TextPaintBreaker extends OutlinedIcons
{
	public final CharSequence text;
	public final TextPaint paint;
	
	public TextPaintBreaker(CharSequence text, TextPaint paint)
	{
		this.text = text;
		this.paint = paint;
	}
	
	@Override
	public final int following(int offset)
	{
		CharSequence s = text;
		TextPaint p = paint;
		return PaintCursorCompat.cursorAfter(p, s, s.length(), offset);
	}
	
	@Override
	public final int preceding(int offset)
	{
		CharSequence s = text;
		TextPaint p = paint;
		return PaintCursorCompat.cursorBefore(p, s, s.length(), offset);
	}
}
