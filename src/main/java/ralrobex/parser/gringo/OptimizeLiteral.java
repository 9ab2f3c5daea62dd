package ralrobex.parser.gringo;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a component of the optimize show statement
 * which allows to define which modification of the grounder output
 * is executed.
 *
 */
public class OptimizeLiteral {

    /** Head of the optimize statement **/
    private Literal head;
    /** Optimize weight of this optimize statement **/
    private Term weight;
    /** Optimize priority of this optimize statement **/
    private Term prio;
    /** Body of the optimize statement **/
    private List<Literal> body;

    /** Line number where this optimize literal starts in the grounding output. */
    private int lineNo = -1;

    /**
     * Generates a new optimize literal with the given attributes.
     *
     * @param head Head of the new optimize literal.
     * @param weight Weight of the new optimize literal.
     * @param prio Priority of the new optimize literal.
     * @param body Body of the new optimize literal.
     */
    public OptimizeLiteral(Literal head, Term weight, Term prio, List<Literal> body) {
        // Without a line number the literal keeps -1, which marks it as not read from gringo
        // output.
        this.head = head;
        this.weight = weight;
        this.prio = prio;
        this.body = body;
    }

    public OptimizeLiteral(Literal head, Term weight, Term prio, List<Literal> body, int lineNo) {
        this.head = head;
        this.weight = weight;
        this.prio = prio;
        this.body = body;
        this.lineNo = lineNo;
    }

    /**
     * Returns a deep clone of this optimize literal.
     * Head, weight, priority are cloned and the list of body literals is
     * deep cloned.
     */
    public Object clone() throws CloneNotSupportedException {
        Literal newHead = null;
        if(head != null) {
            newHead = (Literal) head.clone();
        }
        Term newWeight = null;
        if(weight != null) {
            newWeight = (Term) weight.clone();
        }
        Term newPrio = null;
        if(prio != null) {
            newPrio = (Term) prio.clone();
        }
        // A null body becomes an empty list in the clone.
        List<Literal> newBody = new ArrayList<Literal>();
        if(body != null && body.size() > 0) {
            for(Literal lit: body) {
                newBody.add((Literal) lit.clone());
            }
        }
        return new OptimizeLiteral(newHead, newWeight, newPrio, newBody, this.lineNo);
    }

    /**
     * Returns the line number where the gringo output contains this
     * optimize literal. It returns -1 if this optimize literal was
     * not obtained from a gringo output.
     *
     * @return Line number where the gringo output contains this optimize
     * literal.
     */
    public int getLineNo() {
        return this.lineNo;
    }

    /**
     * Retruns a string representation of this optimize literal.
     */
    public String toString() {
        return toString(true);
    }

    /**
     * Without the weight, as the literals of the set form of an optimize statement are written.
     */
    public String toString(boolean withWeight) {
        StringBuffer sb = new StringBuffer();

        if(head != null) {
            sb.append(head.toString());
        }
        // Body literals are joined by " : " after the head, e.g. "a : b : c".
        if(body != null && !body.isEmpty()) {
            sb.append(" : ");
            for(int i = 0; i < body.size() - 1; i++) {
                sb.append(body.get(i).toString());
                sb.append(" : ");
            }
            sb.append(body.get(body.size() - 1).toString());
        }
        // The weight follows the body as " = w", and the priority as " @p".
        if(withWeight && weight != null) {
            sb.append(" = ");
            sb.append(weight.toString());
        }
        if(prio != null) {
            sb.append(" @");
            sb.append(prio.toString());
        }

        return sb.toString();
    }
}
