/*
 * Builds the object model of a logic program as the parser reduces its grammar. The java_cup
 * lr_parser calls CUP$Parser$do_action with a production number, the parse stack and the index of
 * its top. The matching case reads the values and left positions of that production's symbols from
 * the stack. It then builds a term, literal, aggregate, rule, statement or list and wraps it in a
 * new Symbol from the owning parser's symbol factory. Values flow bottom-up: objects made by
 * earlier reductions become the stack values read by later ones, and most list actions mutate and
 * return the list they receive, so one list object grows through many reductions. The $START
 * action runs last, returns the finished List<LineBase> and calls done_parsing.
 */
package ralrobex.parser.gringo;

import ralrobex.model.CommentLine;
import ralrobex.model.LineBase;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

/**
 * Holds the reduction actions for one parser. It keeps no state besides the parser reference, so
 * everything passed between actions travels as Symbol values on the parse stack.
 */
class CUP$Parser$actions
{
	/**
	 * Owning parser; each action uses it only for getSymbolFactory(), to wrap its result in a new
	 * Symbol.
	 */
	private final Parser parser;
	
	CUP$Parser$actions(Parser parser)
	{
		this.parser = parser;
	}
	
	/** Method with the actual generated action code. 
	 * @param act_num the action number of the action to be performed
	 * @param cupParser the parser object we are acting for
	 * @param stack the parse stack of that object
	 * @param top the index of the top element on the parse stack */
	public final Symbol CUP$Parser$do_action(
	    int                        act_num,
	    lr_parser                  cupParser,
	    Stack                      stack,
	    int                        top)
	    throws Exception
	{

	// Each case is one grammar production. In lr_parser, stack.peek() is the element at index top
	// and holds the production's last symbol, and elementAt(top-k) holds the symbol k places
	// before it. The leftmost index a case passes to newSymbol as the left symbol therefore shows
	// how many symbols the production has: case 2 starts at top-2, so it has three. The int passed
	// to newSymbol beside the name is that nonterminal's symbol index, and the last argument
	// becomes the Symbol's value for later reductions.
	switch (act_num)
	{
	      case 0: // $START
		{
			// The program list is one below the top; the top symbol itself carries nothing this
			// action reads.
			Object RESULT =null;
		    int start_valleft = ((Symbol)stack.elementAt(top-1)).left;
		    int start_valright = ((Symbol)stack.elementAt(top-1)).right;
		    List<LineBase> start_val = (List<LineBase>)((Symbol) stack.elementAt(top-1)).value;
		RESULT = start_val;
	      final java_cup.runtime.Symbol sym;
		// done_parsing sets the lr_parser flag that ends its parse loop, so this Symbol, whose
		// value is the accepted program list, is what the parse returns. Symbol index 0 marks the
		// start nonterminal.
		sym = parser.getSymbolFactory().newSymbol("$START",0, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
		/* accept the parser */
		cupParser.done_parsing();
	        return sym;
	      }
	      case 1: // program
		{
			List<LineBase> RESULT =null;
		// An empty program starts a fresh list. Every later program reduction appends to this same
		// object in place, so the final result is this one list, holding lines in the order their
		// reductions run, which is the order they are written.
		RESULT = new ArrayList<>();
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("program",0, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 2: // program
		{
			List<LineBase> RESULT =null;
		    int pleft = ((Symbol)stack.elementAt(top-2)).left;
		    int pright = ((Symbol)stack.elementAt(top-2)).right;
		    List<LineBase> p = (List<LineBase>)((Symbol) stack.elementAt(top-2)).value;
		    int lleft = ((Symbol)stack.elementAt(top-1)).left;
		    int lright = ((Symbol)stack.elementAt(top-1)).right;
		    LineBase l = (LineBase)((Symbol) stack.elementAt(top-1)).value;
		
			// Left recursion over three symbols: the list so far (top-2) gets the new line (top-1)
			// appended and is returned as is, not copied. The top symbol's value is not read.
			// Example: lines A then B give [] then [A] then [A, B].
			p.add(l);
				RESULT = p;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("program",0, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 3: // program
		{
			List<LineBase> RESULT =null;
		    int pleft = ((Symbol)stack.elementAt(top-1)).left;
		    int pright = ((Symbol)stack.elementAt(top-1)).right;
		    List<LineBase> p = (List<LineBase>)((Symbol) stack.elementAt(top-1)).value;
		    int tleft = ((Symbol)stack.peek()).left;
		    int tright = ((Symbol)stack.peek()).right;
		    String t = (String)((Symbol) stack.peek()).value;
		
			// A comment token between lines becomes a CommentLine at the token's left position. It
			// is appended to the same list as rules, so comments keep their place among the other
			// lines when the list is walked.
			CommentLine l = new CommentLine(t, tleft);
			p.add(l);
			RESULT = p;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("program",0, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 4: // program
		{
			List<LineBase> RESULT =null;
		    int pleft = ((Symbol)stack.elementAt(top-1)).left;
		    int pright = ((Symbol)stack.elementAt(top-1)).right;
		    List<LineBase> p = (List<LineBase>)((Symbol) stack.elementAt(top-1)).value;
		    int tleft = ((Symbol)stack.peek()).left;
		    int tright = ((Symbol)stack.peek()).right;
		    String t = (String)((Symbol) stack.peek()).value;
		
			// Same handling as case 3 for a second comment token kind: two symbols, the program
			// list and the comment text.
			CommentLine l = new CommentLine(t, tleft);
			p.add(l);
			RESULT = p;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("program",0, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 5: // lineBase
		{
			LineBase RESULT =null;
		    // The file token's text is placed between "#include " and "." to form the line text,
		    // so a file value F yields "#include F.". The position is taken from the keyword
		    // symbol one below (top-1), not from the file token.
		    int fileleft = ((Symbol)stack.peek()).left;
		    int fileright = ((Symbol)stack.peek()).right;
		    String file = (String)((Symbol) stack.peek()).value;
		
				//TODO, the included file is not read; the statement is kept as it is written
				RESULT = new CommentLine("#include " + file + ".", ((Symbol)stack.elementAt(top-1)).left);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("lineBase",1, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 6: // lineBase
		{
			LineBase RESULT =null;
		    int rleft = ((Symbol)stack.peek()).left;
		    int rright = ((Symbol)stack.peek()).right;
		    GringoRule r = (GringoRule)((Symbol) stack.peek()).value;
		// A parsed rule becomes a program line unchanged; the GringoRule object itself is stored
		// as the LineBase.
		RESULT = r;
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("lineBase",1, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 7: // lineBase
		{
			LineBase RESULT =null;
		    int hleft = ((Symbol)stack.peek()).left;
		    int hright = ((Symbol)stack.peek()).right;
		    String h = (String)((Symbol) stack.peek()).value;
		
			// Bare hide statement: the token's text is read into h, but the statement gets the
			// fixed text "#hide" and only the token's position.
			RESULT = new MetaStatement("#hide", hleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("lineBase",1, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 8: // lineBase
		{
			LineBase RESULT =null;
		    int sleft = ((Symbol)stack.peek()).left;
		    int sright = ((Symbol)stack.peek()).right;
		    String s = (String)((Symbol) stack.peek()).value;
		
			// Bare show statement, handled like case 7 with the fixed text "#show".
			RESULT = new MetaStatement("#show", sleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("lineBase",1, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 9: // lineBase
		{
			LineBase RESULT =null;
		    int hleft = ((Symbol)stack.elementAt(top-3)).left;
		    int hright = ((Symbol)stack.elementAt(top-3)).right;
		    String h = (String)((Symbol) stack.elementAt(top-3)).value;
		    int idleft = ((Symbol)stack.elementAt(top-2)).left;
		    int idright = ((Symbol)stack.elementAt(top-2)).right;
		    Signed id = (Signed)((Symbol) stack.elementAt(top-2)).value;
		    int numleft = ((Symbol)stack.peek()).left;
		    int numright = ((Symbol)stack.peek()).right;
		    Integer num = (Integer)((Symbol) stack.peek()).value;
		
			// Signature form over four symbols: keyword (top-3), signed name (top-2), a symbol
			// whose value is not read (top-1) and the arity number (top). The statement takes the
			// keyword's position.
			RESULT = new MetaStatement("#hide", id, num, hleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("lineBase",1, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 10: // lineBase
		{
			LineBase RESULT =null;
		    int hleft = ((Symbol)stack.elementAt(top-2)).left;
		    int hright = ((Symbol)stack.elementAt(top-2)).right;
		    String h = (String)((Symbol) stack.elementAt(top-2)).value;
		    int predleft = ((Symbol)stack.elementAt(top-1)).left;
		    int predright = ((Symbol)stack.elementAt(top-1)).right;
		    Predicate pred = (Predicate)((Symbol) stack.elementAt(top-1)).value;
		    int listleft = ((Symbol)stack.peek()).left;
		    int listright = ((Symbol)stack.peek()).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.peek()).value;
		
			// Predicate form over three symbols: keyword, predicate and a condition list. If that
			// last symbol is the cond nonterminal, an empty condition arrives here as null (case
			// 24), not as an empty list.
			RESULT = new MetaStatement("#hide", pred, list, hleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("lineBase",1, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 11: // lineBase
		{
			LineBase RESULT =null;
		    int sleft = ((Symbol)stack.elementAt(top-3)).left;
		    int sright = ((Symbol)stack.elementAt(top-3)).right;
		    String s = (String)((Symbol) stack.elementAt(top-3)).value;
		    int idleft = ((Symbol)stack.elementAt(top-2)).left;
		    int idright = ((Symbol)stack.elementAt(top-2)).right;
		    Signed id = (Signed)((Symbol) stack.elementAt(top-2)).value;
		    int numleft = ((Symbol)stack.peek()).left;
		    int numright = ((Symbol)stack.peek()).right;
		    Integer num = (Integer)((Symbol) stack.peek()).value;
		
			// Signature form of show, laid out like case 9: keyword, signed name, an unread symbol
			// and the arity, positioned at the keyword.
			RESULT = new MetaStatement("#show", id, num, sleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("lineBase",1, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 12: // lineBase
		{
			LineBase RESULT =null;
		    int sleft = ((Symbol)stack.elementAt(top-2)).left;
		    int sright = ((Symbol)stack.elementAt(top-2)).right;
		    String s = (String)((Symbol) stack.elementAt(top-2)).value;
		    int predleft = ((Symbol)stack.elementAt(top-1)).left;
		    int predright = ((Symbol)stack.elementAt(top-1)).right;
		    Predicate pred = (Predicate)((Symbol) stack.elementAt(top-1)).value;
		    int listleft = ((Symbol)stack.peek()).left;
		    int listright = ((Symbol)stack.peek()).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.peek()).value;
		
			// Predicate form of show, laid out like case 10; the same null case applies to the
			// condition list.
			RESULT = new MetaStatement("#show", pred, list, sleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("lineBase",1, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 13: // lineBase
		{
			LineBase RESULT =null;
		    int sleft = ((Symbol)stack.elementAt(top-3)).left;
		    int sright = ((Symbol)stack.elementAt(top-3)).right;
		    Object s = (Object)((Symbol) stack.elementAt(top-3)).value;
		    int idleft = ((Symbol)stack.elementAt(top-2)).left;
		    int idright = ((Symbol)stack.elementAt(top-2)).right;
		    String id = (String)((Symbol) stack.elementAt(top-2)).value;
		    int termleft = ((Symbol)stack.peek()).left;
		    int termright = ((Symbol)stack.peek()).right;
		    Term term = (Term)((Symbol) stack.peek()).value;
		
			// Constant definition over four symbols: keyword (top-3), name text (top-2), an unread
			// symbol (top-1) and the value term (top). The definition is positioned at the
			// keyword, whose own value is not used.
			RESULT = new ConstDefinition(id, term, sleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("lineBase",1, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 14: // lineBase
		{
			LineBase RESULT =null;
		    int dleft = ((Symbol)stack.elementAt(top-4)).left;
		    int dright = ((Symbol)stack.elementAt(top-4)).right;
		    Object d = (Object)((Symbol) stack.elementAt(top-4)).value;
		    int idleft = ((Symbol)stack.elementAt(top-3)).left;
		    int idright = ((Symbol)stack.elementAt(top-3)).right;
		    Signed id = (Signed)((Symbol) stack.elementAt(top-3)).value;
		    int varsleft = ((Symbol)stack.elementAt(top-1)).left;
		    int varsright = ((Symbol)stack.elementAt(top-1)).right;
		    List<VarTerm> vars = (List<VarTerm>)((Symbol) stack.elementAt(top-1)).value;
		
			// Domain definition over five symbols: keyword (top-4), signed name (top-3), an unread
			// symbol, the variable list (top-1) and a closing unread symbol. The list object built
			// by var_list is passed straight on.
			RESULT = new DomainDefinition(id, vars, dleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("lineBase",1, 
			((java_cup.runtime.Symbol)stack.elementAt(top-4)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 15: // lineBase
		{
			LineBase RESULT =null;
		    int tokleft = ((Symbol)stack.elementAt(top-2)).left;
		    int tokright = ((Symbol)stack.elementAt(top-2)).right;
		    Object tok = (Object)((Symbol) stack.elementAt(top-2)).value;
		    int predleft = ((Symbol)stack.elementAt(top-1)).left;
		    int predright = ((Symbol)stack.elementAt(top-1)).right;
		    Predicate pred = (Predicate)((Symbol) stack.elementAt(top-1)).value;
		    int listleft = ((Symbol)stack.peek()).left;
		    int listright = ((Symbol)stack.peek()).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.peek()).value;
		
			// External statement with a predicate and a condition list over three symbols,
			// positioned at the leading keyword; it uses the predicate constructor of
			// ExternalStatement.
			RESULT = new ExternalStatement(pred, list, tokleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("lineBase",1, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 16: // lineBase
		{
			LineBase RESULT =null;
		    int tokleft = ((Symbol)stack.elementAt(top-3)).left;
		    int tokright = ((Symbol)stack.elementAt(top-3)).right;
		    Object tok = (Object)((Symbol) stack.elementAt(top-3)).value;
		    int idleft = ((Symbol)stack.elementAt(top-2)).left;
		    int idright = ((Symbol)stack.elementAt(top-2)).right;
		    Signed id = (Signed)((Symbol) stack.elementAt(top-2)).value;
		    int numleft = ((Symbol)stack.peek()).left;
		    int numright = ((Symbol)stack.peek()).right;
		    Integer num = (Integer)((Symbol) stack.peek()).value;
		
			// External statement by signature over four symbols: keyword, signed name, an unread
			// symbol and the arity number, positioned at the keyword.
			RESULT = new ExternalStatement(id, num, tokleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("lineBase",1, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 17: // lineBase
		{
			LineBase RESULT =null;
		    int idleft = ((Symbol)stack.peek()).left;
		    int idright = ((Symbol)stack.peek()).right;
		    String id = (String)((Symbol) stack.peek()).value;
		
			// The statement's position is the name token's, not the keyword's at top-1, even
			// though the Symbol's span starts at the keyword. The volatile form below does the
			// same.
			RESULT = new IncrementalStatement(IncrementalStatement.IncrementalStatementEnum.CUMULATIVE, id, idleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("lineBase",1, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 18: // lineBase
		{
			LineBase RESULT =null;
		    int idleft = ((Symbol)stack.peek()).left;
		    int idright = ((Symbol)stack.peek()).right;
		    String id = (String)((Symbol) stack.peek()).value;
		
			// Same as case 17 with the VOLATILE kind; the keyword only widens the Symbol's span.
			RESULT = new IncrementalStatement(IncrementalStatement.IncrementalStatementEnum.VOLATILE, id, idleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("lineBase",1, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 19: // lineBase
		{
			LineBase RESULT =null;
		    int bleft = ((Symbol)stack.peek()).left;
		    int bright = ((Symbol)stack.peek()).right;
		    Object b = (Object)((Symbol) stack.peek()).value;
		
			// The base part has no name, so null is passed as the id and the single keyword token
			// gives the position.
			RESULT = new IncrementalStatement(IncrementalStatement.IncrementalStatementEnum.BASE, null, bleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("lineBase",1, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 20: // lineBase
		{
			LineBase RESULT =null;
		    int oleft = ((Symbol)stack.peek()).left;
		    int oright = ((Symbol)stack.peek()).right;
		    OptimizeCommand o = (OptimizeCommand)((Symbol) stack.peek()).value;
		 // An optimize command becomes a program line unchanged.
		 RESULT=o; 
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("lineBase",1, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 21: // lineBase
		{
			LineBase RESULT =null;
		    int cleft = ((Symbol)stack.peek()).left;
		    int cright = ((Symbol)stack.peek()).right;
		    ComputeCommand c = (ComputeCommand)((Symbol) stack.peek()).value;
		 // A compute command becomes a program line unchanged.
		 RESULT=c; 
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("lineBase",1, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 22: // signed
		{
			Signed RESULT =null;
		    int idleft = ((Symbol)stack.peek()).left;
		    int idright = ((Symbol)stack.peek()).right;
		    String id = (String)((Symbol) stack.peek()).value;
		// Plain name: false records that no leading minus was written, and the position is the
		// name's.
		RESULT = new Signed(id, false, idleft);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("signed",29, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 23: // signed
		{
			Signed RESULT =null;
		    int minusleft = ((Symbol)stack.elementAt(top-1)).left;
		    int minusright = ((Symbol)stack.elementAt(top-1)).right;
		    Object minus = (Object)((Symbol) stack.elementAt(top-1)).value;
		    int idleft = ((Symbol)stack.peek()).left;
		    int idright = ((Symbol)stack.peek()).right;
		    String id = (String)((Symbol) stack.peek()).value;
		
			// A leading minus (top-1) sets the flag to true and moves the position to the minus
			// sign, so "-p" is positioned at the "-" rather than at p.
			RESULT = new Signed(id, true, minusleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("signed",29, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 24: // cond
		{
			List<Literal> RESULT =null;
		
			// An empty condition yields null, not an empty list. Case 25 turns null into a list
			// when the first literal arrives; any other production that takes cond receives null
			// when nothing was written.
			RESULT = null;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("cond",30, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 25: // cond
		{
			List<Literal> RESULT =null;
		    int litleft = ((Symbol)stack.elementAt(top-1)).left;
		    int litright = ((Symbol)stack.elementAt(top-1)).right;
		    Literal lit = (Literal)((Symbol) stack.elementAt(top-1)).value;
		    int listleft = ((Symbol)stack.peek()).left;
		    int listright = ((Symbol)stack.peek()).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.peek()).value;
		
			// the empty condition yields no list
			if (list == null) {
				list = new ArrayList<Literal>();
			}
			// Right recursion over three symbols (a separator, the literal, the rest): the rest is
			// reduced first, so literals are appended in reverse of the written order. Example: ":
			// a : b" reduces ": b" onto null to [b], then ": a" onto that to [b, a].
			list.add(lit);
			RESULT = list; 
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("cond",30, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 26: // var_list
		{
			List<VarTerm> RESULT =null;
		    int varleft = ((Symbol)stack.peek()).left;
		    int varright = ((Symbol)stack.peek()).right;
		    String var = (String)((Symbol) stack.peek()).value;
		
			// First variable of the list: a new list with one VarTerm positioned at that
			// variable's token.
			List<VarTerm> tmpList = new ArrayList<VarTerm>();
			tmpList.add(new VarTerm(var, varleft));
			
			RESULT = tmpList;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("var_list",31, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 27: // var_list
		{
			List<VarTerm> RESULT =null;
		    int listleft = ((Symbol)stack.elementAt(top-2)).left;
		    int listright = ((Symbol)stack.elementAt(top-2)).right;
		    List<VarTerm> list = (List<VarTerm>)((Symbol) stack.elementAt(top-2)).value;
		    int varleft = ((Symbol)stack.peek()).left;
		    int varright = ((Symbol)stack.peek()).right;
		    String var = (String)((Symbol) stack.peek()).value;
		
			// Left recursion over three symbols with an unread separator in the middle; each new
			// VarTerm is appended, so the list keeps the written order. Example: X, Y, Z gives
			// [X], then [X, Y], then [X, Y, Z].
			list.add(new VarTerm(var, varleft));
			RESULT = list;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("var_list",31, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 28: // rule
		{
			GringoRule RESULT =null;
		    int hleft = ((Symbol)stack.elementAt(top-2)).left;
		    int hright = ((Symbol)stack.elementAt(top-2)).right;
		    List<Literal> h = (List<Literal>)((Symbol) stack.elementAt(top-2)).value;
		    int bleft = ((Symbol)stack.peek()).left;
		    int bright = ((Symbol)stack.peek()).right;
		    List<Literal> b = (List<Literal>)((Symbol) stack.peek()).value;
		
			// Full rule over three symbols: head list (top-2), a symbol whose value is not read,
			// and the body list (top). The rule is positioned at the head.
			RESULT = new GringoRule(h, b, hleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("rule",2, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 29: // rule
		{
			GringoRule RESULT =null;
		    int tokleft = ((Symbol)stack.elementAt(top-1)).left;
		    int tokright = ((Symbol)stack.elementAt(top-1)).right;
		    Object tok = (Object)((Symbol) stack.elementAt(top-1)).value;
		    int bleft = ((Symbol)stack.peek()).left;
		    int bright = ((Symbol)stack.peek()).right;
		    List<Literal> b = (List<Literal>)((Symbol) stack.peek()).value;
		 // Rule without a head: null is passed as head and the leading token gives the position,
		 // while the body list comes from the top symbol.
		 RESULT = new GringoRule(null, b, tokleft); 
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("rule",2, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 30: // rule
		{
			GringoRule RESULT =null;
		    int hleft = ((Symbol)stack.peek()).left;
		    int hright = ((Symbol)stack.peek()).right;
		    List<Literal> h = (List<Literal>)((Symbol) stack.peek()).value;
		// Rule with only a head: null is passed as body. The body production's empty case (36)
		// yields an empty list instead, so a rule can carry either null or an empty body depending
		// on which production built it.
		RESULT = new GringoRule(h, null, hleft); 
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("rule",2, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 31: // head
		{
			List<Literal> RESULT =null;
		    int predleft = ((Symbol)stack.peek()).left;
		    int predright = ((Symbol)stack.peek()).right;
		    Predicate pred = (Predicate)((Symbol) stack.peek()).value;
		
			// A single predicate head is wrapped in a new one-element list, so every head form
			// hands GringoRule a List<Literal>.
			List<Literal> tmpList = new ArrayList<Literal>();
			tmpList.add(pred);
			
			RESULT = tmpList;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("head",3, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 32: // head
		{
			List<Literal> RESULT =null;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    AggregateLiteral lit = (AggregateLiteral)((Symbol) stack.peek()).value;
		
			// A single aggregate head is wrapped in a one-element list in the same way.
			List<Literal> tmpList = new ArrayList<Literal>();
			tmpList.add(lit);
			
			RESULT= tmpList;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("head",3, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 33: // head
		{
			List<Literal> RESULT =null;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    List<Literal> lit = (List<Literal>)((Symbol) stack.peek()).value;
		
			// This head form already carries a list, which is passed on as the same object.
			RESULT = lit;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("head",3, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 34: // nbody
		{
			List<Literal> RESULT =null;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    Literal lit = (Literal)((Symbol) stack.peek()).value;
		
			// First body literal starts a new list; later literals are appended to this object by
			// case 35.
			List<Literal> tmpList = new ArrayList<Literal>();
			tmpList.add(lit);
			
			RESULT =  tmpList;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("nbody",5, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 35: // nbody
		{
			List<Literal> RESULT =null;
		    int bleft = ((Symbol)stack.elementAt(top-2)).left;
		    int bright = ((Symbol)stack.elementAt(top-2)).right;
		    List<Literal> b = (List<Literal>)((Symbol) stack.elementAt(top-2)).value;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    Literal lit = (Literal)((Symbol) stack.peek()).value;
		
			// Left recursion over three symbols with an unread separator: the literal at the top
			// is appended to the list so far, keeping the written order.
			b.add(lit);
				RESULT = b; 
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("nbody",5, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 36: // body
		{
			List<Literal> RESULT =null;
		// An empty body yields an empty list rather than null, so a rule built from it sees size
		// zero.
		RESULT = new ArrayList<Literal>();
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("body",4, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 37: // body
		{
			List<Literal> RESULT =null;
		    int bleft = ((Symbol)stack.peek()).left;
		    int bright = ((Symbol)stack.peek()).right;
		    List<Literal> b = (List<Literal>)((Symbol) stack.peek()).value;
		 // A non-empty body passes its list on unchanged.
		 RESULT =b; 
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("body",4, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 38: // predlit
		{
			Literal RESULT =null;
		    int predleft = ((Symbol)stack.peek()).left;
		    int predright = ((Symbol)stack.peek()).right;
		    Predicate pred = (Predicate)((Symbol) stack.peek()).value;
		
			// A predicate is used as a literal as it is.
			RESULT = pred;

		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("predlit",20, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 39: // predlit
		{
			Literal RESULT =null;
		    int tokleft = ((Symbol)stack.elementAt(top-1)).left;
		    int tokright = ((Symbol)stack.elementAt(top-1)).right;
		    Object tok = (Object)((Symbol) stack.elementAt(top-1)).value;
		    int predleft = ((Symbol)stack.peek()).left;
		    int predright = ((Symbol)stack.peek()).right;
		    Predicate pred = (Predicate)((Symbol) stack.peek()).value;
		
			RESULT = pred;
			// setSigned(true) mutates the predicate object built below and returns that same
			// object, so it stays marked even if case 137 or 139 created it with false. The token
			// at top-1 is only used to start the Symbol's span.
			pred.setSigned(true);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("predlit",20, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 40: // lit
		{
			Literal RESULT =null;
		    int predleft = ((Symbol)stack.peek()).left;
		    int predright = ((Symbol)stack.peek()).right;
		    Literal pred = (Literal)((Symbol) stack.peek()).value;
		
			// Passes the literal on unchanged.
			RESULT = pred;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("lit",19, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 41: // lit
		{
			Literal RESULT =null;
		    int aleft = ((Symbol)stack.elementAt(top-2)).left;
		    int aright = ((Symbol)stack.elementAt(top-2)).right;
		    Term a = (Term)((Symbol) stack.elementAt(top-2)).value;
		    int cleft = ((Symbol)stack.elementAt(top-1)).left;
		    int cright = ((Symbol)stack.elementAt(top-1)).right;
		    String c = (String)((Symbol) stack.elementAt(top-1)).value;
		    int bleft = ((Symbol)stack.peek()).left;
		    int bright = ((Symbol)stack.peek()).right;
		    Term b = (Term)((Symbol) stack.peek()).value;
		
			// Comparison over three symbols: left term (top-2), operator string from the cmp cases
			// 52 to 57 (top-1) and right term (top). Example: X < 3 yields RelLit("<", X, 3)
			// positioned at X.
			RESULT = new RelLit(c, a, b, aleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("lit",19, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 42: // literal
		{
			Literal RESULT =null;
		    int lleft = ((Symbol)stack.peek()).left;
		    int lright = ((Symbol)stack.peek()).right;
		    Literal l = (Literal)((Symbol) stack.peek()).value;
		
			// Passes the literal on unchanged.
			RESULT = l;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("literal",18, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 43: // literal
		{
			Literal RESULT =null;
		    int varleft = ((Symbol)stack.elementAt(top-2)).left;
		    int varright = ((Symbol)stack.elementAt(top-2)).right;
		    String var = (String)((Symbol) stack.elementAt(top-2)).value;
		    int bleft = ((Symbol)stack.peek()).left;
		    int bright = ((Symbol)stack.peek()).right;
		    Term b = (Term)((Symbol) stack.peek()).value;
		
			// Variable-equals-term over three symbols: the variable's name text (top-2) is turned
			// into a new VarTerm, the middle symbol's value is not read, and the operator string
			// is fixed as "=".
			RESULT = new RelLit("=", new VarTerm(var, varleft), b, varleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("literal",18, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 44: // literal
		{
			Literal RESULT =null;
		    int aleft = ((Symbol)stack.elementAt(top-2)).left;
		    int aright = ((Symbol)stack.elementAt(top-2)).right;
		    Term a = (Term)((Symbol) stack.elementAt(top-2)).value;
		    int bleft = ((Symbol)stack.peek()).left;
		    int bright = ((Symbol)stack.peek()).right;
		    Term b = (Term)((Symbol) stack.peek()).value;
		
			// Same layout as case 43 with any term on the left and the fixed operator ":=".
			RESULT = new RelLit(":=", a, b, aleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("literal",18, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 45: // body_literal
		{
			Literal RESULT =null;
		    int bcleft = ((Symbol)stack.elementAt(top-1)).left;
		    int bcright = ((Symbol)stack.elementAt(top-1)).right;
		    String bc = (String)((Symbol) stack.elementAt(top-1)).value;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    Literal lit = (Literal)((Symbol) stack.peek()).value;
		
			// A comment token in front of a literal is attached to that literal object, and the
			// literal, not a new wrapper, becomes the body literal.
			lit.addPrecedingComment(bc);
			RESULT = lit;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("body_literal",21, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 46: // body_literal
		{
			Literal RESULT =null;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    Literal lit = (Literal)((Symbol) stack.peek()).value;
		// Passes a body literal on unchanged.
		RESULT = lit;
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("body_literal",21, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 47: // body_literal
		{
			Literal RESULT =null;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    AggregateLiteral lit = (AggregateLiteral)((Symbol) stack.peek()).value;
		
			// An aggregate is used as a body literal unchanged.
			RESULT = lit;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("body_literal",21, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 48: // body_literal
		{
			Literal RESULT =null;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    AggregateLiteral lit = (AggregateLiteral)((Symbol) stack.peek()).value;
		
			RESULT = lit;
			// The aggregate is at the top and the leading token at top-1 only starts the Symbol's
			// span. setSigned(true) mutates the returned object itself.
			lit.setSigned(true);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("body_literal",21, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 49: // body_literal
		{
			Literal RESULT =null;
		    int varleft = ((Symbol)stack.elementAt(top-2)).left;
		    int varright = ((Symbol)stack.elementAt(top-2)).right;
		    String var = (String)((Symbol) stack.elementAt(top-2)).value;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    AggregateLiteral lit = (AggregateLiteral)((Symbol) stack.peek()).value;
		// Variable equals aggregate over three symbols: a new VarTerm from the name at top-2 and
		// the aggregate at the top become a RelLit with the fixed operator "=", positioned at the
		// variable.
		RESULT = new RelLit("=", new VarTerm(var, varleft), lit, varleft);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("body_literal",21, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 50: // body_literal
		{
			Literal RESULT =null;
		    int aleft = ((Symbol)stack.elementAt(top-2)).left;
		    int aright = ((Symbol)stack.elementAt(top-2)).right;
		    Term a = (Term)((Symbol) stack.elementAt(top-2)).value;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    AggregateLiteral lit = (AggregateLiteral)((Symbol) stack.peek()).value;
		// Term assigned an aggregate: same layout as case 49 with the fixed operator ":=",
		// positioned at the left term.
		RESULT = new RelLit(":=", a, lit, aleft);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("body_literal",21, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 51: // body_literal
		{
			Literal RESULT =null;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    Literal lit = (Literal)((Symbol) stack.peek()).value;
		
			// Passes the literal on unchanged.
			RESULT = lit;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("body_literal",21, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 52: // cmp
		{
			String RESULT =null;
		// The cmp actions read nothing from the stack and return fixed operator strings, which
		// case 41 passes to RelLit as its first argument.
		RESULT = ">";
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("cmp",24, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 53: // cmp
		{
			String RESULT =null;
		RESULT = "<";
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("cmp",24, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 54: // cmp
		{
			String RESULT =null;
		RESULT = ">=";
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("cmp",24, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 55: // cmp
		{
			String RESULT =null;
		RESULT = "<=";
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("cmp",24, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 56: // cmp
		{
			String RESULT =null;
		RESULT = "==";
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("cmp",24, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 57: // cmp
		{
			String RESULT =null;
		// Last of the six fixed comparison strings; the token's own text never reaches the model.
		RESULT = "!=";
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("cmp",24, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 58: // term
		{
			Term RESULT =null;
		    int bcleft = ((Symbol)stack.elementAt(top-1)).left;
		    int bcright = ((Symbol)stack.elementAt(top-1)).right;
		    String bc = (String)((Symbol) stack.elementAt(top-1)).value;
		    int tleft = ((Symbol)stack.peek()).left;
		    int tright = ((Symbol)stack.peek()).right;
		    Term t = (Term)((Symbol) stack.peek()).value;
		
			// A comment before a term is stored on that term, and the same term object is
			// returned, so comments create no new term objects.
			t.addPrecedingComment(bc);
			RESULT = t;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 59: // term
		{
			Term RESULT =null;
		    int tleft = ((Symbol)stack.elementAt(top-1)).left;
		    int tright = ((Symbol)stack.elementAt(top-1)).right;
		    Term t = (Term)((Symbol) stack.elementAt(top-1)).value;
		    int bcleft = ((Symbol)stack.peek()).left;
		    int bcright = ((Symbol)stack.peek()).right;
		    String bc = (String)((Symbol) stack.peek()).value;
		
			// Comment after a term: here the term is below (top-1) and the comment text on top,
			// and it is stored as a succeeding comment.
			t.addSucceedingComment(bc);
			RESULT = t;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 60: // term
		{
			Term RESULT =null;
		    int varleft = ((Symbol)stack.peek()).left;
		    int varright = ((Symbol)stack.peek()).right;
		    String var = (String)((Symbol) stack.peek()).value;
		 // Variable token: its text becomes the VarTerm's name and its left value the position.
		 RESULT = new VarTerm(var, varleft); 
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 61: // term
		{
			Term RESULT =null;
		    int idleft = ((Symbol)stack.peek()).left;
		    int idright = ((Symbol)stack.peek()).right;
		    String id = (String)((Symbol) stack.peek()).value;
		
			// Name token becomes a plain Term carrying the text and its position.
			RESULT = new Term(id, idleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 62: // term
		{
			Term RESULT =null;
		    int idleft = ((Symbol)stack.peek()).left;
		    int idright = ((Symbol)stack.peek()).right;
		    String id = (String)((Symbol) stack.peek()).value;
		
			// A second token kind is handled exactly like case 61, so the two are
			// indistinguishable in the resulting Term.
			RESULT = new Term(id, idleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 63: // term
		{
			Term RESULT =null;
		    int numleft = ((Symbol)stack.peek()).left;
		    int numright = ((Symbol)stack.peek()).right;
		    Integer num = (Integer)((Symbol) stack.peek()).value;
		
			// An Integer token value becomes a ConstTerm positioned at the number.
			RESULT = new ConstTerm(num, numleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 64: // term
		{
			Term RESULT =null;
		    int varleft = ((Symbol)stack.peek()).left;
		    int varright = ((Symbol)stack.peek()).right;
		    String var = (String)((Symbol) stack.peek()).value;
		
			// This token kind's text is read into var but not passed on: the VarTerm gets null as
			// its name and keeps only the position.
			RESULT = new VarTerm(null, varleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 65: // term
		{
			Term RESULT =null;
		    int infleft = ((Symbol)stack.peek()).left;
		    int infright = ((Symbol)stack.peek()).right;
		    Object inf = (Object)((Symbol) stack.peek()).value;
		
			// The infimum keyword is stored as its text "#infimum", and the supremum keyword below
			// as "#supremum".
			RESULT = new ConstTerm(MathTerm.INFIMUM, infleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 66: // term
		{
			Term RESULT =null;
		    int supleft = ((Symbol)stack.peek()).left;
		    int supright = ((Symbol)stack.peek()).right;
		    Object sup = (Object)((Symbol) stack.peek()).value;
		
			// Supremum keyword: a ConstTerm holding MathTerm.SUPREMUM, positioned at the keyword,
			// whose own value is not read.
			RESULT = new ConstTerm(MathTerm.SUPREMUM, supleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 67: // term
		{
			Term RESULT =null;
		    int aleft = ((Symbol)stack.elementAt(top-2)).left;
		    int aright = ((Symbol)stack.elementAt(top-2)).right;
		    Term a = (Term)((Symbol) stack.elementAt(top-2)).value;
		    int bleft = ((Symbol)stack.peek()).left;
		    int bright = ((Symbol)stack.peek()).right;
		    Term b = (Term)((Symbol) stack.peek()).value;
		
			// Three symbols with an unread operator symbol in the middle; the outer operands
			// become a RangeTerm positioned at the left one.
			RESULT = new RangeTerm(a, b, aleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 68: // term
		{
			Term RESULT =null;
		    int aleft = ((Symbol)stack.elementAt(top-2)).left;
		    int aright = ((Symbol)stack.elementAt(top-2)).right;
		    Term a = (Term)((Symbol) stack.elementAt(top-2)).value;
		    int bleft = ((Symbol)stack.peek()).left;
		    int bright = ((Symbol)stack.peek()).right;
		    Term b = (Term)((Symbol) stack.peek()).value;
		// Same layout as case 67; the operands become a PoolTerm.
		RESULT = new PoolTerm(a, b, aleft);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 69: // term
		{
			Term RESULT =null;
		    int aleft = ((Symbol)stack.elementAt(top-2)).left;
		    int aright = ((Symbol)stack.elementAt(top-2)).right;
		    Term a = (Term)((Symbol) stack.elementAt(top-2)).value;
		    int bleft = ((Symbol)stack.peek()).left;
		    int bright = ((Symbol)stack.peek()).right;
		    Term b = (Term)((Symbol) stack.peek()).value;
		// Binary arithmetic over three symbols: left term (top-2), unread operator symbol, right
		// term (top), with a fixed operator string. Grouping is decided by the parse tables before
		// this runs, so a and b are already finished subterms.
		RESULT = new MathTerm("+", a, b, aleft);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 70: // term
		{
			Term RESULT =null;
		    int aleft = ((Symbol)stack.elementAt(top-2)).left;
		    int aright = ((Symbol)stack.elementAt(top-2)).right;
		    Term a = (Term)((Symbol) stack.elementAt(top-2)).value;
		    int bleft = ((Symbol)stack.peek()).left;
		    int bright = ((Symbol)stack.peek()).right;
		    Term b = (Term)((Symbol) stack.peek()).value;
		// Subtraction, laid out like case 69.
		RESULT = new MathTerm("-", a, b, aleft);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 71: // term
		{
			Term RESULT =null;
		    int aleft = ((Symbol)stack.elementAt(top-2)).left;
		    int aright = ((Symbol)stack.elementAt(top-2)).right;
		    Term a = (Term)((Symbol) stack.elementAt(top-2)).value;
		    int bleft = ((Symbol)stack.peek()).left;
		    int bright = ((Symbol)stack.peek()).right;
		    Term b = (Term)((Symbol) stack.peek()).value;
		// Multiplication, laid out like case 69.
		RESULT = new MathTerm("*", a, b, aleft);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 72: // term
		{
			Term RESULT =null;
		    int aleft = ((Symbol)stack.elementAt(top-2)).left;
		    int aright = ((Symbol)stack.elementAt(top-2)).right;
		    Term a = (Term)((Symbol) stack.elementAt(top-2)).value;
		    int bleft = ((Symbol)stack.peek()).left;
		    int bright = ((Symbol)stack.peek()).right;
		    Term b = (Term)((Symbol) stack.peek()).value;
		// Cases 72, 73 and 74 all map to the operator "/", so which of the three productions was
		// written is not kept in the MathTerm.
		RESULT = new MathTerm("/", a, b, aleft);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 73: // term
		{
			Term RESULT =null;
		    int aleft = ((Symbol)stack.elementAt(top-2)).left;
		    int aright = ((Symbol)stack.elementAt(top-2)).right;
		    Term a = (Term)((Symbol) stack.elementAt(top-2)).value;
		    int bleft = ((Symbol)stack.peek()).left;
		    int bright = ((Symbol)stack.peek()).right;
		    Term b = (Term)((Symbol) stack.peek()).value;
		
			// Second production yielding "/", identical in result to case 72.
			RESULT = new MathTerm("/", a, b, aleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 74: // term
		{
			Term RESULT =null;
		    int aleft = ((Symbol)stack.elementAt(top-2)).left;
		    int aright = ((Symbol)stack.elementAt(top-2)).right;
		    Term a = (Term)((Symbol) stack.elementAt(top-2)).value;
		    int bleft = ((Symbol)stack.peek()).left;
		    int bright = ((Symbol)stack.peek()).right;
		    Term b = (Term)((Symbol) stack.peek()).value;
		 // Third production yielding "/", identical in result to case 72.
		 RESULT = new MathTerm("/", a, b, aleft); 
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 75: // term
		{
			Term RESULT =null;
		    int aleft = ((Symbol)stack.elementAt(top-2)).left;
		    int aright = ((Symbol)stack.elementAt(top-2)).right;
		    Term a = (Term)((Symbol) stack.elementAt(top-2)).value;
		    int bleft = ((Symbol)stack.peek()).left;
		    int bright = ((Symbol)stack.peek()).right;
		    Term b = (Term)((Symbol) stack.peek()).value;
		// The Java literal "\\" is a single backslash character, the operator string stored for
		// this production.
		RESULT = new MathTerm("\\", a, b, aleft);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 76: // term
		{
			Term RESULT =null;
		    int aleft = ((Symbol)stack.elementAt(top-2)).left;
		    int aright = ((Symbol)stack.elementAt(top-2)).right;
		    Term a = (Term)((Symbol) stack.elementAt(top-2)).value;
		    int bleft = ((Symbol)stack.peek()).left;
		    int bright = ((Symbol)stack.peek()).right;
		    Term b = (Term)((Symbol) stack.peek()).value;
		 // Second production yielding the backslash operator, identical in result to case 75.
		 RESULT = new MathTerm("\\", a, b, aleft);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 77: // term
		{
			Term RESULT =null;
		    int aleft = ((Symbol)stack.elementAt(top-2)).left;
		    int aright = ((Symbol)stack.elementAt(top-2)).right;
		    Term a = (Term)((Symbol) stack.elementAt(top-2)).value;
		    int bleft = ((Symbol)stack.peek()).left;
		    int bright = ((Symbol)stack.peek()).right;
		    Term b = (Term)((Symbol) stack.peek()).value;
		// Cases 77 and 78 both give the operator "**", and case 83 gives it from a function-call
		// form.
		RESULT = new MathTerm("**", a, b, aleft);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 78: // term
		{
			Term RESULT =null;
		    int aleft = ((Symbol)stack.elementAt(top-2)).left;
		    int aright = ((Symbol)stack.elementAt(top-2)).right;
		    Term a = (Term)((Symbol) stack.elementAt(top-2)).value;
		    int bleft = ((Symbol)stack.peek()).left;
		    int bright = ((Symbol)stack.peek()).right;
		    Term b = (Term)((Symbol) stack.peek()).value;
		RESULT = new MathTerm("**", a, b, aleft);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 79: // term
		{
			Term RESULT =null;
		    int aleft = ((Symbol)stack.elementAt(top-2)).left;
		    int aright = ((Symbol)stack.elementAt(top-2)).right;
		    Term a = (Term)((Symbol) stack.elementAt(top-2)).value;
		    int bleft = ((Symbol)stack.peek()).left;
		    int bright = ((Symbol)stack.peek()).right;
		    Term b = (Term)((Symbol) stack.peek()).value;
		// Operator string "&", same layout as case 69.
		RESULT = new MathTerm("&", a, b, aleft);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 80: // term
		{
			Term RESULT =null;
		    int aleft = ((Symbol)stack.elementAt(top-2)).left;
		    int aright = ((Symbol)stack.elementAt(top-2)).right;
		    Term a = (Term)((Symbol) stack.elementAt(top-2)).value;
		    int bleft = ((Symbol)stack.peek()).left;
		    int bright = ((Symbol)stack.peek()).right;
		    Term b = (Term)((Symbol) stack.peek()).value;
		// Operator string "^", same layout as case 69; case 91 also builds this operator for a
		// one-operand form.
		RESULT = new MathTerm("^", a, b, aleft);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 81: // term
		{
			Term RESULT =null;
		    int aleft = ((Symbol)stack.elementAt(top-2)).left;
		    int aright = ((Symbol)stack.elementAt(top-2)).right;
		    Term a = (Term)((Symbol) stack.elementAt(top-2)).value;
		    int bleft = ((Symbol)stack.peek()).left;
		    int bright = ((Symbol)stack.peek()).right;
		    Term b = (Term)((Symbol) stack.peek()).value;
		// The operator string for this production comes from the constant MathTerm.OR rather than
		// a literal.
		RESULT = new MathTerm(MathTerm.OR, a, b, aleft);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 82: // term
		{
			Term RESULT =null;
		    int absleft = ((Symbol)stack.elementAt(top-3)).left;
		    int absright = ((Symbol)stack.elementAt(top-3)).right;
		    String abs = (String)((Symbol) stack.elementAt(top-3)).value;
		    int aleft = ((Symbol)stack.elementAt(top-1)).left;
		    int aright = ((Symbol)stack.elementAt(top-1)).right;
		    Term a = (Term)((Symbol) stack.elementAt(top-1)).value;
		
			// Four symbols: the keyword text (top-3), an unread opening symbol, the operand
			// (top-1) and an unread closing symbol. The one-operand MathTerm constructor is used
			// with the fixed operator "#abs", positioned at the keyword.
			RESULT = new MathTerm("#abs", a, absleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 83: // term
		{
			Term RESULT =null;
		    int powleft = ((Symbol)stack.elementAt(top-5)).left;
		    int powright = ((Symbol)stack.elementAt(top-5)).right;
		    String pow = (String)((Symbol) stack.elementAt(top-5)).value;
		    int aleft = ((Symbol)stack.elementAt(top-3)).left;
		    int aright = ((Symbol)stack.elementAt(top-3)).right;
		    Term a = (Term)((Symbol) stack.elementAt(top-3)).value;
		    int bleft = ((Symbol)stack.elementAt(top-1)).left;
		    int bright = ((Symbol)stack.elementAt(top-1)).right;
		    Term b = (Term)((Symbol) stack.elementAt(top-1)).value;
		
			// Function-call form over six symbols: name (top-5), unread symbol, a (top-3), unread
			// symbol, b (top-1), unread closing symbol. It gives the same "**" operator as the
			// infix forms, positioned at the name.
			RESULT = new MathTerm("**", a, b, powleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-5)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 84: // term
		{
			Term RESULT =null;
		    int modleft = ((Symbol)stack.elementAt(top-5)).left;
		    int modright = ((Symbol)stack.elementAt(top-5)).right;
		    String mod = (String)((Symbol) stack.elementAt(top-5)).value;
		    int aleft = ((Symbol)stack.elementAt(top-3)).left;
		    int aright = ((Symbol)stack.elementAt(top-3)).right;
		    Term a = (Term)((Symbol) stack.elementAt(top-3)).value;
		    int bleft = ((Symbol)stack.elementAt(top-1)).left;
		    int bright = ((Symbol)stack.elementAt(top-1)).right;
		    Term b = (Term)((Symbol) stack.elementAt(top-1)).value;
		
			// Function-call form laid out like case 83 that yields the backslash operator.
			RESULT = new MathTerm("\\", a, b, modleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-5)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 85: // term
		{
			Term RESULT =null;
		    int divleft = ((Symbol)stack.elementAt(top-5)).left;
		    int divright = ((Symbol)stack.elementAt(top-5)).right;
		    String div = (String)((Symbol) stack.elementAt(top-5)).value;
		    int aleft = ((Symbol)stack.elementAt(top-3)).left;
		    int aright = ((Symbol)stack.elementAt(top-3)).right;
		    Term a = (Term)((Symbol) stack.elementAt(top-3)).value;
		    int bleft = ((Symbol)stack.elementAt(top-1)).left;
		    int bright = ((Symbol)stack.elementAt(top-1)).right;
		    Term b = (Term)((Symbol) stack.elementAt(top-1)).value;
		
			// Function-call form laid out like case 83 that yields "/".
			RESULT = new MathTerm("/", a, b, divleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-5)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 86: // term
		{
			Term RESULT =null;
		    int idleft = ((Symbol)stack.elementAt(top-3)).left;
		    int idright = ((Symbol)stack.elementAt(top-3)).right;
		    String id = (String)((Symbol) stack.elementAt(top-3)).value;
		    int argsleft = ((Symbol)stack.elementAt(top-1)).left;
		    int argsright = ((Symbol)stack.elementAt(top-1)).right;
		    List<Term> args = (List<Term>)((Symbol) stack.elementAt(top-1)).value;

			// Function term over four symbols: name (top-3), unread opening symbol, argument list
			// (top-1), unread closing symbol. The termlist object is passed to FuncTerm as it is.
			RESULT = new FuncTerm(id, args, idleft);
			
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 87: // term
		{
			Term RESULT =null;
		    int lleft = ((Symbol)stack.elementAt(top-2)).left;
		    int lright = ((Symbol)stack.elementAt(top-2)).right;
		    Object l = (Object)((Symbol) stack.elementAt(top-2)).value;
		    int argsleft = ((Symbol)stack.elementAt(top-1)).left;
		    int argsright = ((Symbol)stack.elementAt(top-1)).right;
		    List<Term> args = (List<Term>)((Symbol) stack.elementAt(top-1)).value;

			// Argument list with no name, over three symbols: the opening symbol (top-2) supplies
			// only the position, and the arguments come from top-1.
			RESULT = new FuncTerm("", args, lleft);
			
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 88: // term
		{
			Term RESULT =null;
		    int idleft = ((Symbol)stack.elementAt(top-3)).left;
		    int idright = ((Symbol)stack.elementAt(top-3)).right;
		    String id = (String)((Symbol) stack.elementAt(top-3)).value;
		    int argsleft = ((Symbol)stack.elementAt(top-1)).left;
		    int argsright = ((Symbol)stack.elementAt(top-1)).right;
		    List<Term> args = (List<Term>)((Symbol) stack.elementAt(top-1)).value;

			// Same layout as case 86, building a LuaTerm instead of a FuncTerm.
			RESULT = new LuaTerm(id, args, idleft);
			
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 89: // term
		{
			Term RESULT =null;
		    int idleft = ((Symbol)stack.elementAt(top-2)).left;
		    int idright = ((Symbol)stack.elementAt(top-2)).right;
		    String id = (String)((Symbol) stack.elementAt(top-2)).value;

			// No arguments written: three symbols, and null rather than an empty list is passed as
			// the arguments.
			RESULT = new LuaTerm(id, null, idleft);
			
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 90: // term
		{
			Term RESULT =null;
		    int mleft = ((Symbol)stack.elementAt(top-1)).left;
		    int mright = ((Symbol)stack.elementAt(top-1)).right;
		    Object m = (Object)((Symbol) stack.elementAt(top-1)).value;
		    int aleft = ((Symbol)stack.peek()).left;
		    int aright = ((Symbol)stack.peek()).right;
		    Term a = (Term)((Symbol) stack.peek()).value;
		// Unary minus becomes a subtraction whose left operand comes from
		// MathTerm.CreateNewZero(), positioned at the minus symbol. Example: -X is stored as
		// MathTerm("-", zero, X).
		RESULT = new MathTerm("-", MathTerm.CreateNewZero(), a, mleft);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 91: // term
		{
			Term RESULT =null;
		    int mleft = ((Symbol)stack.elementAt(top-1)).left;
		    int mright = ((Symbol)stack.elementAt(top-1)).right;
		    Object m = (Object)((Symbol) stack.elementAt(top-1)).value;
		    int aleft = ((Symbol)stack.peek()).left;
		    int aright = ((Symbol)stack.peek()).right;
		    Term a = (Term)((Symbol) stack.peek()).value;
		// A one-operand prefix becomes the binary "^" with a left operand from
		// MathTerm.CreateNewMinusOne(). If "^" is bitwise xor, then in two's complement -1 ^ a
		// equals ~a; for example -1 ^ 5 is -6.
		RESULT = new MathTerm("^", MathTerm.CreateNewMinusOne(), a, mleft);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("term",25, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 92: // nweightlist
		{
			List<Literal> RESULT =null;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    Literal lit = (Literal)((Symbol) stack.peek()).value;
		
			// First weight-list element starts a new list.
			List<Literal> tmpList = new ArrayList<Literal>();
			tmpList.add(lit);
			
			RESULT = tmpList;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("nweightlist",11, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 93: // nweightlist
		{
			List<Literal> RESULT =null;
		    int listleft = ((Symbol)stack.elementAt(top-2)).left;
		    int listright = ((Symbol)stack.elementAt(top-2)).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.elementAt(top-2)).value;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    Literal lit = (Literal)((Symbol) stack.peek()).value;
		RESULT = list;
		// Left recursion: the literal at the top is appended to the list from top-2, keeping the
		// written order.
		list.add(lit);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("nweightlist",11, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 94: // weightlist
		{
			List<Literal> RESULT =null;
		// An empty weight list yields an empty list rather than null.
		RESULT = new ArrayList<Literal>();
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("weightlist",10, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 95: // weightlist
		{
			List<Literal> RESULT =null;
		    int listleft = ((Symbol)stack.peek()).left;
		    int listright = ((Symbol)stack.peek()).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.peek()).value;
		 RESULT = list; 
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("weightlist",10, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 96: // weightlit
		{
			Literal RESULT =null;
		    int litleft = ((Symbol)stack.elementAt(top-3)).left;
		    int litright = ((Symbol)stack.elementAt(top-3)).right;
		    Literal lit = (Literal)((Symbol) stack.elementAt(top-3)).value;
		    int condleft = ((Symbol)stack.elementAt(top-2)).left;
		    int condright = ((Symbol)stack.elementAt(top-2)).right;
		    List<Literal> cond = (List<Literal>)((Symbol) stack.elementAt(top-2)).value;
		    int weightleft = ((Symbol)stack.peek()).left;
		    int weightright = ((Symbol)stack.peek()).right;
		    Term weight = (Term)((Symbol) stack.peek()).value;
		
			// Weighted element over four symbols: literal (top-3), condition list (top-2), an
			// unread symbol (top-1) and weight term (top). The final false distinguishes it from
			// the unweighted form in case 98, which passes true.
			RESULT = new CondLit(lit, weight, cond, litleft, false);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("weightlit",48, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 97: // weightlit
		{
			Literal RESULT =null;
		    int litleft = ((Symbol)stack.elementAt(top-3)).left;
		    int litright = ((Symbol)stack.elementAt(top-3)).right;
		    Literal lit = (Literal)((Symbol) stack.elementAt(top-3)).value;
		    int weightleft = ((Symbol)stack.elementAt(top-1)).left;
		    int weightright = ((Symbol)stack.elementAt(top-1)).right;
		    Term weight = (Term)((Symbol) stack.elementAt(top-1)).value;
		    int condleft = ((Symbol)stack.peek()).left;
		    int condright = ((Symbol)stack.peek()).right;
		    List<Literal> cond = (List<Literal>)((Symbol) stack.peek()).value;
		
			// Weight written before the condition: literal (top-3), unread symbol, weight (top-1),
			// condition (top). The resulting CondLit is built exactly as in case 96.
			RESULT = new CondLit(lit, weight, cond, litleft, false);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("weightlit",48, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 98: // weightlit
		{
			Literal RESULT =null;
		    int litleft = ((Symbol)stack.elementAt(top-1)).left;
		    int litright = ((Symbol)stack.elementAt(top-1)).right;
		    Literal lit = (Literal)((Symbol) stack.elementAt(top-1)).value;
		    int condleft = ((Symbol)stack.peek()).left;
		    int condright = ((Symbol)stack.peek()).right;
		    List<Literal> cond = (List<Literal>)((Symbol) stack.peek()).value;
		// No weight written: two symbols, and the weight comes from MathTerm.CreateNewOne() with
		// true as the last flag.
		RESULT = new CondLit(lit, MathTerm.CreateNewOne(), cond, litleft, true);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("weightlit",48, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 99: // nweightcond
		{
			List<Literal> RESULT =null;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    Literal lit = (Literal)((Symbol) stack.peek()).value;
		
			List<Literal> tmpList = new ArrayList<Literal>();
			// Two symbols: a leading symbol whose value is not read and the literal; the Symbol's
			// span starts at the leading one.
			tmpList.add(lit);
			RESULT = tmpList;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("nweightcond",13, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 100: // nweightcond
		{
			List<Literal> RESULT =null;
		    int litleft = ((Symbol)stack.elementAt(top-1)).left;
		    int litright = ((Symbol)stack.elementAt(top-1)).right;
		    Literal lit = (Literal)((Symbol) stack.elementAt(top-1)).value;
		    int listleft = ((Symbol)stack.peek()).left;
		    int listright = ((Symbol)stack.peek()).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.peek()).value;
		// Right recursion over three symbols: the literal at top-1 is appended after the tail that
		// was reduced first, so conditions come out in reverse written order, for example ":a:b"
		// gives [b, a].
		RESULT = list;
		list.add(lit);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("nweightcond",13, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 101: // weightcond
		{
			List<Literal> RESULT =null;
		// An empty weight condition yields an empty list, unlike cond (case 24), which yields
		// null.
		RESULT = new ArrayList<Literal>();
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("weightcond",12, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 102: // weightcond
		{
			List<Literal> RESULT =null;
		    int listleft = ((Symbol)stack.peek()).left;
		    int listright = ((Symbol)stack.peek()).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.peek()).value;
		 // A non-empty weight condition passes its list on unchanged.
		 RESULT = list;
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("weightcond",12, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 103: // aggr_ass
		{
			AggregateLiteral RESULT =null;
		    int tokleft = ((Symbol)stack.elementAt(top-3)).left;
		    int tokright = ((Symbol)stack.elementAt(top-3)).right;
		    String tok = (String)((Symbol) stack.elementAt(top-3)).value;
		    int listleft = ((Symbol)stack.elementAt(top-1)).left;
		    int listright = ((Symbol)stack.elementAt(top-1)).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.elementAt(top-1)).value;
		
			// The square-bracket assignment aggregate is built unsigned; only a written "not"
			// (body_literal) negates an aggregate.
			RESULT = new AggregateLiteral(tok, list, false, AggregatLiteralBracketsEnum.BRACETS_SQUARE, tokleft);
			
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("aggr_ass",34, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 104: // aggr_ass
		{
			AggregateLiteral RESULT =null;
		    int bleft = ((Symbol)stack.elementAt(top-2)).left;
		    int bright = ((Symbol)stack.elementAt(top-2)).right;
		    Object b = (Object)((Symbol) stack.elementAt(top-2)).value;
		    int listleft = ((Symbol)stack.elementAt(top-1)).left;
		    int listright = ((Symbol)stack.elementAt(top-1)).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.elementAt(top-1)).value;
		
			// No aggregate-name token here: null is passed as the name, and the position comes
			// from the opening symbol at top-2.
			RESULT = new AggregateLiteral(null, list, false, AggregatLiteralBracketsEnum.BRACETS_SQUARE, bleft);
			
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("aggr_ass",34, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 105: // aggr_num
		{
			AggregateLiteral RESULT =null;
		    int tokleft = ((Symbol)stack.elementAt(top-3)).left;
		    int tokright = ((Symbol)stack.elementAt(top-3)).right;
		    String tok = (String)((Symbol) stack.elementAt(top-3)).value;
		    int listleft = ((Symbol)stack.elementAt(top-1)).left;
		    int listright = ((Symbol)stack.elementAt(top-1)).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.elementAt(top-1)).value;
		
			// This production uses the four-argument AggregateLiteral constructor, which takes no
			// signed flag.
			RESULT = new AggregateLiteral(tok, list, AggregatLiteralBracketsEnum.BRACETS_SQUARE, tokleft);
			
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("aggr_num",33, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 106: // ncondlist
		{
			List<Literal> RESULT =null;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    Literal lit = (Literal)((Symbol) stack.peek()).value;
		
			// First condition-list literal starts a new list.
			List<Literal> tmpList = new ArrayList<Literal>();
			tmpList.add(lit);
			
			RESULT = tmpList;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("ncondlist",9, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 107: // ncondlist
		{
			List<Literal> RESULT =null;
		    int listleft = ((Symbol)stack.elementAt(top-2)).left;
		    int listright = ((Symbol)stack.elementAt(top-2)).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.elementAt(top-2)).value;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    Literal lit = (Literal)((Symbol) stack.peek()).value;
		// Left recursion with an unread separator; the new literal is appended, keeping the
		// written order.
		RESULT = list;
		list.add(lit);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("ncondlist",9, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 108: // condlist
		{
			List<Literal> RESULT =null;
		// An empty condition list yields an empty list, not null.
		RESULT = new ArrayList<Literal>();
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("condlist",8, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 109: // condlist
		{
			List<Literal> RESULT =null;
		    int listleft = ((Symbol)stack.peek()).left;
		    int listright = ((Symbol)stack.peek()).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.peek()).value;
		 RESULT = list; 
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("condlist",8, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 110: // condlit
		{
			Literal RESULT =null;
		    int litleft = ((Symbol)stack.elementAt(top-1)).left;
		    int litright = ((Symbol)stack.elementAt(top-1)).right;
		    Literal lit = (Literal)((Symbol) stack.elementAt(top-1)).value;
		    int condleft = ((Symbol)stack.peek()).left;
		    int condright = ((Symbol)stack.peek()).right;
		    List<Literal> cond = (List<Literal>)((Symbol) stack.peek()).value;
		 
			// Literal with a condition and no written weight: the weight comes from
			// MathTerm.CreateNewOne() and the flag is true, as in case 98.
			RESULT = new CondLit(lit, MathTerm.CreateNewOne(), cond, litleft, true);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("condlit",22, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 111: // aggr_ass
		{
			AggregateLiteral RESULT =null;
		    int tokleft = ((Symbol)stack.elementAt(top-3)).left;
		    int tokright = ((Symbol)stack.elementAt(top-3)).right;
		    String tok = (String)((Symbol) stack.elementAt(top-3)).value;
		    int listleft = ((Symbol)stack.elementAt(top-1)).left;
		    int listright = ((Symbol)stack.elementAt(top-1)).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.elementAt(top-1)).value;
		
			// The curly-bracket assignment aggregate is built unsigned too.
			RESULT = new AggregateLiteral(tok, list, false, AggregatLiteralBracketsEnum.BRACETS_CURLY, tokleft);
			
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("aggr_ass",34, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 112: // aggr_ass
		{
			AggregateLiteral RESULT =null;
		    int bleft = ((Symbol)stack.elementAt(top-2)).left;
		    int bright = ((Symbol)stack.elementAt(top-2)).right;
		    Object b = (Object)((Symbol) stack.elementAt(top-2)).value;
		    int listleft = ((Symbol)stack.elementAt(top-1)).left;
		    int listright = ((Symbol)stack.elementAt(top-1)).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.elementAt(top-1)).value;
		
			// Curly form without a name token: null name, positioned at the opening symbol, like
			// case 104.
			RESULT = new AggregateLiteral(null, list, false, AggregatLiteralBracketsEnum.BRACETS_CURLY, bleft);
			
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("aggr_ass",34, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 113: // aggr
		{
			AggregateLiteral RESULT =null;
		    int tokleft = ((Symbol)stack.elementAt(top-3)).left;
		    int tokright = ((Symbol)stack.elementAt(top-3)).right;
		    String tok = (String)((Symbol) stack.elementAt(top-3)).value;
		    int listleft = ((Symbol)stack.elementAt(top-1)).left;
		    int listright = ((Symbol)stack.elementAt(top-1)).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.elementAt(top-1)).value;
		// The aggregate kinds share one constructor; all are built unsigned, with CURLY or SQUARE.
		RESULT = new AggregateLiteral(tok, list, false, AggregatLiteralBracketsEnum.BRACETS_CURLY, tokleft);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("aggr",17, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 114: // aggr
		{
			AggregateLiteral RESULT =null;
		    int tokleft = ((Symbol)stack.elementAt(top-3)).left;
		    int tokright = ((Symbol)stack.elementAt(top-3)).right;
		    String tok = (String)((Symbol) stack.elementAt(top-3)).value;
		    int listleft = ((Symbol)stack.elementAt(top-1)).left;
		    int listright = ((Symbol)stack.elementAt(top-1)).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.elementAt(top-1)).value;
		// Same as case 113 for another aggregate name token, with curly brackets.
		RESULT = new AggregateLiteral(tok, list, false, AggregatLiteralBracketsEnum.BRACETS_CURLY, tokleft);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("aggr",17, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 115: // aggr
		{
			AggregateLiteral RESULT =null;
		    int tokleft = ((Symbol)stack.elementAt(top-3)).left;
		    int tokright = ((Symbol)stack.elementAt(top-3)).right;
		    String tok = (String)((Symbol) stack.elementAt(top-3)).value;
		    int listleft = ((Symbol)stack.elementAt(top-1)).left;
		    int listright = ((Symbol)stack.elementAt(top-1)).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.elementAt(top-1)).value;
		// Same as case 113 with square brackets.
		RESULT = new AggregateLiteral(tok, list, false, AggregatLiteralBracketsEnum.BRACETS_SQUARE, tokleft);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("aggr",17, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 116: // aggr
		{
			AggregateLiteral RESULT =null;
		    int tokleft = ((Symbol)stack.elementAt(top-3)).left;
		    int tokright = ((Symbol)stack.elementAt(top-3)).right;
		    String tok = (String)((Symbol) stack.elementAt(top-3)).value;
		    int listleft = ((Symbol)stack.elementAt(top-1)).left;
		    int listright = ((Symbol)stack.elementAt(top-1)).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.elementAt(top-1)).value;
		// Another square-bracket aggregate form, built exactly as case 115.
		RESULT = new AggregateLiteral(tok, list, false, AggregatLiteralBracketsEnum.BRACETS_SQUARE, tokleft);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("aggr",17, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 117: // ccondlit
		{
			Literal RESULT =null;
		    int litleft = ((Symbol)stack.elementAt(top-1)).left;
		    int litright = ((Symbol)stack.elementAt(top-1)).right;
		    Literal lit = (Literal)((Symbol) stack.elementAt(top-1)).value;
		    int condleft = ((Symbol)stack.peek()).left;
		    int condright = ((Symbol)stack.peek()).right;
		    List<Literal> cond = (List<Literal>)((Symbol) stack.peek()).value;
		// Same construction as condlit in case 110: default weight from MathTerm.CreateNewOne()
		// and the flag true.
		RESULT = new CondLit(lit, MathTerm.CreateNewOne(), cond, litleft, true);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("ccondlit",23, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 118: // ccondlist
		{
			List<Literal> RESULT =null;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    Literal lit = (Literal)((Symbol) stack.peek()).value;
		
			List<Literal> tmpList = new ArrayList<Literal>();
			// One literal wrapped in a new list.
			tmpList.add(lit);
			RESULT = tmpList;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("ccondlist",14, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 119: // conjunction
		{
			Literal RESULT =null;
		    int listleft = ((Symbol)stack.peek()).left;
		    int listright = ((Symbol)stack.peek()).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.peek()).value;
		
			// The literal list becomes a single ConjunctionLiteral positioned at the list's first
			// symbol.
			RESULT = new ConjunctionLiteral(list, listleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("conjunction",26, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 120: // head_ccondlit_nocond
		{
			CondLit RESULT =null;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    Predicate lit = (Predicate)((Symbol) stack.peek()).value;
		
			// Head element with no condition: null is passed as the condition list, while case 121
			// passes the parsed list.
			RESULT = new CondLit(lit, MathTerm.CreateNewOne(), null, litleft, true);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("head_ccondlit_nocond",49, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 121: // head_ccondlit_cond
		{
			CondLit RESULT =null;
		    int litleft = ((Symbol)stack.elementAt(top-1)).left;
		    int litright = ((Symbol)stack.elementAt(top-1)).right;
		    Predicate lit = (Predicate)((Symbol) stack.elementAt(top-1)).value;
		    int condleft = ((Symbol)stack.peek()).left;
		    int condright = ((Symbol)stack.peek()).right;
		    List<Literal> cond = (List<Literal>)((Symbol) stack.peek()).value;
		// Head element with a condition over two symbols: predicate (top-1) and condition list
		// (top), default weight from CreateNewOne().
		RESULT = new CondLit(lit, MathTerm.CreateNewOne(), cond, litleft, true);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("head_ccondlit_cond",50, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 122: // head_ccondlit
		{
			CondLit RESULT =null;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    CondLit lit = (CondLit)((Symbol) stack.peek()).value;
		// Passes the head element on unchanged; case 123 does the same for the other alternative.
		RESULT = lit;
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("head_ccondlit",51, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 123: // head_ccondlit
		{
			CondLit RESULT =null;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    CondLit lit = (CondLit)((Symbol) stack.peek()).value;
		RESULT = lit;
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("head_ccondlit",51, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 124: // head_ccondlist
		{
			List<Literal> RESULT =null;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    CondLit lit = (CondLit)((Symbol) stack.peek()).value;
		
			// A single head element wrapped in a new list.
			List<Literal> tmpList = new ArrayList<Literal>();
			tmpList.add(lit);
			RESULT = tmpList;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("head_ccondlist",7, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 125: // head_ccondlist
		{
			List<Literal> RESULT =null;
		    int litleft = ((Symbol)stack.elementAt(top-2)).left;
		    int litright = ((Symbol)stack.elementAt(top-2)).right;
		    CondLit lit = (CondLit)((Symbol) stack.elementAt(top-2)).value;
		    int lit2left = ((Symbol)stack.peek()).left;
		    int lit2right = ((Symbol)stack.peek()).right;
		    CondLit lit2 = (CondLit)((Symbol) stack.peek()).value;
		
			// Two head elements with an unread separator give a fresh two-element list in written
			// order.
			List<Literal> tmpList = new ArrayList<Literal>();
			tmpList.add(lit);
			tmpList.add(lit2);
			RESULT = tmpList;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("head_ccondlist",7, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 126: // head_ccondlist
		{
			List<Literal> RESULT =null;
		    int listleft = ((Symbol)stack.elementAt(top-2)).left;
		    int listright = ((Symbol)stack.elementAt(top-2)).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.elementAt(top-2)).value;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    CondLit lit = (CondLit)((Symbol) stack.peek()).value;
		// Left recursion appends to the list from case 125 or an earlier case 126, keeping written
		// order; for a, b, c this gives [a, b] and then [a, b, c].
		list.add(lit);
		RESULT = list;
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("head_ccondlist",7, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 127: // disjunction
		{
			List<Literal> RESULT =null;
		    int listleft = ((Symbol)stack.peek()).left;
		    int listright = ((Symbol)stack.peek()).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.peek()).value;
		 // The head element list is passed on unchanged as the disjunction.
		 RESULT = list; 
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("disjunction",6, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 128: // aggr_ass
		{
			AggregateLiteral RESULT =null;
		    int tokleft = ((Symbol)stack.elementAt(top-3)).left;
		    int tokright = ((Symbol)stack.elementAt(top-3)).right;
		    String tok = (String)((Symbol) stack.elementAt(top-3)).value;
		    int listleft = ((Symbol)stack.elementAt(top-1)).left;
		    int listright = ((Symbol)stack.elementAt(top-1)).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.elementAt(top-1)).value;
		
			// Four symbols: name token (top-3), unread symbol, list (top-1), unread symbol; built
			// with the four-argument constructor and square brackets.
			RESULT = new AggregateLiteral(tok, list, AggregatLiteralBracketsEnum.BRACETS_SQUARE, tokleft);
			
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("aggr_ass",34, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 129: // aggr_ass
		{
			AggregateLiteral RESULT =null;
		    int tokleft = ((Symbol)stack.elementAt(top-3)).left;
		    int tokright = ((Symbol)stack.elementAt(top-3)).right;
		    String tok = (String)((Symbol) stack.elementAt(top-3)).value;
		    int listleft = ((Symbol)stack.elementAt(top-1)).left;
		    int listright = ((Symbol)stack.elementAt(top-1)).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.elementAt(top-1)).value;
		
			RESULT = new AggregateLiteral(tok, list, AggregatLiteralBracketsEnum.BRACETS_SQUARE, tokleft);
			
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("aggr_ass",34, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 130: // aggr_num
		{
			AggregateLiteral RESULT =null;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    AggregateLiteral lit = (AggregateLiteral)((Symbol) stack.peek()).value;
		
			// Passes the aggregate on unchanged.
			RESULT = lit;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("aggr_num",33, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 131: // aggr
		{
			AggregateLiteral RESULT =null;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    AggregateLiteral lit = (AggregateLiteral)((Symbol) stack.peek()).value;
		
			RESULT = lit;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("aggr",17, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 132: // aggr_atom
		{
			AggregateLiteral RESULT =null;
		    int lleft = ((Symbol)stack.elementAt(top-2)).left;
		    int lright = ((Symbol)stack.elementAt(top-2)).right;
		    Term l = (Term)((Symbol) stack.elementAt(top-2)).value;
		    int aggrleft = ((Symbol)stack.elementAt(top-1)).left;
		    int aggrright = ((Symbol)stack.elementAt(top-1)).right;
		    AggregateLiteral aggr = (AggregateLiteral)((Symbol) stack.elementAt(top-1)).value;
		    int uleft = ((Symbol)stack.peek()).left;
		    int uright = ((Symbol)stack.peek()).right;
		    Term u = (Term)((Symbol) stack.peek()).value;
		
			// Both bounds written: lower term (top-2) and upper term (top) are set on the
			// aggregate object itself, which is then returned. No check relates the two bounds
			// here, so a lower bound above the upper one is kept as written.
			RESULT= aggr;
			aggr.setLower(l);
			aggr.setUpper(u);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("aggr_atom",16, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 133: // aggr_atom
		{
			AggregateLiteral RESULT =null;
		    int aggrleft = ((Symbol)stack.elementAt(top-1)).left;
		    int aggrright = ((Symbol)stack.elementAt(top-1)).right;
		    AggregateLiteral aggr = (AggregateLiteral)((Symbol) stack.elementAt(top-1)).value;
		    int uleft = ((Symbol)stack.peek()).left;
		    int uright = ((Symbol)stack.peek()).right;
		    Term u = (Term)((Symbol) stack.peek()).value;
		 // Only an upper bound after the aggregate: setUpper is called and the lower bound is left
		 // as the aggregate had it.
		 RESULT= aggr; aggr.setUpper(u); 
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("aggr_atom",16, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 134: // aggr_atom
		{
			AggregateLiteral RESULT =null;
		    int lleft = ((Symbol)stack.elementAt(top-1)).left;
		    int lright = ((Symbol)stack.elementAt(top-1)).right;
		    Term l = (Term)((Symbol) stack.elementAt(top-1)).value;
		    int aggrleft = ((Symbol)stack.peek()).left;
		    int aggrright = ((Symbol)stack.peek()).right;
		    AggregateLiteral aggr = (AggregateLiteral)((Symbol) stack.peek()).value;
		// Only a lower bound before the aggregate: setLower is called and the upper bound is left
		// as it was.
		RESULT = aggr; aggr.setLower(l); 
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("aggr_atom",16, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 135: // aggr_atom
		{
			AggregateLiteral RESULT =null;
		    int aggrleft = ((Symbol)stack.peek()).left;
		    int aggrright = ((Symbol)stack.peek()).right;
		    AggregateLiteral aggr = (AggregateLiteral)((Symbol) stack.peek()).value;
		// No bounds written: the aggregate is returned and no bound setter is called.
		RESULT = aggr;
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("aggr_atom",16, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 136: // predicate
		{
			Predicate RESULT =null;
		    int signleft = ((Symbol)stack.elementAt(top-4)).left;
		    int signright = ((Symbol)stack.elementAt(top-4)).right;
		    Object sign = (Object)((Symbol) stack.elementAt(top-4)).value;
		    int idleft = ((Symbol)stack.elementAt(top-3)).left;
		    int idright = ((Symbol)stack.elementAt(top-3)).right;
		    String id = (String)((Symbol) stack.elementAt(top-3)).value;
		    int termsleft = ((Symbol)stack.elementAt(top-1)).left;
		    int termsright = ((Symbol)stack.elementAt(top-1)).right;
		    List<Term> terms = (List<Term>)((Symbol) stack.elementAt(top-1)).value;
		
			// Five symbols: sign (top-4), name (top-3), unread opening symbol, terms (top-1),
			// unread closing symbol. true marks the sign, and the position is the sign's rather
			// than the name's.
			RESULT = new Predicate(id, terms, true, signleft);
			
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("predicate",15, 
			((java_cup.runtime.Symbol)stack.elementAt(top-4)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 137: // predicate
		{
			Predicate RESULT =null;
		    int idleft = ((Symbol)stack.elementAt(top-3)).left;
		    int idright = ((Symbol)stack.elementAt(top-3)).right;
		    String id = (String)((Symbol) stack.elementAt(top-3)).value;
		    int termsleft = ((Symbol)stack.elementAt(top-1)).left;
		    int termsright = ((Symbol)stack.elementAt(top-1)).right;
		    List<Term> terms = (List<Term>)((Symbol) stack.elementAt(top-1)).value;
		
			// No sign: four symbols, false for the flag, positioned at the name.
			RESULT = new Predicate(id, terms, false, idleft);
			
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("predicate",15, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 138: // predicate
		{
			Predicate RESULT =null;
		    int signleft = ((Symbol)stack.elementAt(top-1)).left;
		    int signright = ((Symbol)stack.elementAt(top-1)).right;
		    Object sign = (Object)((Symbol) stack.elementAt(top-1)).value;
		    int idleft = ((Symbol)stack.peek()).left;
		    int idright = ((Symbol)stack.peek()).right;
		    String id = (String)((Symbol) stack.peek()).value;
		
			// Sign and name with no argument list: null is passed as the terms.
			RESULT = new Predicate(id, null, true, signleft);
			
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("predicate",15, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 139: // predicate
		{
			Predicate RESULT =null;
		    int idleft = ((Symbol)stack.peek()).left;
		    int idright = ((Symbol)stack.peek()).right;
		    String id = (String)((Symbol) stack.peek()).value;
		
			// Name alone: null terms, false flag, positioned at the name.
			RESULT = new Predicate(id, null, false, idleft);
			
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("predicate",15, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 140: // termlist
		{
			List<Term> RESULT =null;
		    int termleft = ((Symbol)stack.peek()).left;
		    int termright = ((Symbol)stack.peek()).right;
		    Term term = (Term)((Symbol) stack.peek()).value;
		
			// First term starts a new list that later termlist reductions extend in place.
			List<Term> tmpList = new ArrayList<Term>();
			tmpList.add(term);
			
			RESULT = tmpList;
			
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("termlist",32, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 141: // termlist
		{
			List<Term> RESULT =null;
		    int listleft = ((Symbol)stack.elementAt(top-2)).left;
		    int listright = ((Symbol)stack.elementAt(top-2)).right;
		    List<Term> list = (List<Term>)((Symbol) stack.elementAt(top-2)).value;
		    int termleft = ((Symbol)stack.peek()).left;
		    int termright = ((Symbol)stack.peek()).right;
		    Term term = (Term)((Symbol) stack.peek()).value;
		
			// Left recursion with an unread separator; the term is appended, keeping the written
			// order.
			list.add(term);
			RESULT = list;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("termlist",32, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 142: // termlist
		{
			List<Term> RESULT =null;
		    int listleft = ((Symbol)stack.elementAt(top-2)).left;
		    int listright = ((Symbol)stack.elementAt(top-2)).right;
		    List<Term> list = (List<Term>)((Symbol) stack.elementAt(top-2)).value;
		    int dsemleft = ((Symbol)stack.elementAt(top-1)).left;
		    int dsemright = ((Symbol)stack.elementAt(top-1)).right;
		    Object dsem = (Object)((Symbol) stack.elementAt(top-1)).value;
		    int termsleft = ((Symbol)stack.peek()).left;
		    int termsright = ((Symbol)stack.peek()).right;
		    List<Term> terms = (List<Term>)((Symbol) stack.peek()).value;
		RESULT = list;
		// The last term of the list so far is replaced by an ArgTerm that wraps it together with
		// the term list after the separator, positioned at that separator. Example: list [a, b],
		// then terms [c] gives [a, ArgTerm(b, [c])]. The list is never empty here, because
		// termlist is built from case 140 first.
		Term term = list.get(list.size()-1);
		list.remove(list.size()-1);
		list.add(new ArgTerm(term, terms, dsemleft));
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("termlist",32, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 143: // optimize
		{
			OptimizeCommand RESULT =null;
		    int soptleft = ((Symbol)stack.elementAt(top-3)).left;
		    int soptright = ((Symbol)stack.elementAt(top-3)).right;
		    Optimize sopt = (Optimize)((Symbol) stack.elementAt(top-3)).value;
		    int listleft = ((Symbol)stack.elementAt(top-1)).left;
		    int listright = ((Symbol)stack.elementAt(top-1)).right;
		    List<OptimizeLiteral> list = (List<OptimizeLiteral>)((Symbol) stack.elementAt(top-1)).value;
		
			// Optimize over four symbols: direction (top-3), unread symbol, literal list (top-1),
			// unread symbol. Java picks the OptimizeCommand constructor by the List argument's
			// static type.
			RESULT = new OptimizeCommand(sopt, list, soptleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("optimize",27, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 144: // optimize
		{
			OptimizeCommand RESULT =null;
		    int soptleft = ((Symbol)stack.elementAt(top-3)).left;
		    int soptright = ((Symbol)stack.elementAt(top-3)).right;
		    Optimize sopt = (Optimize)((Symbol) stack.elementAt(top-3)).value;
		    int setleft = ((Symbol)stack.elementAt(top-1)).left;
		    int setright = ((Symbol)stack.elementAt(top-1)).right;
		    Set<OptimizeLiteral> set = (Set<OptimizeLiteral>)((Symbol) stack.elementAt(top-1)).value;
		// Same layout as case 143 with a Set argument, so the Set overload of OptimizeCommand is
		// used instead.
		RESULT = new OptimizeCommand(sopt, set, soptleft);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("optimize",27, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 145: // soptimize
		{
			Optimize RESULT =null;
		// These cases read nothing and return a fixed Optimize constant; the next case returns
		// MAXIMIZE.
		RESULT = Optimize.MINIMIZE;
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("soptimize",35, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 146: // soptimize
		{
			Optimize RESULT =null;
		RESULT = Optimize.MAXIMIZE;
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("soptimize",35, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 147: // soptimize_set
		{
			Optimize RESULT =null;
		// Set variants of the direction; the list variants come from cases 145 and 146.
		RESULT = Optimize.MINIMIZE_SET;
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("soptimize_set",36, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 148: // soptimize_set
		{
			Optimize RESULT =null;
		RESULT = Optimize.MAXIMIZE_SET;
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("soptimize_set",36, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 149: // prio_list
		{
			List<OptimizeLiteral> RESULT =null;
		// An empty priority list yields an empty list rather than null.
		RESULT = new ArrayList<OptimizeLiteral>();
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("prio_list",37, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 150: // prio_list
		{
			List<OptimizeLiteral> RESULT =null;
		    int listleft = ((Symbol)stack.peek()).left;
		    int listright = ((Symbol)stack.peek()).right;
		    List<OptimizeLiteral> list = (List<OptimizeLiteral>)((Symbol) stack.peek()).value;
		RESULT = list;
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("prio_list",37, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 151: // nprio_list
		{
			List<OptimizeLiteral> RESULT =null;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    OptimizeLiteral lit = (OptimizeLiteral)((Symbol) stack.peek()).value;
		
			// Rightmost literal of the list starts a new list.
			List<OptimizeLiteral> tmpList = new ArrayList<OptimizeLiteral>();
			tmpList.add(lit);
			
			RESULT = tmpList;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("nprio_list",38, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 152: // nprio_list
		{
			List<OptimizeLiteral> RESULT =null;
		    int litleft = ((Symbol)stack.elementAt(top-2)).left;
		    int litright = ((Symbol)stack.elementAt(top-2)).right;
		    OptimizeLiteral lit = (OptimizeLiteral)((Symbol) stack.elementAt(top-2)).value;
		    int listleft = ((Symbol)stack.peek()).left;
		    int listright = ((Symbol)stack.peek()).right;
		    List<OptimizeLiteral> list = (List<OptimizeLiteral>)((Symbol) stack.peek()).value;
		
			// Right recursion with an unread separator: the literal at top-2 is appended after the
			// ones reduced before it, so the list comes out in reverse of the written order, for
			// example a, b, c gives [c, b, a].
			list.add(lit);
			RESULT = list;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("nprio_list",38, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 153: // prio_set
		{
			Set<OptimizeLiteral> RESULT =null;
		// An empty priority set yields an empty LinkedHashSet, so the literals are always written
		// back in the same order (the reverse of the written one, as nprio_set appends to its tail).
		RESULT = new LinkedHashSet<OptimizeLiteral>();
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("prio_set",39, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 154: // prio_set
		{
			Set<OptimizeLiteral> RESULT =null;
		    int setleft = ((Symbol)stack.peek()).left;
		    int setright = ((Symbol)stack.peek()).right;
		    Set<OptimizeLiteral> set = (Set<OptimizeLiteral>)((Symbol) stack.peek()).value;
		RESULT = set;
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("prio_set",39, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 155: // nprio_set
		{
			Set<OptimizeLiteral> RESULT =null;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    OptimizeLiteral lit = (OptimizeLiteral)((Symbol) stack.peek()).value;
		
			// Declared as HashSet but created as LinkedHashSet, so insertion order is kept when
			// the set is walked.
			HashSet<OptimizeLiteral> tmpHashSet = new LinkedHashSet<OptimizeLiteral>();
			tmpHashSet.add(lit);
			RESULT = tmpHashSet;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("nprio_set",40, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 156: // nprio_set
		{
			Set<OptimizeLiteral> RESULT =null;
		    int litleft = ((Symbol)stack.elementAt(top-2)).left;
		    int litright = ((Symbol)stack.elementAt(top-2)).right;
		    OptimizeLiteral lit = (OptimizeLiteral)((Symbol) stack.elementAt(top-2)).value;
		    int setleft = ((Symbol)stack.peek()).left;
		    int setright = ((Symbol)stack.peek()).right;
		    Set<OptimizeLiteral> set = (Set<OptimizeLiteral>)((Symbol) stack.peek()).value;
		RESULT = set;
		// Set.add ignores a literal equal to one already present, by OptimizeLiteral's equals and
		// hashCode, and the one added first, which is written further right, keeps its place.
		set.add(lit);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("nprio_set",40, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 157: // weightedpriolit
		{
			OptimizeLiteral RESULT =null;
		    int headleft = ((Symbol)stack.elementAt(top-5)).left;
		    int headright = ((Symbol)stack.elementAt(top-5)).right;
		    Literal head = (Literal)((Symbol) stack.elementAt(top-5)).value;
		    int weightleft = ((Symbol)stack.elementAt(top-3)).left;
		    int weightright = ((Symbol)stack.elementAt(top-3)).right;
		    Term weight = (Term)((Symbol) stack.elementAt(top-3)).value;
		    int prioleft = ((Symbol)stack.elementAt(top-1)).left;
		    int prioright = ((Symbol)stack.elementAt(top-1)).right;
		    Term prio = (Term)((Symbol) stack.elementAt(top-1)).value;
		    int bodyleft = ((Symbol)stack.peek()).left;
		    int bodyright = ((Symbol)stack.peek()).right;
		    List<Literal> body = (List<Literal>)((Symbol) stack.peek()).value;
		
			// Six symbols: head (top-5), unread symbol, weight (top-3), unread symbol, priority
			// (top-1), then the condition list (top). The element is positioned at its head.
			RESULT = new OptimizeLiteral(head, weight, prio, body, headleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("weightedpriolit",41, 
			((java_cup.runtime.Symbol)stack.elementAt(top-5)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 158: // weightedpriolit
		{
			OptimizeLiteral RESULT =null;
		    int headleft = ((Symbol)stack.elementAt(top-3)).left;
		    int headright = ((Symbol)stack.elementAt(top-3)).right;
		    Literal head = (Literal)((Symbol) stack.elementAt(top-3)).value;
		    int weightleft = ((Symbol)stack.elementAt(top-1)).left;
		    int weightright = ((Symbol)stack.elementAt(top-1)).right;
		    Term weight = (Term)((Symbol) stack.elementAt(top-1)).value;
		    int bodyleft = ((Symbol)stack.peek()).left;
		    int bodyright = ((Symbol)stack.peek()).right;
		    List<Literal> body = (List<Literal>)((Symbol) stack.peek()).value;
		
			// No priority written: four symbols, and null is passed for the priority.
			RESULT = new OptimizeLiteral(head, weight, null, body, headleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("weightedpriolit",41, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 159: // weightedpriolit
		{
			OptimizeLiteral RESULT =null;
		    int headleft = ((Symbol)stack.elementAt(top-5)).left;
		    int headright = ((Symbol)stack.elementAt(top-5)).right;
		    Literal head = (Literal)((Symbol) stack.elementAt(top-5)).value;
		    int bodyleft = ((Symbol)stack.elementAt(top-4)).left;
		    int bodyright = ((Symbol)stack.elementAt(top-4)).right;
		    List<Literal> body = (List<Literal>)((Symbol) stack.elementAt(top-4)).value;
		    int weightleft = ((Symbol)stack.elementAt(top-2)).left;
		    int weightright = ((Symbol)stack.elementAt(top-2)).right;
		    Term weight = (Term)((Symbol) stack.elementAt(top-2)).value;
		    int prioleft = ((Symbol)stack.peek()).left;
		    int prioright = ((Symbol)stack.peek()).right;
		    Term prio = (Term)((Symbol) stack.peek()).value;
		
			// Condition list written directly after the head: head (top-5), body (top-4), unread
			// symbol, weight (top-2), unread symbol, priority (top).
			RESULT = new OptimizeLiteral(head, weight, prio, body, headleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("weightedpriolit",41, 
			((java_cup.runtime.Symbol)stack.elementAt(top-5)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 160: // weightedpriolit
		{
			OptimizeLiteral RESULT =null;
		    int headleft = ((Symbol)stack.elementAt(top-3)).left;
		    int headright = ((Symbol)stack.elementAt(top-3)).right;
		    Literal head = (Literal)((Symbol) stack.elementAt(top-3)).value;
		    int bodyleft = ((Symbol)stack.elementAt(top-2)).left;
		    int bodyright = ((Symbol)stack.elementAt(top-2)).right;
		    List<Literal> body = (List<Literal>)((Symbol) stack.elementAt(top-2)).value;
		    int weightleft = ((Symbol)stack.peek()).left;
		    int weightright = ((Symbol)stack.peek()).right;
		    Term weight = (Term)((Symbol) stack.peek()).value;
		
			// Condition after the head and no priority: head (top-3), body (top-2), unread symbol,
			// weight (top), with null priority.
			RESULT = new OptimizeLiteral(head, weight, null, body, headleft);
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("weightedpriolit",41, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 161: // weightedpriolit
		{
			OptimizeLiteral RESULT =null;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    OptimizeLiteral lit = (OptimizeLiteral)((Symbol) stack.peek()).value;
		RESULT = lit;
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("weightedpriolit",41, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 162: // priolit
		{
			OptimizeLiteral RESULT =null;
		    int headleft = ((Symbol)stack.elementAt(top-3)).left;
		    int headright = ((Symbol)stack.elementAt(top-3)).right;
		    Literal head = (Literal)((Symbol) stack.elementAt(top-3)).value;
		    int prioleft = ((Symbol)stack.elementAt(top-1)).left;
		    int prioright = ((Symbol)stack.elementAt(top-1)).right;
		    Term prio = (Term)((Symbol) stack.elementAt(top-1)).value;
		    int bodyleft = ((Symbol)stack.peek()).left;
		    int bodyright = ((Symbol)stack.peek()).right;
		    List<Literal> body = (List<Literal>)((Symbol) stack.peek()).value;
		 // No weight written: it comes from MathTerm.CreateNewOne(). Layout is head, unread
		 // symbol, priority, body.
		 RESULT = new OptimizeLiteral(head, MathTerm.CreateNewOne(), prio, body, headleft); 
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("priolit",42, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 163: // priolit
		{
			OptimizeLiteral RESULT =null;
		    int headleft = ((Symbol)stack.elementAt(top-3)).left;
		    int headright = ((Symbol)stack.elementAt(top-3)).right;
		    Literal head = (Literal)((Symbol) stack.elementAt(top-3)).value;
		    int bodyleft = ((Symbol)stack.elementAt(top-2)).left;
		    int bodyright = ((Symbol)stack.elementAt(top-2)).right;
		    List<Literal> body = (List<Literal>)((Symbol) stack.elementAt(top-2)).value;
		    int prioleft = ((Symbol)stack.peek()).left;
		    int prioright = ((Symbol)stack.peek()).right;
		    Term prio = (Term)((Symbol) stack.peek()).value;
		 // Body before priority: head (top-3), body (top-2), unread symbol, priority (top),
		 // default weight.
		 RESULT = new OptimizeLiteral(head, MathTerm.CreateNewOne(), prio, body, headleft); 
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("priolit",42, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 164: // priolit
		{
			OptimizeLiteral RESULT =null;
		    int headleft = ((Symbol)stack.elementAt(top-1)).left;
		    int headright = ((Symbol)stack.elementAt(top-1)).right;
		    Literal head = (Literal)((Symbol) stack.elementAt(top-1)).value;
		    int bodyleft = ((Symbol)stack.peek()).left;
		    int bodyright = ((Symbol)stack.peek()).right;
		    List<Literal> body = (List<Literal>)((Symbol) stack.peek()).value;
		// Head and body only: default weight and null priority.
		RESULT = new OptimizeLiteral(head, MathTerm.CreateNewOne(), null, body, headleft); 
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("priolit",42, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 165: // npriolit_cond
		{
			List<Literal> RESULT =null;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    Literal lit = (Literal)((Symbol) stack.peek()).value;
		
			// Two symbols: an unread leading symbol and the literal; the span starts at the
			// leading one.
			List<Literal> tmpList = new ArrayList<Literal>();
			tmpList.add(lit);
			RESULT = tmpList;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("npriolit_cond",43, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 166: // npriolit_cond
		{
			List<Literal> RESULT =null;
		    int listleft = ((Symbol)stack.elementAt(top-2)).left;
		    int listright = ((Symbol)stack.elementAt(top-2)).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.elementAt(top-2)).value;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    Literal lit = (Literal)((Symbol) stack.peek()).value;
		// Left recursion: the literal at the top is appended, keeping the written order, unlike
		// the right-recursive nweightcond.
		RESULT = list; list.add(lit);
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("npriolit_cond",43, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 167: // priolit_cond
		{
			List<Literal> RESULT =null;
		// An empty condition yields an empty list rather than null.
		RESULT = new ArrayList<Literal>();
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("priolit_cond",44, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 168: // priolit_cond
		{
			List<Literal> RESULT =null;
		    int listleft = ((Symbol)stack.peek()).left;
		    int listright = ((Symbol)stack.peek()).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.peek()).value;
		RESULT = list; 
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("priolit_cond",44, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 169: // compute
		{
			ComputeCommand RESULT =null;
		    int cleft = ((Symbol)stack.elementAt(top-3)).left;
		    int cright = ((Symbol)stack.elementAt(top-3)).right;
		    Object c = (Object)((Symbol) stack.elementAt(top-3)).value;
		    int clleft = ((Symbol)stack.elementAt(top-1)).left;
		    int clright = ((Symbol)stack.elementAt(top-1)).right;
		    List<Literal> cl = (List<Literal>)((Symbol) stack.elementAt(top-1)).value;
		
			// Four symbols: keyword (top-3), unread symbol, literal list (top-1), unread symbol.
			// The command is positioned at the keyword.
			RESULT = new ComputeCommand(cl, cleft);
			
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("compute",28, 
			((java_cup.runtime.Symbol)stack.elementAt(top-3)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 170: // compute
		{
			ComputeCommand RESULT =null;
		    int cleft = ((Symbol)stack.elementAt(top-4)).left;
		    int cright = ((Symbol)stack.elementAt(top-4)).right;
		    Object c = (Object)((Symbol) stack.elementAt(top-4)).value;
		    int numleft = ((Symbol)stack.elementAt(top-3)).left;
		    int numright = ((Symbol)stack.elementAt(top-3)).right;
		    Integer num = (Integer)((Symbol) stack.elementAt(top-3)).value;
		    int clleft = ((Symbol)stack.elementAt(top-1)).left;
		    int clright = ((Symbol)stack.elementAt(top-1)).right;
		    List<Literal> cl = (List<Literal>)((Symbol) stack.elementAt(top-1)).value;
		
			// Five symbols with an Integer count at top-3, passed to the three-argument
			// ComputeCommand constructor.
			RESULT = new ComputeCommand(cl, num, cleft);
			
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("compute",28, 
			((java_cup.runtime.Symbol)stack.elementAt(top-4)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 171: // compute_list
		{
			List<Literal> RESULT =null;
		// An empty compute list yields null, unlike the empty cases of most other list productions
		// here, so a compute command built from it receives null.
		RESULT=null;
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("compute_list",45, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 172: // compute_list
		{
			List<Literal> RESULT =null;
		    int listleft = ((Symbol)stack.peek()).left;
		    int listright = ((Symbol)stack.peek()).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.peek()).value;
		// A non-empty compute list passes its list on unchanged.
		RESULT = list;
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("compute_list",45, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 173: // ncompute_list
		{
			List<Literal> RESULT =null;
		    int litleft = ((Symbol)stack.peek()).left;
		    int litright = ((Symbol)stack.peek()).right;
		    Literal lit = (Literal)((Symbol) stack.peek()).value;
		
			// Rightmost literal starts a new list.
			List<Literal> tmpList = new ArrayList<Literal>();
			tmpList.add(lit);
			
			RESULT = tmpList;
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("ncompute_list",46, 
			((java_cup.runtime.Symbol)stack.peek()), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 174: // ncompute_list
		{
			List<Literal> RESULT =null;
		    int litleft = ((Symbol)stack.elementAt(top-2)).left;
		    int litright = ((Symbol)stack.elementAt(top-2)).right;
		    Literal lit = (Literal)((Symbol) stack.elementAt(top-2)).value;
		    int listleft = ((Symbol)stack.peek()).left;
		    int listright = ((Symbol)stack.peek()).right;
		    List<Literal> list = (List<Literal>)((Symbol) stack.peek()).value;
		// Right recursion, but the earlier literal is inserted at index 0, so the written order is
		// kept: a, b, c gives [c], then [b, c], then [a, b, c]. Each insertion shifts the whole
		// ArrayList by one slot.
		list.add(0, lit);
		RESULT = list;
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("ncompute_list",46, 
			((java_cup.runtime.Symbol)stack.elementAt(top-2)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
	      case 175: // computelit
		{
			Literal RESULT =null;
		    int headleft = ((Symbol)stack.elementAt(top-1)).left;
		    int headright = ((Symbol)stack.elementAt(top-1)).right;
		    Literal head = (Literal)((Symbol) stack.elementAt(top-1)).value;
		    int bodyleft = ((Symbol)stack.peek()).left;
		    int bodyright = ((Symbol)stack.peek()).right;
		    List<Literal> body = (List<Literal>)((Symbol) stack.peek()).value;
		
			// Two symbols: head literal (top-1) and its body list (top), positioned at the head.
			RESULT = new ComputeLiteral(head, body, headleft); 
		
	      final java_cup.runtime.Symbol sym;
		sym = parser.getSymbolFactory().newSymbol("computelit",47, 
			((java_cup.runtime.Symbol)stack.elementAt(top-1)), ((java_cup.runtime.Symbol)stack.peek()), RESULT);
	        return sym;
	      }
		default:	
			// Reached only for an action number with no case, which means the parse tables and
			// these actions do not match.
			throw new Exception(
			"Invalid action number found in internal parse table");
			
		}
	}
}
