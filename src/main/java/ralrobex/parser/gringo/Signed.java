package ralrobex.parser.gringo;

/**
 * This class is a helper class to parse literals with preceding "not " or "-".
 * By using this class it is possible to parse -foo and not foo with the same rule.
 *
 */
public class Signed extends Predicate{

    /** Identification of this signed literal. */
    private String identification;
    /** True if this signed literal is pecede by a minus. */
    private boolean minus;
    /** Line number where this signed literal starts in the
     * gringo output. */
    private int lineNo;
    
    /**
     * Generates a new signed literal.
     *
     * @param identification Identification of this signed literal.
     * @param minus Defines if the returned signed literal is negated.
     */
    public Signed(String identification, boolean minus) {
        // The line number stays 0 here, not -1.
        this.identification = identification;
        this.minus = minus;
    }

    public Signed(String identification, boolean minus, int lineNo) {
        this.identification = identification;
        this.minus = minus;
        this.lineNo = lineNo;
    }

    /**
     * Returns a clone of this signed object. 
     */
    public Object clone() throws CloneNotSupportedException {
        // The clone drops the line number, so it always reports 0.
        return new Signed(this.identification, this.minus);
    }

    public int getLineNo() {
        return lineNo;
    }

    /**
     * Returns a string representation of this negated literal.
     * If the minus mode is true the minus is returned before the
     * identification, otherwise only the identification is returned.
     */
    public String toString() {
        // Only the minus flag and the identification are printed; fields of the parent predicate
        // are ignored.
        if(minus) {
            return ("-"+identification);
        } else {
            return identification;
        }
    }
}
