/*
 * Runs two character-set programs with standard output captured and checks what they print. One is
 * the name and size line of the traditional Chinese set. The other is the loop count and closing
 * line of the integer code set's self-test. Both tests go through run, which redirects System.out
 * into a UTF-8 buffer for the length of one call.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class CharacterSetsTest {

    /**
     * Points System.out at a UTF-8 PrintStream over a buffer and then runs main. The finally block
     * restores the earlier stream even when main throws, so later tests never write into this
     * buffer. The buffer is decoded with the same UTF-8 it was written in.
     */
    private static String run(ThrowingRunnable main) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            main.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString("UTF-8");
    }

    /**
     * Like Runnable, but it may throw checked exceptions, so a main declared to throw Exception
     * fits in a lambda.
     */
    interface ThrowingRunnable {
        void run() throws Exception;
    }

    @Test
    void traditionalChineseSetPrintsItsNameAndTheCountOfItsCodePoints() throws Exception {
        String printed = run(() -> CjkUnifiedTraditional.main(new String[0]));
        assertEquals("Set name=[CJK Unified Ideographs - Traditional Chinese], size=[1576]", printed.trim());
    }

    @Test
    void intCodeSetSelfTestRunsTheGivenIterationsOverItsNineCodes() throws Exception {
        // The argument 50 is the iteration count: the output must reach loop 50 and must not go on
        // to loop 51.
        String printed = run(() -> IntCodeSet.main(new String[] { "50" }));
        assertTrue(printed.contains("Loop 50 - generated code is ["), printed);
        assertTrue(!printed.contains("Loop 51"));
        assertTrue(printed.trim().endsWith("--------- Done ---------"));
    }
}
