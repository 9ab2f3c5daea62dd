package ralrobex.parser.gringo;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains a term for variables like X.
 *
 */
public class VarTerm extends Term {

    /**
     * Generates a new variable term without identification. This
     * represents just _.
     */
    public VarTerm() {
        // A null identifier marks the anonymous variable, printed as "_".
        super(null);
    }

    /**
     * Generates a new variable term by the given identification.
     *
     * @param identification The new identification of the
     * generating variable term.
     */
    public VarTerm(String identification) {
        super(identification);
    }

    public VarTerm(String identification, int lineNo) {
        super(identification, lineNo);
    }

    /**
     * Returns a clone of this object. The terms are not cloned.
     */
    public Object clone() throws CloneNotSupportedException {
        VarTerm newTerm;
        if(this.identifier != null) {
            // The clone keeps the line number and gets fresh copies of both comment lists; a null
            // list stays null.
            newTerm = new VarTerm(new String(this.identifier), lineNo);
        } else {
            newTerm = new VarTerm(null, lineNo);
        }

        List<BlockComment> newPrecedingComments = null;
        if(precedingComments != null) {
            newPrecedingComments = new ArrayList<BlockComment>();
            for(BlockComment c: precedingComments) {
                newPrecedingComments.add((BlockComment)c.clone());
            }
        }
        List<BlockComment> newSucceedingComments = null;
        if(succeedingComments != null) {
            newSucceedingComments = new ArrayList<BlockComment>();
            for(BlockComment c: succeedingComments) {
                newSucceedingComments.add((BlockComment)c.clone());
            }
        }

        newTerm.setPrecedingComments(newPrecedingComments);
        newTerm.setSucceedingComments(newSucceedingComments);

        return newTerm;
    }

    /**
     * Returns a list which contains this variable term.
     */
    public List<VarTerm> getVariables() {
        // A fresh list, so changes to it do not touch this term.
        List<VarTerm> tmp = new ArrayList<VarTerm>();
        tmp.add(this);
        return tmp;
    }

    /**
     * Returns a string representation of this variable term.
     * If the paresed variable term has preceding or succeeding comments these
     * comments are prepended or appended to the returned string.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        if(precedingComments != null && precedingComments.size() > 0) {
            for(BlockComment bc: precedingComments) {
                sb.append(bc.getText());
            }
        }
        if(identifier != null) {
            sb.append(identifier);
        } else {
            // The anonymous variable has no name, so "_" is written in its place.
            sb.append("_");
        }
        if(succeedingComments != null && succeedingComments.size() > 0) {
            for(BlockComment bc: succeedingComments) {
                sb.append(bc.getText());
            }
        }
        
        return sb.toString();
    }
}
