/*
 * Finds grapheme-cluster boundaries with a character BreakIterator. The iterator works on a String
 * copy of the text, so later changes to a mutable CharSequence are not seen.
 */
package app.text;

import androidx.compose.ui.text.android.selection.GraphemeClusterSegmentFinder;

import java.text.BreakIterator;

public final class CharacterBreakCursor extends GraphemeClusterSegmentFinder
{
	public final BreakIterator iterator;
	
	public CharacterBreakCursor(CharSequence text)
	{
		BreakIterator i = BreakIterator.getCharacterInstance();
		i.setText(text.toString());
		iterator = i;
	}
	
	@Override
	public final int next(int offset)
	{
		// Returns BreakIterator.DONE past the last boundary and throws for an offset outside the
		// text.
		return iterator.following(offset);
	}
	
	@Override
	public final int previous(int offset)
	{
		return iterator.preceding(offset);
	}
}
