/*
 * Represents a range of two terms under the identifier '..', keeping the lower bound at index 0
 * and the upper bound at index 1 of the inherited term list; the getters, setters and toString all
 * depend on that order.
 */
package ralrobex.parser.gringo;

import java.util.ArrayList;
import java.util.List;

public class RangeTerm extends Term {
	protected RangeTerm()
	{
		super();
	}

	public RangeTerm(Term lowerRange, Term upperRange)
	{
		super("..");
        List<Literal> tmpList = new ArrayList<Literal>();
        tmpList.add(lowerRange);
        tmpList.add(upperRange);
        setTerms(tmpList);
	}
        
	public RangeTerm(Term lowerRange, Term upperRange, int pos)
	{
            super("..", pos);
            List<Literal> tmpList = new ArrayList<Literal>();
            tmpList.add(lowerRange);
            tmpList.add(upperRange);
            setTerms(tmpList);
	}

	public Term getLowerRange() {
		return ((Term) getTerms().get(0));
	}
	
	public Term getUpperRange() {
		return ((Term) getTerms().get(1));
	}

	public void setLowerRange(Term lowerRange) {
		// Removing then inserting at index 0 leaves the upper bound at index 1.
		getTerms().remove(0);
		getTerms().add(0, lowerRange);
	}
	
	public void setUpperRange(Term upperRange) {
		getTerms().remove(1);
		getTerms().add(1, upperRange);
	}

        /**
	 * Returns a string representation of this range term.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();

		// For lower 1 and upper 5 this yields 1..5.
		sb.append(getTerms().get(0).toString());
                // No white spaces in ranges
                sb.append("..");
		sb.append(getTerms().get(1).toString());

		return sb.toString();
	}
}
