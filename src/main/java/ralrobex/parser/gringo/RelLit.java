package ralrobex.parser.gringo;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a relational literal like 1==1.
 *
 */
public class RelLit extends Literal {

    /** Operator for the equal relation '=='. */
    public static final String EQUAL = "==";
    /** Operator for the less than or equal relation '<='. */
    public static final String LTHAN = "<=";
    /** Operator for the greater than or equal relation '>='. */
    public static final String GTHAN = ">=";
    /** Operator for the lower than relation '<'. */
    public static final String LOWER = "<";
    /** Operator for the greater than relation '>'. */
    public static final String GREATER = ">";
    /** Operator for the inequal relation '!='. */
    public static final String INEQUAL = "!=";
    /** Assignement operator '='. */
    public static final String ASSIGN = "=";
    /** Assignment operator ':='. */
    public static final String CASSIGN = ":=";

    /**
     * Generates an empty relational literal.
     */
    protected RelLit() {
        super();
    }

    /**
     * Generates a new relational literal.
     *
     * @param operator Type of the new relational literal. Defined in
     * this class RelLit.
     * @param left Left term of the new relational literal.
     * @param right Right term of the new relational literal.
     */
    public RelLit(String operator, Term left, AggregateLiteral right, int lineNo) {
        // The operator is stored as the identifier, and the two sides become terms 0 and 1.
        super(operator, null, false, lineNo);
        List<Literal> termList = new ArrayList<Literal>();
        termList.add(left);
        termList.add(right);
        this.setTerms(termList);
    }

    public RelLit(String operator, Term left, Term right) {
        super(operator, null, false);
        List<Literal> termList = new ArrayList<Literal>();
        termList.add(left);
        termList.add(right);
        this.setTerms(termList);
    }

    public RelLit(String operator, Term left, Term right, int lineNo) {
        super(operator, null, false, lineNo);
        List<Literal> termList = new ArrayList<Literal>();
        termList.add(left);
        termList.add(right);
        this.setTerms(termList);
    }

    /**
     * Returns a string representation of this relational literal.
     * If the literal has preceding or succeeding comments these
     * comments are prepended and appended to the string representation.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        if(precedingComments != null && precedingComments.size() > 0) {
            for(BlockComment bc: precedingComments) {
                // Comments before the literal are joined without spaces, with one space after
                // them.
                sb.append(bc.getText());
            }
            sb.append(" ");
        }
        // Prints as "left op right" with one space on each side of the operator, e.g. "X == 1".
        sb.append(terms.get(0).toString()).append(" ").append(this.getIdentifier()).append(" ").append(terms.get(1).toString());

        if(succeedingComments != null && succeedingComments.size() > 0) {
            for(BlockComment bc: succeedingComments) {
                sb.append(bc.getText());
            }
        }

        return sb.toString();
    }
}
