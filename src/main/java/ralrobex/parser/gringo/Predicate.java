package ralrobex.parser.gringo;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a predicate like foo(bar) and also negated literals
 * like not foo(bar). Negated prediactes like -foo(bar) are representend by the negated
 * field.
 *
 */
public class Predicate extends Literal {

    /** True if the predicate pattern is negated. */
    private boolean negated;

    /**
     * Generates an empty predicate.
     */
    protected Predicate() {
        super();
    }

    /**
     * Generates a new predicate by the given identifier, list of terms and
     * negated mode which can be true or false.
     *
     * @param identifier The identifier of the new generating predicate.
     * @param terms List of predicate arguments.
     * @param negated True if the predicate pattern is negated.
     */
    public Predicate(String identifier, List<Term> terms, boolean negated) {
        // The null term list given to the parent is replaced only when terms are given, copying
        // them into a new list.
        super(identifier, null, false);
        if(terms != null) {
            this.setTerms(new ArrayList<Literal>(terms));
        }
        this.negated = negated;
    }

    public Predicate(String identifier, List<Term> terms, boolean negated, int lineNo) {
        super(identifier, null, false, lineNo);
        if(terms != null) {
            this.setTerms(new ArrayList<Literal>(terms));
        }
        this.negated = negated;
    }

    /**
     * Returns a clone of this object.
     */
    public Object clone() throws CloneNotSupportedException {
        // The parent clone does not copy the negated flag, so it is set here.
        Predicate p = (Predicate) super.clone();
        p.setNegated(this.negated);

        return p;
    }

    /**
     * Returns true if the predicate pattern is negated.
     *
     * @return True if the predicate pattern is negated.
     */
    public boolean isNegated() {
        return negated;
    }

    /**
     * Sets the negated mode which defines if the predicate pattern is negated.
     *
     * @param negated The negated mode for this predicate.
     */
    public void setNegated(boolean negated) {
        this.negated = negated;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        
        // Each comment is padded by a space on both sides.
        if(precedingComments != null && precedingComments.size() > 0) {
            for(BlockComment bc: precedingComments) {
                sb.append(" ");
                sb.append(bc.getText());
                sb.append(" ");
            }
        }
        // The signed flag prints "not " and the negated flag prints "-", in that order, so both
        // give "not -foo".
        if(this.signed) {
            sb.append("not ");
        }
        if(this.negated) {
            sb.append("-");
        }
        if(identifier != null) {
            sb.append(identifier);
        }
        // Without terms the predicate prints as the bare identifier, with no brackets.
        if(terms != null && terms.size() > 0) {
            sb.append("(");
            for(int i = 0; i < terms.size() - 1; i++) {
                sb.append(terms.get(i).toString());
                sb.append(",");
            }
            sb.append(terms.get(terms.size() - 1).toString());
            sb.append(")");
        }

        if(succeedingComments != null && succeedingComments.size() > 0) {
            for(BlockComment bc: succeedingComments) {
                sb.append(" ");
                sb.append(bc.getText());
                sb.append(" ");
            }
        }

        return sb.toString();
    }
}
