package ralrobex.parser.gringo;

import ralrobex.model.LineBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * This class represents the optimize show command which allows to define
 * which modification of the grounder output is executed.
 *
 */
public class OptimizeCommand extends LineBase {

    /** List of optimize literals in this command. */
    private List<OptimizeLiteral> literals;
    /** Type of this command which is used by this command. */
    private Optimize type;

    /**
     * Generates a new show command by the given type and list of optimize
     * literals which are in this command.
     *
     * @param sopt The used type for this command defined by the enum
     * Optimize in Optimize.java.
     * @param list List of optimize literals which are in this command.
     */
    public OptimizeCommand(Optimize sopt, List<OptimizeLiteral> list) {
        // The given list is kept, not copied, so later changes by the caller show up in this
        // command.
        this.type = sopt;
        this.literals = list;
    }

    /** Konstruktor with parser information */
    public OptimizeCommand(Optimize sopt, List<OptimizeLiteral> list, int startLineNo) {
        this.type = sopt;
        this.literals = list;
        this.startLineNo = startLineNo;
    }

    /**
     * Generates a new show command by the given type and list of optimize
     * literals which are in this command.
     *
     * @param sopt The used type for this command defined by the enum
     * Optimize in Optimize.java.
     * @param set Set of optimize literals which are in this command.
     *
     */
    public OptimizeCommand(Optimize sopt, Set<OptimizeLiteral> set) {
        this.type = sopt;
        // The set is copied into a list so the literals keep the set's iteration order from here
        // on; a duplicate cannot occur.
        this.literals = new ArrayList<OptimizeLiteral>(set);
    }

    /** Konstruktor with parser information */
    public OptimizeCommand(Optimize sopt, Set<OptimizeLiteral> set, int startLineNo) {
        this.type = sopt;
        this.literals = new ArrayList<OptimizeLiteral>(set);
        this.startLineNo = startLineNo;
    }

    /**
     * Returns a deep clone of this optimize command. All data members
     * are clones of this object. The list of the optimize literals is
     * deep clone.
     */
    public Object clone() throws CloneNotSupportedException {
        // A null or empty literal list becomes an empty list in the clone, so the clone never
        // holds null literals.
        List<OptimizeLiteral> tmpList = new ArrayList<OptimizeLiteral>();
        if(literals != null && literals.size() > 0) {
            for(OptimizeLiteral lit : literals) {
                tmpList.add((OptimizeLiteral) lit.clone());
            }
        }
        // Type is shared, not cloned; the clone keeps the start line number.
        return new OptimizeCommand(type, tmpList, startLineNo);
    }

    /**
     * Retruns the list of optimize literals which are used in this command.
     *
     * @return The list of optimize literals which are used in this command.
     */
    public List<OptimizeLiteral> getLiterals() {
        // Returns the live list, so changes by the caller change this command.
        return literals;
    }

    /**
     * Returns the used type of this optimize command defined by the enum
     * Optimize in Optimize.java.
     *
     * @return the used type of this optimize command defined by the enum
     * Optimize in Optimize.java.
     */
    public Optimize getType() {
        return type;
    }

    /**
     * Sets the list of optimize literals which are in this command.
     *
     * @param literals List of literals which has to be used in this command.
     */
    public void setLiterals(List<OptimizeLiteral> literals) {
        this.literals = literals;
    }

    /**
     * Sets the used type of this optimize command.
     *
     * @param type The type which has to be used. The types are defined by the
     * enum Optimize in Optimize.java.
     */
    public void setType(Optimize type) {
        this.type = type;
    }

    /**
     * Returns a string representation of this optimize show command.
     * The alignment of the list of literals is holden.
     */
    public String toOutputString() {
        StringBuffer sb = new StringBuffer();

        // Throws a NullPointerException if no type was set.
        sb.append(opening());
        // Tracks the output line so each literal is placed on the same line it had in the gringo
        // output.
        int currentLineNo = 0;
        OptimizeLiteral lit = null;
        if(literals != null && !literals.isEmpty()) {
            // The first literal sets the base line, so no newline is written before it.
            currentLineNo = literals.get(0).getLineNo();
            for(int i = 0; i < literals.size() -1; i++) {
                lit = literals.get(i);
                // Writes one newline per line skipped; e.g. base 3 and a literal on line 5 gives
                // two newlines. A literal on an earlier line or with -1 adds none.
                for(; lit.getLineNo() > currentLineNo; currentLineNo++) {
                    sb.append("\n");
                }
                sb.append(lit.toString(!isSet()));
                sb.append(",");
            }
            // The last literal is handled apart so no comma follows it.
            lit = literals.get(literals.size() - 1);
            for(; lit.getLineNo() > currentLineNo; currentLineNo++) {
                sb.append("\n");
            }
            sb.append(lit.toString(!isSet()));
        }
        sb.append(isSet() ? " }." : " ].");

        return sb.toString();
    }

    /**
     * Returns a string representation of this optimize show command.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append(opening());
        // An empty or null list prints as the keyword followed by "[  ]." with no literals.
        if(literals != null && !literals.isEmpty()) {
            for(int i = 0; i < literals.size() -1; i++) {
                sb.append(literals.get(i).toString(!isSet()));
                sb.append(",");
            }
            sb.append(literals.get(literals.size() - 1).toString(!isSet()));
        }
        sb.append(isSet() ? " }." : " ].");

        return sb.toString();
    }

    /** The set form, { }, whose literals have no weights. */
    private boolean isSet() {
        return type == Optimize.MINIMIZE_SET || type == Optimize.MAXIMIZE_SET;
    }

    /** The keyword and the opening bracket, e.g. "#minimize [ " or "#maximize { ". */
    private String opening() {
        return "#" + type.toString().replace("_SET", "").toLowerCase() + (isSet() ? " { " : " [ ");
    }
}
