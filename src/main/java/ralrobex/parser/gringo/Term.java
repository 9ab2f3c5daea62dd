package ralrobex.parser.gringo;

import java.util.List;

/**
 * This class contains a general term like foo or bar. A term point
 * in a ASP program to a element which construct the program like
 * a constant, a variable or a predicate.
 *
 */
public class Term extends Literal {

    /**
     * Generates an empty term.
     */
    protected Term() {
        super();
    }

    /**
     * Generates a new term by the given identifier and
     * an empty list of referenced terms.
     *
     * @param identifier The identifier of the term.
     */
    public Term(String identifier) {
        super(identifier, null, false);
    }

    public Term(String identifier, int lineNo) {
        super(identifier, null, false, lineNo);
    }

    /**
     * Generates a new term by the given identifier and
     * the list of referenced terms.
     *
     * @param identifier The identifier of the term.
     * @param terms The list of referenced terms.
     */
    protected Term(String identifier, List<Literal> terms) {
        super(identifier, terms, false);
    }

    public Term(String identifier, List<Literal> terms, int lineNo) {
        super(identifier, terms, false, lineNo);
    }

    /**
     * Sets the signed mode of this term. This mode is allways false.
     *
     * @param signed Signed mode of this term.
     */
    public void setSigned(boolean signed){
        // The argument is ignored; a term always stays unsigned.
        this.signed = false;
    }


    /**
     * Returns a string representation of this term.
     * If the paresed term has preceding or succeeding comments these
     * comments are prepended or appended to the returned string.
     */
    public String toString() {
        // Only the identifier and comments are printed; referenced terms are left out.
        StringBuffer sb = new StringBuffer();

        if(precedingComments != null && precedingComments.size() > 0) {
            for(BlockComment bc: precedingComments) {
                sb.append(bc.getText());
            }
        }
        // A null identifier prints as "null".
        sb.append(identifier);
        if(succeedingComments != null && succeedingComments.size() > 0) {
            for(BlockComment bc: succeedingComments) {
                sb.append(bc.getText());
            }
        }
        
        return sb.toString();
    }
}
