/*
 * Sets up the ANTLR 3 DFA for decision 19 of UnqlLexer2 by pointing the runtime at the lexer's
 * static DFA19 tables. The base class's predict walks these tables to choose which token rule
 * matches next.
 */
package fuck;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.DFA;

/** The token predictor of UnqlLexer2 (decision 19 of grammarunql.g) over its DFA19 tables. */
public class LexerDFA19 extends DFA {

    public LexerDFA19(BaseRecognizer recognizer, UnqlLexer2 lexer) {
        this.recognizer = recognizer;
        this.decisionNumber = 19;
        this.eot = UnqlLexer2.DFA19_eot;
        this.eof = UnqlLexer2.DFA19_eof;
        this.min = UnqlLexer2.DFA19_min;
        this.max = UnqlLexer2.DFA19_max;
        this.accept = UnqlLexer2.DFA19_accept;
        this.special = UnqlLexer2.DFA19_special;
        this.transition = UnqlLexer2.DFA19_transition;
    }

    @Override
    public String getDescription() {
        // Used as the decision's description in the runtime's no-viable-alternative errors.
        return "1:1: Tokens";
    }
}
