package ralrobex.parser.gringo;

import java.util.ArrayList;
import java.util.List;

/**
 * Arithmetic term: the identifier holds the operator and the terms hold one or two operands.
 */
public class MathTerm extends Term {
	
	public static final String DIV = "/";
	/**
	 * A backslash in the source, doubled here for Java string escaping.
	 */
	public static final String MOD = "\\";
	public static final String PLUS = "+";
	public static final String MINUS = "-";

	public static final String POW = "**";
	public static final String MULT = "*";

	public static final String ABS = "#abs";
	public static final String AND = "&";
	public static final String XOR = "^";
	public static final String BNOT = "~";
	public static final String SUPREMUM = "#supremum";
	public static final String INFIMUM = "#infimum";
	public static final String OR = "?";
	
	public static Term CreateNewMinusOne() {
		return new ConstTerm(-1);
	}

	public static Term CreateNewOne() {
		return new ConstTerm(1);
	}

	public static Term CreateNewZero() {
		return new ConstTerm(0);
	}

	protected MathTerm() {
		super();
	}

	public MathTerm(String operant, Literal a) {
		super(operant);
		// Liste mit den Operanden erstellen und als Terme setzen
		List<Literal> tmpList = new ArrayList<Literal>();
		tmpList.add(a);
		this.setTerms(tmpList);
	}

	public MathTerm(String operant, Literal a, int lineNo) {
		super(operant, lineNo);
		// Liste mit den Operanden erstellen und als Terme setzen
		List<Literal> tmpList = new ArrayList<Literal>();
		tmpList.add(a);
		this.setTerms(tmpList);
	}

	public MathTerm(String operant, Literal a, Literal b) {
		super(operant);
		// Liste mit den Operanden erstellen und als Terme setzen
		List<Literal> tmpList = new ArrayList<Literal>();
		tmpList.add(a);
		tmpList.add(b);
		this.setTerms(tmpList);
	}

	public MathTerm(String operant, Literal a, Literal b, int lineNo) {
		super(operant, lineNo);
		// Liste mit den Operanden erstellen und als Terme setzen
		List<Literal> tmpList = new ArrayList<Literal>();
		tmpList.add(a);
		tmpList.add(b);
		this.setTerms(tmpList);
	}

	/**
	 * True when the operand must be printed in brackets to keep its meaning: it is a binary
	 * MathTerm that binds more loosely than identifier, e.g. "a+b" as operand of "*" prints as
	 * "(a+b)*c", or one of the same binding on the right (X-(Y-1)) or as left operand of "**",
	 * unless both are the same associative operator.
	 */
	private boolean hasHigherBinding(String identifier, Literal literal, boolean right) {
		if (!isBinary(literal)) {
			return false;
		}
		int outer = binding(identifier);
		int inner = binding(literal.getIdentifier());
		if (inner != outer) {
			return inner < outer;
		}
		if (right) {
			return !(identifier.equals(literal.getIdentifier()) && (identifier.equals(PLUS) || identifier.equals(MULT)
					|| identifier.equals(AND) || identifier.equals(XOR) || identifier.equals(OR)));
		}
		return identifier.equals(POW);
	}

	/** Binding strength of a binary operator, as the grammar's precedence gives it. */
	private static int binding(String operator) {
		switch (operator) {
		case XOR: return 1;
		case OR: return 2;
		case AND: return 3;
		case PLUS: case MINUS: return 4;
		case POW: return 6;
		default: return 5;
		}
	}

	/** A MathTerm with two operands that is not a unary minus (0-x). */
	private static boolean isBinary(Literal literal) {
		return literal instanceof MathTerm && literal.getTerms() != null && literal.getTerms().size() == 2 && !isUnaryMinus(literal);
	}

	/** Subtraction from a constant 0, which prints as unary minus. */
	private static boolean isUnaryMinus(Literal literal) {
		return literal.getIdentifier().equals(MINUS) && literal.getTerms() != null && literal.getTerms().size() == 2
				&& literal.getTerms().get(0).toString().equals("0");
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		if (precedingComments != null && precedingComments.size() > 0) {
			for (BlockComment bc : precedingComments) {				
				sb.append(bc.getText());
			}
		}
		// Subtraction from a constant 0 prints as unary minus, so 0-x comes out as "-x".
		if (isUnaryMinus(this)) {
			sb.append(identifier);
			if (isBinary(terms.get(1))) {
				sb.append("(").append(terms.get(1).toString()).append(")");
			} else {
				sb.append(terms.get(1).toString());
			}
		} else if (terms != null && terms.size() == 2) {
			if (hasHigherBinding(identifier, terms.get(0), false)) {
				sb.append("(");
				sb.append(terms.get(0).toString());
				sb.append(")");
			} else {
				sb.append(terms.get(0).toString());
			}
			sb.append(identifier);
			if (hasHigherBinding(identifier, terms.get(1), true)) {
				sb.append("(");
				sb.append(terms.get(1).toString());
				sb.append(")");
			} else {
				sb.append(terms.get(1).toString());
			}
		} else if (terms != null && terms.size() == 1) {
			sb.append(identifier);
			sb.append("(");
			sb.append(terms.get(0).toString());
			sb.append(")");
		} else {
			sb.append(identifier);
		}
		if (succeedingComments != null && succeedingComments.size() > 0) {
			for (BlockComment bc : succeedingComments) {
				sb.append(bc.getText());
			}
		}
		return sb.toString();
	}

}
