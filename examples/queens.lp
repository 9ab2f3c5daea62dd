% n queens on an n x n board
#const n = 5.
row(1..n).
col(1..n).

% one queen in each row
1 { queen(X,Y) : col(Y) } 1 :- row(X).

% no two queens in one column or on one diagonal
:- queen(X1,Y), queen(X2,Y), X1 < X2.
:- queen(X1,Y1), queen(X2,Y2), X1 < X2, X2 - X1 == #abs(Y2 - Y1).

#hide.
#show queen/2.
