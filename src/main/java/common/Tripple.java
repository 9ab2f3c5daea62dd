/*
 * Extends Pair with a third value kept in a protected field and prints all three values as
 * (first,second,third).
 */
package common;

/**
 * A Pair with a third value.
 */
public class Tripple<T, K, L> extends Pair<T, K>
{
	protected L			Third;

	public Tripple(T f, K s, L t)
	{
		super(f, s);
		this.Third = t;
	}

	public L getThird()
	{
		return Third;
	}

	@Override
	public String toString()
	{
		return "(" + First + "," + Second + "," + Third + ")";
	}
}
