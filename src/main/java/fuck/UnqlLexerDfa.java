/*
 * Sets up an ANTLR 3 DFA with the lexer's decision 21 tables; the inherited predict logic walks
 * these tables to pick which token rule matches next.
 */
package fuck;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.DFA;

/** The token predictor of UnqlLexer (decision 21 of grammarunql.g) over its DFA21 tables. */
public class UnqlLexerDfa extends DFA {

    public UnqlLexerDfa(BaseRecognizer recognizer, UnqlLexer lexer) {
        this.recognizer = recognizer;
        // The decision number has to match the DFA21 tables assigned below.
        this.decisionNumber = 21;
        this.eot = UnqlLexer.DFA21_eot;
        this.eof = UnqlLexer.DFA21_eof;
        this.min = UnqlLexer.DFA21_min;
        this.max = UnqlLexer.DFA21_max;
        this.accept = UnqlLexer.DFA21_accept;
        this.special = UnqlLexer.DFA21_special;
        this.transition = UnqlLexer.DFA21_transition;
    }

    @Override
    public String getDescription() {
        // ANTLR's DFA puts this description into the no-viable-alternative errors it reports while
        // predicting tokens.
        return "1:1: Tokens";
    }
}
