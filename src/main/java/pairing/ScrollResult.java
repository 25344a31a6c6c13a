/*
 * Immutable result of a scroll step, with value equality over all three flags. The hash is
 * (moved·31 + atTop)·31 + atBottom. For example, with all three flags false, each Boolean hash is
 * 1237, giving 1237·993 = 1228341.
 */
package pairing;

public final class ScrollResult
{
	public final boolean moved;
	public final boolean atTop;
	public final boolean atBottom;

	public ScrollResult(boolean moved, boolean atTop, boolean atBottom)
	{
		this.moved = moved;
		this.atTop = atTop;
		this.atBottom = atBottom;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (!(obj instanceof ScrollResult))
			return false;
		ScrollResult val = (ScrollResult) obj;
		if (this.moved != val.moved)
			return false;
		if (this.atTop != val.atTop)
			return false;
		return this.atBottom == val.atBottom;
	}

	@Override
	public final int hashCode()
	{
		return Boolean.hashCode(this.atBottom) + (Boolean.hashCode(this.moved) * 31
			+ Boolean.hashCode(this.atTop)) * 31;
	}

	@Override
	public final String toString()
	{
		return "ScrollResult(moved=" + this.moved + ", atTop=" + this.atTop
			+ ", atBottom=" + this.atBottom + ")";
	}
}
