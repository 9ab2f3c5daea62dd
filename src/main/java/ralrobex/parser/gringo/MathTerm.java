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
	public static final String SUPREMUM = "SUPREMUM";
	public static final String INFIMUM = "INFIMUM";
	/**
	 * Null, so comparing an identifier against OR with equals always gives false.
	 */
	public static final String OR = null;
	
	public static Term CreateNewMinusOne() {
		return new ConstTerm(Integer.valueOf(-1));
	}

	public static Term CreateNewOne() {
		return new ConstTerm(Integer.valueOf(1));
	}

	public static Term CreateNewZero() {
		return new ConstTerm(Integer.valueOf(0));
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
	 * True when the operand is a binary MathTerm binding looser than identifier, e.g. "*" with
	 * operand "a+b" must print as "(a+b)*c".
	 */
	private boolean hashHigherBinding(String identifier, Literal literal) {		
		if (literal == null) {
			return false;
		}
		if (literal.getTerms() == null || literal.getTerms().size() <= 1) {
			return false;
		} else {
			if (!MathTerm.class.isAssignableFrom(literal.getClass())) {
				return false;
			}
			MathTerm m2 = (MathTerm) literal;
			if ((identifier.equals(MULT) || identifier.equals(DIV))
					&& (m2.identifier.equals(PLUS) || m2.identifier
							.equals(MINUS))) {
				return true;
			} else if (identifier.equals(POW)
					&& ((m2.identifier.equals(PLUS)
							|| m2.identifier.equals(MINUS)
							|| m2.identifier.equals(MULT) || m2.identifier
								.equals(DIV)))) {
				return true;
			}
			return false;
		}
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
		if (identifier.equals("-") && terms != null && terms.size() == 2
				&& terms.get(0).toString().equals("0")) {
			sb.append(identifier);
			sb.append(terms.get(1).toString());
		} else if (terms != null && terms.size() == 2) {
			if (hashHigherBinding(identifier, terms.get(0))) {
				sb.append("(");
				sb.append(terms.get(0).toString());
				sb.append(")");
			} else {
				sb.append(terms.get(0).toString());
			}
			sb.append(identifier);
			if (hashHigherBinding(identifier, terms.get(1))) {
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
