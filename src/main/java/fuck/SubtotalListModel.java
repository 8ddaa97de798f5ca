/*
 * List model whose elements are the numbers 0 up to the calculator's summary count minus one, so
 * each index is its own element. Renderers turn these numbers into summary names.
 */
package fuck;

import com.jidesoft.grid.SummaryCalculator;

import javax.swing.AbstractListModel;

/** The summaries a subtotal can show, by number. */
final class SubtotalListModel extends AbstractListModel<Integer> {
    /**
     * SubtotalsList reads this panel to build the SummaryTypeRenderer that names the list's
     * entries.
     */
    final FieldSettingsPanel panel;
    private final SummaryCalculator calculator;

    SubtotalListModel(FieldSettingsPanel panel, SummaryCalculator calculator) {
        this.panel = panel;
        this.calculator = calculator;
    }

    public int getSize() {
        return calculator.getNumberOfSummaries();
    }

    public Integer getElementAt(int index) {
        return index;
    }
}
