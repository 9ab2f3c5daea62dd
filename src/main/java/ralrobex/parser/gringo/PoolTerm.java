/*
 * Joins two terms with ';', kept as entries 0 and 1 of the inherited term list and printed as
 * left;right without spaces.
 */
package ralrobex.parser.gringo;

import java.util.ArrayList;

public class PoolTerm extends Term {

    protected PoolTerm()
    {
        super();
    }

    public PoolTerm(Term left, Term right, int lineNo)
    {
        // Fresh list, filled below at indices 0 and 1.
        super(";", new ArrayList<Literal>(), lineNo);
        terms.add(left);
        terms.add(right);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(terms.get(0).toString());
        sb.append(";");
        sb.append(terms.get(1).toString());

        return sb.toString();
    }

}
