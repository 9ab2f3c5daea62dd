package ralrobex.parser.gringo;

import java.util.Stack;

import java_cup.runtime.Scanner;
import java_cup.runtime.Symbol;
import java_cup.runtime.SymbolFactory;
import java_cup.runtime.lr_parser;

public class Parser extends lr_parser {
    public Parser() {
    }

    public Parser(Scanner scanner) {
        super(scanner);
    }

    public Parser(Scanner scanner, SymbolFactory symbolFactory) {
        super(scanner, symbolFactory);
    }

    public Parser(Lexer lexer) {
        super(lexer);
        this.lexer = lexer;
    }

    public short[][] production_table() {
        return _production_table;
    }

    protected static final short _production_table[][] =
            unpackFromStrings(new String[]{
                    ""});

    public short[][] action_table() {
        return _action_table;
    }

    protected static final short _action_table[][] =
            unpackFromStrings(new String[]{
                    ""});

    public short[][] reduce_table() {
        return _reduce_table;
    }

    protected static final short _reduce_table[][] =
            unpackFromStrings(new String[]{
                    ""});

    public int start_state() {
        return 0;
    }

    public int start_production() {
        return 0;
    }

    public int EOF_sym() {
        return 0;
    }

    public int error_sym() {
        return 1;
    }

    public boolean syntaxErrors;
    Lexer lexer;

    public void report_error(String message, Object info) {
        syntaxErrors = true;
        System.out.print(message);
        if (!(info instanceof Symbol)) return;
        Symbol symbol = (Symbol) info;
        if (symbol.left >= 0 && symbol.right >= 0)
            System.out.println(" at line " + symbol.left + ", column " + symbol.right);
    }

    protected CUP$Parser$actions action_obj;

    protected void init_actions() {
        action_obj = new CUP$Parser$actions(this);
    }

    public Symbol do_action(int act_num, lr_parser parser, Stack stack, int top) throws Exception {
        return action_obj.CUP$Parser$do_action(act_num, parser, stack, top);
    }

    public Symbol scan() throws Exception {
        return lexer.next_token();
    }
}
