/*
 * Holds two mutable values and orders pairs by their text form, in descending order.
 */
package common;

public class Pair<T, K> implements Comparable<Pair<T, K>>
{
	protected T			First;
	protected K			Second;

	public Pair(T f, K s)
	{
		this.First = f;
		this.Second = s;
	}

	@Override
	public int compareTo(Pair<T, K> o)
	{
		// The other pair's text is compared to this one's, which reverses the order: (b,1) sorts
		// before (a,1).
		return o.toString().compareTo(this.toString());
	}

	public T getFirst()
	{
		return First;
	}

	public K getSecond()
	{
		return Second;
	}

	public void setFirst(T first)
	{
		First = first;
	}

	public void setSecond(K second)
	{
		Second = second;
	}

	@Override
	public String toString()
	{
		return "(" + First + "," + Second + ")";
	}
}
