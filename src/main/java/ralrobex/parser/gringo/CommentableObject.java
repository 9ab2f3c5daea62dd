/*
 * Keeps the comments found before and after a syntax element in two lists, each of which stays
 * null until the first comment of its kind is added. clone produces a plain CommentableObject
 * holding copied comments, not an instance of a subclass.
 */
package ralrobex.parser.gringo;

import java.util.ArrayList;
import java.util.List;

public class CommentableObject implements ICommentable {

	private List<BlockComment> precedingComments = null;
	private List<BlockComment> succeedingComments = null;

	public CommentableObject() {}
	
	public CommentableObject(List<BlockComment> precedingComments, List<BlockComment> succeedingComments) {
		this.precedingComments = precedingComments;
		this.succeedingComments = succeedingComments;
	}
	

	@Override
	public void addPrecedingComment(String bc) {
		if (precedingComments == null) precedingComments = new ArrayList<BlockComment>();
		precedingComments.add(0,new BlockComment(bc));
	}
	
	@Override
	public void addSucceedingComment(String bc) {
		if (succeedingComments == null) succeedingComments = new ArrayList<BlockComment>();
		succeedingComments.add(0,new BlockComment(bc));
	}	

	/**
	 * An empty list in this object comes back as null in the copy, not as an empty list.
	 */
	protected Object clone() throws CloneNotSupportedException
	{
		List<BlockComment> newPrecedingComments = null;
		List<BlockComment> newSucceedingComments = null;
		
		if (precedingComments != null && precedingComments.size() > 0)
		{
			newPrecedingComments = new ArrayList<BlockComment>();
			for (BlockComment bc : precedingComments)
			{
				newPrecedingComments.add((BlockComment)bc.clone());
			}
		}

		if (succeedingComments != null && succeedingComments.size() > 0)
		{
			newSucceedingComments = new ArrayList<BlockComment>();		
			for (BlockComment bc : succeedingComments)
			{
				newSucceedingComments.add((BlockComment)bc.clone());
			}
		}		

		return new CommentableObject(newPrecedingComments, newSucceedingComments);
	}

	public List<BlockComment> getPrecedingComments() {
		return precedingComments;
	}

	public List<BlockComment> getSucceedingComments() {
		return succeedingComments;
	}
}
