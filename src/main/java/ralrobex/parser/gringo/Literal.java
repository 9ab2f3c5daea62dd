/*
 * Models a node of a parsed gringo expression: an identifier, an optional list of child literals
 * as arguments, a negation flag printed as "not ", block comments before and after, a source line
 * number and a modified flag. Children are Literals themselves, so the static searches, clone,
 * getVariables and toString all recurse through the terms list. clone rebuilds subclasses by
 * reflection through their no-argument constructor, so the copy keeps its runtime class.
 */
package ralrobex.parser.gringo;

import common.Pair;

import java.util.ArrayList;
import java.util.List;

public class Literal implements ICommentable {

	/**
	 * True means negated; toString prefixes the literal with "not ".
	 */
	protected boolean signed;
	protected List<Literal> terms;
	protected String identifier;

	/** Kommentare die vor dem Term stehen */
	protected List<BlockComment> precedingComments;
	/** Kommentare die hinter dem Term stehen */
	protected List<BlockComment> succeedingComments;

	/**
	 * Collects lit and every descendant whose runtime class is exactly clazz, in depth-first
	 * pre-order; subclasses of clazz do not match. The result is never null.
	 */
	public static List<Literal> findClassesByType(Class<?> clazz, Literal lit) {
		List<Literal> result = new ArrayList<Literal>();
		if (lit.getClass().equals(clazz)) {
			result.add(lit);
		}
		if (lit.getTerms() == null || lit.getTerms().size() <= 0) {
			return result;
		}
		for (Literal l : lit.getTerms()) {
			result.addAll(Literal.findClassesByType(clazz, l));
		}
		return result;
	}
	
	/**
	 * Like findClassesByType but over a list, pairing each match with its direct parent; matches
	 * in literalList itself get the given parent, which may be null for a top-level call. A null
	 * or empty list gives an empty result.
	 */
	public static List<Pair<Literal, Literal>> findClassesByTypeWithParent(Class<?> clazz, List<Literal> literalList, Literal parent) {
		List<Pair<Literal, Literal>> result = new ArrayList<>();
		if(literalList == null || literalList.size() == 0) {
			return result;
		}
		for(Literal lit : literalList) {
			if(clazz.equals(lit.getClass())) {
				result.add(new Pair<>(lit, parent));
			}
			if(lit.getTerms() != null && lit.getTerms().size() > 0) {
				result.addAll(Literal.findClassesByTypeWithParent(clazz, lit.getTerms(), lit));
			}
		}
		return result;
	}

	protected boolean modified = false;
	/**
	 * Source line of the literal; -1 means unknown, and GringoRule.toOutputString then inserts no
	 * line breaks for it.
	 */
	protected int lineNo = -1;

	public Literal() {

	}

	/**
	 * Shallow copy: the terms and comment lists are shared with lit, so changes to them show in
	 * both; clone gives an independent tree.
	 */
	public Literal(Literal lit) {
		this.identifier = lit.identifier;
		this.lineNo = lit.lineNo;
		this.modified = lit.modified;
		this.precedingComments = lit.precedingComments;
		this.signed = lit.signed;
		this.succeedingComments = lit.succeedingComments;
		this.terms = lit.terms;
	}

	protected Literal(String identifier, List<Literal> terms) {
		this.identifier = identifier;
		this.terms = terms;
		this.signed = false;
		this.lineNo = -1;
	}
	
	/**
	 * Leaves lineNo at -1.
	 */
	public Literal(String id, List<Literal> terms, boolean signed) {
		this.identifier = id;
		this.terms = terms;
		this.signed = signed;
	}

	public Literal(String id, List<Literal> terms, boolean signed, int lineNo) {
		this.identifier = id;
		this.terms = terms;
		this.signed = signed;
		this.lineNo = lineNo;
	}

	public Literal(String identifier, List<Literal> terms, boolean signed,
			List<BlockComment> precedingComments,
			List<BlockComment> succeedingComments) {
		this.signed = signed;
		this.terms = terms;
		this.identifier = identifier;
		this.precedingComments = precedingComments;
		this.succeedingComments = succeedingComments;
	}

	public Literal(String identifier, List<Literal> terms, boolean signed,
			List<BlockComment> precedingComments,
			List<BlockComment> succeedingComments, int lineNo) {
		this.signed = signed;
		this.terms = terms;
		this.identifier = identifier;
		this.precedingComments = precedingComments;
		this.succeedingComments = succeedingComments;
		this.lineNo = lineNo;
	}
	
	protected Literal(String identifier, List<Literal> terms, int lineNo) {
		this.identifier = identifier;
		this.terms = terms;
		this.signed = false;
		this.lineNo = lineNo;
	}

	/**
	 * Each new comment is inserted at the front, so adding "a" then "b" yields [b, a]; the list is
	 * created on first use.
	 */
	@Override
	public void addPrecedingComment(String bc) {
		if (precedingComments == null)
			precedingComments = new ArrayList<BlockComment>();
		this.precedingComments.add(0, new BlockComment(bc));
	}
	
	@Override
	public void addSucceedingComment(String bc) {
		if (succeedingComments == null)
			succeedingComments = new ArrayList<BlockComment>();
		this.succeedingComments.add(0, new BlockComment(bc));
	}

