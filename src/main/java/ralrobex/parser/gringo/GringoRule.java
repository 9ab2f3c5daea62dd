/*
 * Holds one rule as a list of head literals and a list of body literals, plus the block comments
 * found around the ":-" and around the closing ".". The parser builds it through the constructors
 * and attaches comments through the two ICommentable getters. clone deep-copies the whole
 * structure. toOutputString rebuilds the source layout by inserting newlines from each literal's
 * line number, while toString gives a one-line form without the rule-level comments; both join
 * head literals with " | " and body literals with ", ".
 */
package ralrobex.parser.gringo;

import ralrobex.model.LineBase;

import java.util.ArrayList;
import java.util.List;

public class GringoRule extends LineBase {
	
	/** Kopf mit einer oder mehrerer vernunferate (Literale) */
	private List<Literal> head;

	/** Body mit einer oder mehrerer vernunferate (Literale) */
	private List<Literal> body;
	
	/** Kommentare die vor und nach dem :- stehen */
	private CommentableObject centerCommentable;
	/** Kommentare die vor und nach dem . stehen */
	private CommentableObject backCommentable;
	
	/**
	 * Both comment holders start empty rather than null, so comments can be added at once; this
	 * form passes no line number to LineBase.
	 */
	public GringoRule(List<Literal> h, List<Literal> b) {
		head = h;
		body = b;
		centerCommentable = new CommentableObject();
		backCommentable = new CommentableObject();
	}
	
	public GringoRule(List<Literal> h, List<Literal> b, int lineNo) {
		super(lineNo);
		head = h;
		body = b;
		centerCommentable = new CommentableObject();
		backCommentable = new CommentableObject();
	}
	
	/**
	 * Deep copy: each literal and both comment holders are cloned, null lists or holders stay
	 * null, and the copy keeps this rule's start line, so editing the copy's literals leaves this
	 * rule unchanged.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		List<Literal> newHead = null;
		if (head != null) {
			newHead = new ArrayList<Literal>();
			for (Literal lit : head) {
				newHead.add((Literal) lit.clone());
			}
		}
		List<Literal> newBody = null;
		if (body != null) {
			newBody = new ArrayList<Literal>();
			for (Literal lit : body) {
				newBody.add((Literal) lit.clone());
			}			
		}
		CommentableObject newCenterCommentable = null;
		CommentableObject newBackCommentable = null;
		if (centerCommentable != null) {
			newCenterCommentable = (CommentableObject) centerCommentable.clone();
		}
		if (backCommentable != null) {
			newBackCommentable = (CommentableObject) backCommentable.clone();
		}		
			
		// The constructor always creates fresh empty holders, so the private setters must replace
		// them with the cloned ones afterwards.
		GringoRule tmpRule = new GringoRule(newHead, newBody, startLineNo);
		tmpRule.setCenterCommentable(newCenterCommentable);
		tmpRule.setBackCommentable(newBackCommentable);
		
		return tmpRule;
	}
	
	/**
	 * @return the backCommentable
	 */
	public ICommentable getBackCommentable() {
		// Exposed only as ICommentable, so callers through this getter can add comments but not
		// read them.
		return backCommentable;
	}

	/**
	 * @return the body
	 */
	public List<Literal> getBody() {
		// Returns the live list, not a copy, so edits change this rule directly.
		return body;
	}

	/**
	 * @return the centerCommentable
	 */
	public ICommentable getCenterCommentable() {
		return centerCommentable;
	}

	/**
	 * @return the head
	 */
	public List<Literal> getHead() {
		return head;
	}

	/**
	 * @param backCommentable the backCommentable to set
	 */
	private void setBackCommentable(CommentableObject backCommentable) {
		this.backCommentable = backCommentable;
	}

	/**
	 * @param body the body to set
	 */
	public void setBody(List<Literal> body) {
		this.body = body;
	}

