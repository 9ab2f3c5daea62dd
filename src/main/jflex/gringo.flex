/*
 * Scanner of the gringo 3 input language for ralrobex.parser.gringo.Parser. The token codes are
 * those of Constants.java. Each Symbol carries the token's 1-based source line as left (the
 * model keeps it as the line number) and its 1-based column as right.
 */
package ralrobex.parser.gringo;

import java_cup.runtime.Symbol;

%%

%class Lexer
%public
%unicode
%cupsym Constants
%cup
%line
%column

%{
	/** True from the first token of a statement up to its final dot. */
	private boolean inStatement = false;

	private Symbol symbol(int code, Object value) {
		inStatement = code != Constants.PARSER_DOT;
		return new Symbol(code, yyline + 1, yycolumn + 1, value);
	}

	private Symbol symbol(int code) {
		return symbol(code, yytext());
	}
%}

%eofval{
	return new Symbol(Constants.EOF, yyline + 1, yycolumn + 1, null);
%eofval}

Identifier   = [_']*[a-z][A-Za-z0-9_']*
Variable     = [_']*[A-Z][A-Za-z0-9_']*
Number       = [0-9]+
String       = \"([^\"\\\n]|\\.)*\"
LineComment  = "%" ([^*\n\r][^\n\r]*)?
BlockComment = "%*" ~"*%"
WhiteSpace   = [ \t\r\n\f]+

%%

{WhiteSpace}     { }
/* a line comment inside a statement is dropped: the grammar takes it only between statements */
{LineComment}    { if (!inStatement) return new Symbol(Constants.PARSER_LINECOMMENT, yyline + 1, yycolumn + 1, yytext()); }
{BlockComment}   { return new Symbol(Constants.PARSER_BLOCKCOMMENT, yyline + 1, yycolumn + 1, yytext()); }

"#const"         { return symbol(Constants.PARSER_CONST); }
"#minimize"      |
"#minimise"      { return symbol(Constants.PARSER_MINIMIZE); }
"#maximize"      |
"#maximise"      { return symbol(Constants.PARSER_MAXIMIZE); }
"#compute"       { return symbol(Constants.PARSER_COMPUTE); }
"not"            { return symbol(Constants.PARSER_NOT); }
"#include"       { return symbol(Constants.PARSER_INCLUDE); }
"#base"          { return symbol(Constants.PARSER_BASE); }
"#cumulative"    { return symbol(Constants.PARSER_CUMULATIVE); }
"#volatile"      { return symbol(Constants.PARSER_VOLATILE); }
"#domain"        { return symbol(Constants.PARSER_DOMAIN); }
"#external"      { return symbol(Constants.PARSER_EXTERNAL); }
"#infimum"       { return symbol(Constants.PARSER_INFIMUM); }
"#supremum"      { return symbol(Constants.PARSER_SUPREMUM); }
"#min"           { return symbol(Constants.PARSER_MIN); }
"#max"           { return symbol(Constants.PARSER_MAX); }
"#even"          { return symbol(Constants.PARSER_EVEN); }
"#odd"           { return symbol(Constants.PARSER_ODD); }
"#count"         { return symbol(Constants.PARSER_COUNT); }
"#avg"           { return symbol(Constants.PARSER_AVG); }
"#sum"           { return symbol(Constants.PARSER_SUM); }
"#show"          { return symbol(Constants.PARSER_SHOW); }
"#hide"          { return symbol(Constants.PARSER_HIDE); }
"#mod"           { return symbol(Constants.PARSER_PMOD); }
"#div"           { return symbol(Constants.PARSER_PDIV); }
"#pow"           { return symbol(Constants.PARSER_PPOW); }
"#abs"           { return symbol(Constants.PARSER_PABS); }
"mod"            { return symbol(Constants.PARSER_MOD); }
"@" {Identifier} { return symbol(Constants.PARSER_LUACALL); }

";;"             { return symbol(Constants.PARSER_DSEM); }
";"              { return symbol(Constants.PARSER_SEM); }
".."             { return symbol(Constants.PARSER_DOTS); }
"."              { return symbol(Constants.PARSER_DOT); }
":-"             { return symbol(Constants.PARSER_IF); }
":="             { return symbol(Constants.PARSER_CASSIGN); }
":"              { return symbol(Constants.PARSER_COLON); }
","              { return symbol(Constants.PARSER_COMMA); }
"|"              { return symbol(Constants.PARSER_VBAR); }
"["              { return symbol(Constants.PARSER_LSBRAC); }
"]"              { return symbol(Constants.PARSER_RSBRAC); }
"("              { return symbol(Constants.PARSER_LBRAC); }
")"              { return symbol(Constants.PARSER_RBRAC); }
"{"              { return symbol(Constants.PARSER_LCBRAC); }
"}"              { return symbol(Constants.PARSER_RCBRAC); }
"+"              { return symbol(Constants.PARSER_PLUS); }
"-"              { return symbol(Constants.PARSER_MINUS); }
"**"             { return symbol(Constants.PARSER_POW); }
"\\"             { return symbol(Constants.PARSER_MOD); }
"*"              { return symbol(Constants.PARSER_MULT); }
"/"              { return symbol(Constants.PARSER_SLASH); }
">="             { return symbol(Constants.PARSER_GTHAN); }
"<="             { return symbol(Constants.PARSER_LTHAN); }
">"              { return symbol(Constants.PARSER_GREATER); }
"<"              { return symbol(Constants.PARSER_LOWER); }
"=="             { return symbol(Constants.PARSER_EQUAL); }
"!="             { return symbol(Constants.PARSER_INEQUAL); }
"="              { return symbol(Constants.PARSER_ASSIGN); }
"@"              { return symbol(Constants.PARSER_AT); }
"&"              { return symbol(Constants.PARSER_AND); }
"^"              { return symbol(Constants.PARSER_XOR); }
"~"              { return symbol(Constants.PARSER_BNOT); }
"?"              { return symbol(Constants.PARSER_QUESTION); }

{Number}         { return symbol(Constants.PARSER_NUMBER, Integer.valueOf(yytext())); }
{String}         { return symbol(Constants.PARSER_STRING); }
"_"              { return symbol(Constants.PARSER_ANONYMOUS); }
{Identifier}     { return symbol(Constants.PARSER_IDENTIFIER); }
{Variable}       { return symbol(Constants.PARSER_VARIABLE); }

/* anything else is handed to the parser as the error token, which it reports as a syntax error */
[^]              { return symbol(Constants.error); }
