package ralrobex.parser.gringo;

import java.util.List;

/**
 * A conditional literal. The conditions live in the inherited terms list, and the weight is
 * optional.
 */
public class CondLit extends Literal {

	private Literal literal;
	// literal of a conditional literal is actually the classical literal
	private Term weight;
	private boolean defaultWeight = true; 

	protected CondLit() { }

	/**
	 * isDefaultWeight records that the weight was not written in the source, which lets toString
	 * leave it out.
	 */
	public CondLit(Literal lit, Term weight, List<Literal> cond, int lineNo, boolean isDefaultWeight) {
		super(null, cond, lineNo);
		this.literal = lit;
		this.weight = weight;
		this.defaultWeight = isDefaultWeight;
	}

	@Override
	public Object clone() throws CloneNotSupportedException
	{		
		// super.clone() copies the conditions and comments. The literal and the weight are then
		// replaced so that the copy shares neither with the original, and defaultWeight is kept.
		CondLit condLit = (CondLit)super.clone();
		Literal newLit = null;
		if (literal != null) newLit = (Literal)literal.clone();
		Term newWeight = null;
		if (weight != null) newWeight = (Term)weight.clone();

		// replace literal and weight with their own copies
		condLit.setLiteral(newLit);
		condLit.setWeight(newWeight);
		condLit.defaultWeight = defaultWeight;
		
		return condLit;
	}
	
	public Term getWeight() {
		return weight;
	}

	public boolean hasDefaultWeight() {
		return defaultWeight;
	}
	
	private void setLiteral(Literal lit)
	{
		this.literal = lit;
	}
	
	public void setWeight(Term weight) {
		this.weight = weight;
	}
	
	@Override
	public String toString() 
	{
		StringBuffer sb = new StringBuffer();
		if (precedingComments != null && precedingComments.size() > 0)
		{
			for (BlockComment bc : precedingComments)
			{
				sb.append(bc.getText());
			}			
		}		
		if (this.literal != null) sb.append(this.literal.toString());
		if (terms != null && terms.size() > 0)
		{
			sb.append(" : ");
			for (int i = 0; i < terms.size()-1; i++)
			{
				sb.append(terms.get(i).toString());
				sb.append(" : ");
			}
			sb.append(terms.get(terms.size()-1).toString());
		}
		// The weight is printed unless it is the default weight 1. For example, a default weight
		// "1" prints nothing, while a written "1" prints " = 1".
		if (weight != null && (!weight.toString().equals("1") || !hasDefaultWeight()))
		{
			sb.append(" = ");
			sb.append(weight.toString());
		}
		if (succeedingComments != null && succeedingComments.size() > 0)
		{
			for (BlockComment bc : succeedingComments)
			{
				sb.append(bc.getText());
			}			
		}		

		return sb.toString();
	}
}