	/**
	 * @param centerCommentable the centerCommentable to set
	 */
	private void setCenterCommentable(CommentableObject centerCommentable) {
		this.centerCommentable = centerCommentable;
	}

	/**
	 * @param head the head to set
	 */
	public void setHead(List<Literal> head) {
		this.head = head;
	}	
	
	@Override
	public String toOutputString() {
		int currentLineNo = 0;
		Literal lit = null;
		StringBuffer sb = new StringBuffer();
		if (head != null && head.size() > 0) {
			currentLineNo = head.get(0).getLineNo();
			for (int i = 0; i < head.size() - 1; i++) {
				lit = head.get(i);
				while (lit.getLineNo() > currentLineNo) {
					sb.append("\n");
					currentLineNo++;
				}
				sb.append(lit.toString());
				sb.append(" | ");
			}
			lit = head.get(head.size() - 1);
			while (lit.getLineNo() > currentLineNo) {
				sb.append("\n");
				currentLineNo++;
			}
			sb.append(lit.toString());
			// This space separates the head from ":-"; it is added whenever a body list exists,
			// even an empty one.
			if (body != null) {
				sb.append(" ");
			}
		}
		if (body != null && body.size() > 0) {
			// With no head, counting starts at the first body literal so the body gets no leading
			// newlines.
			if (currentLineNo == 0) {
				currentLineNo = body.get(0).getLineNo();
			}
			// Center comments are written directly before and after ":-" with no added spacing,
			// and only when the body is non-empty.
			if (centerCommentable != null && centerCommentable.getPrecedingComments() != null &&
					!centerCommentable.getPrecedingComments().isEmpty()) {
				for (BlockComment bc : centerCommentable.getPrecedingComments()) {
					sb.append(bc.toString());
				}
			}
			sb.append(":- ");
			if (centerCommentable != null && centerCommentable.getSucceedingComments() != null &&
					!centerCommentable.getSucceedingComments().isEmpty()) {
				for (BlockComment bc : centerCommentable.getSucceedingComments()) {
					sb.append(bc.toString());
				}
			}	
			for (int i = 0; i < body.size() - 1; i++) {
				lit = body.get(i);
				while (lit.getLineNo() > currentLineNo) {
					sb.append("\n");
					currentLineNo++;
				}
				sb.append(lit.toString());
				sb.append(", ");
			}
			lit = body.get(body.size() - 1);
			while (lit.getLineNo() > currentLineNo) {
				sb.append("\n");
				currentLineNo++;
			}
			sb.append(lit.toString());					
		}
		// Back comments surround the final "." and are printed whether or not the rule has a body.
		if (backCommentable != null && backCommentable.getPrecedingComments() != null && !backCommentable.getPrecedingComments().isEmpty()) {
			for (BlockComment bc : backCommentable.getPrecedingComments()) {
				sb.append(bc.toString());
			}
		}
		sb.append(".");
		if (backCommentable != null && backCommentable.getSucceedingComments() != null && !backCommentable.getSucceedingComments().isEmpty()) {
			for (BlockComment bc : backCommentable.getSucceedingComments()) {
				sb.append(bc.toString());
			}
		}
		return sb.toString();
	}
	
	/**
	 * Same head and body layout as toOutputString but on one line and without the center and back
	 * comments; each literal still prints its own comments.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		if (head != null && head.size() > 0) {
			for (int i = 0; i < head.size() - 1; i++) {
				sb.append(head.get(i).toString());
				sb.append(" | ");
			}
			sb.append(head.get(head.size() - 1).toString());
			if (body != null) {
				sb.append(" ");
			}
		}
		if (body != null && body.size() > 0) {
			sb.append(":- ");
			for (int i = 0; i < body.size() - 1; i++) {
				sb.append(body.get(i).toString());
				sb.append(", ");
			}
			sb.append(body.get(body.size() - 1).toString());					
		}
		sb.append(".");
		return sb.toString();
	}
	
}
