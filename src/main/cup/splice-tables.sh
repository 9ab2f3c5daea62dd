#!/bin/bash
# Regenerates the parse tables of src/main/java/ralrobex/parser/gringo/Parser.java from
# src/main/cup/gringo.cup: runs the CUP generator (mvn -Pcup) into target/cup and copies its
# three tables over those of Parser.java; the rest of Parser.java stays as it is.
set -e
cd "$(dirname "$0")/../../.."
mkdir -p target/cup/ralrobex/parser/gringo
mvn -q -B -Pcup generate-sources
gen=target/cup/ralrobex/parser/gringo/Parser.java
dst=src/main/java/ralrobex/parser/gringo/Parser.java
awk '
	FNR == NR {
		if ($0 ~ /static final short/ && match($0, /_(production|action|reduce)_table/)) cur = substr($0, RSTART, RLENGTH)
		else if (cur != "" && $0 ~ /^[ \t]*"/) { tbl[cur] = tbl[cur] $0 "\n"; if ($0 ~ /\}\);/) cur = "" }
		next
	}
	$0 ~ /static final short/ && match($0, /_(production|action|reduce)_table/) { cur = substr($0, RSTART, RLENGTH) }
	cur != "" && $0 ~ /^[ \t]*"/ { if ($0 ~ /\}\);/) { printf "%s", tbl[cur]; cur = "" } next }
	{ print }
' "$gen" "$dst" > "$dst.tmp"
mv "$dst.tmp" "$dst"
