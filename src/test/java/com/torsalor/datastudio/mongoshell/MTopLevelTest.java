/*
 * Checks that print() in the shell's script scope sends its output through the appender given to
 * the scope, with arguments joined by spaces and a newline ending each call.
 */
package com.torsalor.datastudio.mongoshell;

import org.junit.jupiter.api.Test;
import org.mozilla.javascript.Context;

import static org.junit.jupiter.api.Assertions.*;

/** The MongoDB shell's script scope: print() writes to the shell's output. */
class MTopLevelTest {

    @Test
    void printJoinsItsArgumentsWithSpacesAndEndsTheLine() {
        StringBuilder out = new StringBuilder();
        // Rhino binds the context to the current thread; exiting in finally unbinds it even if
        // evaluation throws.
        Context cx = Context.enter();
        try {
            MTopLevel scope = new MTopLevel(out::append, cx);
            cx.evaluateString(scope, "print('a', 1); print(); var o = {x: [1, 2]}; print(o.x)", "shell", 1, null);
        } finally {
            Context.exit();
        }
        // Trace: print('a', 1) gives "a 1\n", print() gives "\n", and print(o.x) gives the array's
        // string form "1,2\n".
        assertEquals("a 1\n\n1,2\n", out.toString());
    }
}
