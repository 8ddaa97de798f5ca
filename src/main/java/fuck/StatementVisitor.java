/*
 * Declares the callbacks an implementing visitor receives: per-token handling; enter, visit, exit,
 * error and finish events for table clauses and identifiers; literals; function calls; join
 * clauses; name and argument options; and clause, block and statement completion.
 */
package fuck;

public interface StatementVisitor {
    void handleToken(Object tokenElement);

    void exitTableClause(TableClause tableElement);

    void finishBlock();

    void enterTableClause(TableClause tableClause);

    void visitTableClause(TableClause tableClause);

    void handleTableClauseError(TableClause tableClause);

    void finishClause();

    void finishTableClause(TableClause tableElement);

    void finishStatement();

    void enterIdentifier(Identifier identifier);

    void enterNamedIdentifier(Identifier identifier, String unwrappedText);

    void enterFunctionCall(FunctionCall functionElement);

    void handleOption(String name, String arg);

    void exitIdentifier(Identifier identifier);

    void visitIdentifier(Identifier identifier);

    void enterLiteral(Literal literal);

    void exitLiteral(Literal literal);

    void visitJoinClause(JoinClause joinClause);

    void leaveIdentifier(Identifier identifier);
}
