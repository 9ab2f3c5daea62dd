/*
 * Models a "#domain" statement naming a signed identifier and a list of variables, printed as
 * "#domain num(X, Y)." for identifier num and variables X and Y. With no variables the parentheses
 * are dropped, giving "#domain num.". toOutputString returns the same text.
 */
package ralrobex.parser.gringo;

import ralrobex.model.LineBase;

import java.util.ArrayList;
import java.util.List;

public class DomainDefinition extends LineBase {

	private Signed identifier;
	private List<VarTerm> vars;

	public DomainDefinition( Signed id, List<VarTerm> vars) {
		this.identifier = id;
		this.vars = vars;
	}
	
	public DomainDefinition( Signed id, List<VarTerm> vars, int lineNo) {
		super(lineNo);
		this.identifier = id;
		this.vars = vars;
	}
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		List<VarTerm> newVars = null;
		if (vars != null)
		{
			newVars = new ArrayList<VarTerm>();
			for (VarTerm t : vars)
			{
				newVars.add((VarTerm)t.clone());
			}
		}
		return new DomainDefinition((Signed)identifier.clone(),newVars, startLineNo);
	}

	@Override
	public String toOutputString() {
		return toString();
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("#domain ");
		if (identifier != null) {
			sb.append(identifier.toString());
		}
		if (vars != null && vars.size() > 0) {
			sb.append("(");
			for(int i = 0; i < vars.size()-1; i++)
			{
				sb.append(vars.get(i).toString());
				sb.append(", ");
			}
			sb.append(vars.get(vars.size()-1).toString());
			sb.append(")");
		}
		sb.append(".");
        return sb.toString();
	}
}
