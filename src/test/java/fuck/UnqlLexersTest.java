/*
 * Checks two ANTLR 3 command lexers in two ways. types calls mTokens directly, once per matched
 * rule, and reads the rule's type from the RecognizerSharedState given to both itself and the
 * lexer, so white space appears as WS. nextToken instead goes through the lexer's normal token
 * path, where white space is not returned.
 */
package fuck;

import org.antlr.runtime.ANTLRStringStream;
import org.antlr.runtime.CharStream;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The two command lexers of grammarunql.g: BigQuery (UnqlLexer) and MongoDB (UnqlLexer2). */
class UnqlLexersTest {

    /** The type of each rule the lexer runs, skipped white space included. */
    static List<Integer> types(CharStream input, RecognizerSharedState state, Lexer lexer) throws RecognitionException {
        List<Integer> types = new ArrayList<>();
        // Each mTokens call consumes one rule's text and sets state.type; the loop stops when the
        // next character is EOF.
        while (input.LA(1) != CharStream.EOF) {
            lexer.mTokens();
            types.add(state.type);
        }
        return types;
    }

    @Test
    void bigQueryCommandsLexCaseInsensitively() throws RecognitionException {
        CharStream in = new ANTLRStringStream("show datasets");
        RecognizerSharedState state = new RecognizerSharedState();
        assertEquals(List.of(UnqlLexer.SHOW, UnqlLexer.WS, UnqlLexer.DATASETS), types(in, state, new UnqlLexer(in, state)));
    }

    @Test
    void mongoCommandsLexAndTheStreamSkipsWhiteSpace() throws RecognitionException {
        CharStream in = new ANTLRStringStream("SHOW COLLECTIONS");
        RecognizerSharedState state = new RecognizerSharedState();
        assertEquals(List.of(UnqlLexer2.SHOW, UnqlLexer2.WS, UnqlLexer2.COLLECTIONS), types(in, state, new UnqlLexer2(in, state)));
        UnqlLexer2 lexer = new UnqlLexer2(new ANTLRStringStream("show collections"));
        // nextToken passes over the space, so the second call already gives COLLECTIONS.
        assertEquals(UnqlLexer2.SHOW, lexer.nextToken().getType());
        assertEquals(UnqlLexer2.COLLECTIONS, lexer.nextToken().getType());
    }

    @Test
    void aCharacterNoRuleMatchesIsAnError() {
        UnqlLexer2 lexer = new UnqlLexer2(new ANTLRStringStream("#"));
        assertThrows(IllegalArgumentException.class, lexer::nextToken);
    }
}