	/**
	 * Deep-copies terms and comments recursively and copies identifier, sign and line number; the
	 * modified flag is not copied and starts false. A class without an accessible no-argument
	 * constructor makes this throw CloneNotSupportedException.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		List<Literal> newTerms = null;
		if (terms != null) {
			newTerms = new ArrayList<Literal>();
			for (Literal lit : terms) {
				newTerms.add((Literal) lit.clone());
			}
		}
		List<BlockComment> newPrecedingComments = null;
		if (precedingComments != null) {
			newPrecedingComments = new ArrayList<BlockComment>();
			for (BlockComment c : precedingComments) {
				newPrecedingComments.add((BlockComment) c.clone());
			}
		}
		List<BlockComment> newSucceedingComments = null;
		if (succeedingComments != null) {
			newSucceedingComments = new ArrayList<BlockComment>();
			for (BlockComment c : succeedingComments) {
				newSucceedingComments.add((BlockComment) c.clone());
			}
		}		
		Literal newLit = null;
		try {
			newLit = (Literal) this.getClass().newInstance();
			if (identifier != null) {
				newLit.setIdentifier(new String(identifier));
			}
			newLit.setTerms(newTerms);
			newLit.setSigned(signed);
			newLit.setPrecedingComments(newPrecedingComments);
			newLit.setSucceedingComments(newSucceedingComments);
			newLit.setLineNo(lineNo);
			return newLit;
		} catch (InstantiationException e) {
			throw new CloneNotSupportedException(e.getMessage());
		} catch (IllegalAccessException e) {
			throw new CloneNotSupportedException(e.getMessage());
		}
	}

	/**
	 * A match needs the exact same class, equal identifiers and equal arity, so p(X, Y) matches
	 * p(1, 2) but not p(X). The argument's identifier must not be null.
	 */
	public boolean equalSignature(Literal lit) {
		if (!this.getClass().equals(lit.getClass())) {
			return false;
		}
		if (lit.getIdentifier().equals(this.getIdentifier())
				&& lit.getArity() == this.getArity()) {
			return true;
		}
		return false;
	}

	/**
	 * @return the arity
	 */
	public int getArity() {
		// A null terms list counts as arity 0.
		if (terms == null)
			return 0;
		return terms.size();
	}

	/**
	 * @return the identifier
	 */
	public String getIdentifier() {
		return identifier;
	}

	/**
	 * @return the lineNo
	 */
	public int getLineNo() {
		return lineNo;
	}

	/**
	 * @return the precedingComments
	 */
	public List<BlockComment> getPrecedingComments() {
		return precedingComments;
	}

	/**
	 * @return the succeedingComments
	 */
	public List<BlockComment> getSucceedingComments() {
		return succeedingComments;
	}

	/**
	 * @return the terms
	 */
	public List<Literal> getTerms() {
		return terms;
	}

	/**
	 * Concatenates, in term order, what each child's getVariables returns; the result is null when
	 * there are no terms or every child returns null, so callers must check for null.
	 */
	public List<VarTerm> getVariables() {
		if (terms == null || terms.size() == 0)
			return null;
		List<VarTerm> result = null;
		for (Literal term : terms) {
			if (result == null) {
				result = term.getVariables();
			} else {
				List<VarTerm> tmp = term.getVariables();
				if (tmp != null) {
					result.addAll(tmp);
				}
			}
		}
		return result;
	}

	/**
	 * @return the modified
	 */
	public boolean isModified() {
		return modified;
	}

	/**
	 * @return the signed
	 */
	public boolean isSigned() {
		return signed;
	}

	/**
	 * @param identifier
	 *            the identifier to set
	 */
	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	/**
	 * @param lineNo
	 *            the lineNo to set
	 */
	private void setLineNo(int lineNo) {
		this.lineNo = lineNo;
	}

	/**
	 * @param b
	 *            the modified flag to set
	 */
	public void setModified(boolean b) {
		this.modified = b;
	}

	/**
	 * @param precedingComments
	 *            the precedingComments to set
	 */
	public void setPrecedingComments(List<BlockComment> precedingComments) {
		this.precedingComments = precedingComments;
	}

	/**
	 * @param signed
	 *            the signed to set
	 */
	public void setSigned(boolean signed) {
		this.signed = signed;
	}

	/**
	 * @param succeedingComments
	 *            the succeedingComments to set
	 */
	public void setSucceedingComments(List<BlockComment> succeedingComments) {
		this.succeedingComments = succeedingComments;
	}

	/**
	 * @param terms
	 *            the terms to set
	 */
	public void setTerms(List<Literal> terms) {
		this.terms = terms;
	}

	/**
	 * Prints each preceding comment wrapped in spaces, then "not " if signed, the identifier, the
	 * terms in parentheses joined by ", " when there are any, then the succeeding comments.
	 * Example: a negated p with children X and Y prints "not p(X, Y)".
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		if (precedingComments != null && precedingComments.size() > 0) {
			for (BlockComment bc : precedingComments) {
				sb.append(" ");
				sb.append(bc.getText());
				sb.append(" ");
			}
		}
		if (signed) {
			sb.append("not ");
		}
		if (identifier != null) {
			sb.append(identifier);
		}
		if (terms != null && terms.size() > 0) {
			sb.append("(");
			for (int i = 0; i < terms.size() - 1; i++) {
				Literal l = terms.get(i);
				sb.append(l.toString());
				sb.append(", ");
			}
			Literal l = terms.get(terms.size() - 1);
			sb.append(l.toString());
			sb.append(")");
		}
		if (succeedingComments != null && succeedingComments.size() > 0) {
			for (BlockComment bc : succeedingComments) {
				sb.append(" ");
				sb.append(bc.getText());
				sb.append(" ");
			}
		}
		return sb.toString();
	}

}
