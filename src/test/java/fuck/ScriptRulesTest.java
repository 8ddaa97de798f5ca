/*
 * Checks that batch splitting ends at lines holding only GO in any case, keeps GO inside
 * statements, and drops empty batches.
 */
package fuck;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class ScriptRulesTest {

    @Test
    void batchesEndAtLinesHoldingOnlyGoAndBlankBatchesAreDropped() {
        assertEquals(List.of("DROP TABLE a;", "SELECT 'GO' AS x;\nSELECT 2;"),
                ScriptExecutor.splitBatches("DROP TABLE a;\n  go \nGO\nSELECT 'GO' AS x;\nSELECT 2;\nGO\n"));
    }
}
