/*
 * Abstract base for every line of a parsed program, carrying its start line number and flags
 * marking it modified or cloned; subclasses supply copying and output text.
 */
package ralrobex.model;

public abstract class LineBase {

	/**
	 * Stays -1 when the line was built without a line number.
	 */
	protected int startLineNo = -1;
	protected boolean modified = false;
	protected boolean cloned = false;
	
	public LineBase()
	{	}
	
	protected LineBase(int startLineNo)
	{
		this.startLineNo = startLineNo;
	}
	
	@Override
	public abstract Object clone() throws CloneNotSupportedException;

	public int getStartLineNo() {
		return startLineNo;
	}

	public boolean isCloned() {
		return cloned;
	}

	public boolean isModified() {
		return modified;
	}

	public void setCloned(boolean cloned) {
		this.cloned = cloned;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public void setStartLineNo(int startLineNo) {
		this.startLineNo = startLineNo;
	}

	
	
	public abstract String toOutputString();
	
	
	public abstract String toString();

	
}
