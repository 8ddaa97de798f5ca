/*
 * Drives the quick filter cards of the region field through Swing on the event thread, and checks
 * which of the five values a to e the field's filter still lets through. Each test makes a card
 * with card(), which gives it an in-list factory and a single-value-list factory. It then selects
 * list entries with pick() or clicks items of a popup menu that menu() fills from the card, and
 * reads the outcome with kept(). The field, host and data all come from one FilterBuilderTest, and
 * the constructor sets a window on that fixture's factory and then initializes the field's filter.
 */
package com.torsalor.bistudio.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.bistudio.StudioWindow;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldUtils;


import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.Timer;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class QuickFilterCardTest {
    /**
     * Each test instance gets its own FilterBuilderTest. region and host are read from it, so they
     * are the same objects its data was built for.
     */
    private final FilterBuilderTest data = new FilterBuilderTest();
    private final DataField region = data.region;
    private final ChartHost host = data.host;

    QuickFilterCardTest() throws Exception {
        // invokeAndWait blocks until the window is set on the event thread, so initFilter below
        // runs only after the factory has it.
        SwingUtilities.invokeAndWait(() -> data.factory.setWindow(new StudioWindow()));
        FilterBuilder.initFilter(region);
    }

    /** Clicks the list's entry of the value (a check box list checks or unchecks it). */
    private static void pick(JList<?> list, Object value) {
        // The scan uses equals, so the first matching entry is the one picked. Selecting the
        // single interval i..i is the click the card reacts to.
        for (int i = 0; i < list.getModel().getSize(); ++i) {
            if (value.equals(list.getModel().getElementAt(i))) {
                list.setSelectionInterval(i, i);
                return;
            }
        }
        // An absent value fails the test at once rather than leaving the filter as it was.
        throw new AssertionError("no entry " + value);
    }

    /**
     * Returns, in order, those of a to e that the region filter does not filter out. An empty
     * result means every value is excluded, as after unchecking (All).
     */
    private List<Object> kept() {
        List<Object> kept = new ArrayList<Object>();
        for (Object value : new Object[] {"a", "b", "c", "d", "e"}) {
            if (!region.getFilter().isValueFiltered(value)) {
                kept.add(value);
            }
        }
        return kept;
    }

    /**
     * The two factories share the card, in-list first. The tests switch between them through the
     * menu and expect the names multiValueList and singleValueList.
     */
    private ValueListFilter card(ValueListFilter card) {
        card.initialize(region, Arrays.<BIFilterFactory>asList(new InListFilterFactory(card), new SingleValueListFactory(card)));
        return card;
    }

    /**
     * A new menu is filled on each call, so a click reaches the items populateMenu gives at that
     * moment, e.g. after Include All Values When Empty has been toggled.
     */
    private static JPopupMenu menu(FilterEditorPane card) {
        JPopupMenu menu = new JPopupMenu();
        card.populateMenu(menu);
        return menu;
    }

    /**
     * The list shows (All) ahead of a to e, with all six selected. Unchecking (All) keeps nothing,
     * and then checking a and c keeps just those. Exclude inverts this to b, d and e. Back on
     * include, unchecking a and c empties the list. Include All Values When Empty then flips the
     * result between all five and none.
     */
    @Test
    void theCheckBoxListFiltersToTheCheckedValuesIncludedOrExcluded() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ValueListFilter card = card(new ValueListFilter(host));
            JList<?> list = TopNDialogTest.all(card, JList.class).get(0);
            assertEquals(Arrays.asList("(All)", "a", "b", "c", "d", "e"), entries(list));
            assertEquals(6, list.getSelectedIndices().length);
            pick(list, "(All)");
            assertEquals(Arrays.asList(), kept());
            pick(list, "a");
            pick(list, "c");
            assertEquals(Arrays.asList("a", "c"), kept());
            assertEquals("multiValueList", region.getFilter().getFilterFactoryName());
            TopNDialogTest.click(menu(card), "Exclude Values");
            assertEquals(Arrays.asList("b", "d", "e"), kept());
            TopNDialogTest.click(menu(card), "Include Values");
            pick(list, "a");
            pick(list, "c");
            TopNDialogTest.click(menu(card), "Include All Values When Empty");
            assertEquals(Arrays.asList("a", "b", "c", "d", "e"), kept());
            TopNDialogTest.click(menu(card), "Include All Values When Empty");
            assertEquals(Arrays.asList(), kept());
            // Checking the five values one by one keeps everything again, and (All) at index 0 is
            // marked as well.
            pick(list, "b");
            pick(list, "d");
            pick(list, "e");
            pick(list, "a");
            pick(list, "c");
            assertEquals(Arrays.asList("a", "b", "c", "d", "e"), kept());
            assertTrue(list.isSelectedIndex(0));
        });
    }

    /**
     * Copies the model's entries in order, the (All) entry included.
     */
    private static List<Object> entries(JList<?> list) {
        List<Object> entries = new ArrayList<Object>();
        for (int i = 0; i < list.getModel().getSize(); ++i) {
            entries.add(list.getModel().getElementAt(i));
        }
        return entries;
    }

    @Test
    void topNFromTheCardsMenuKeepsTheTopValuesAndShowsTheLimit() throws Exception {
        // A one-element array lets the lambda hand the card back to the test thread.
        ValueListFilter[] card = new ValueListFilter[1];
        SwingUtilities.invokeAndWait(() -> card[0] = card(new ValueListFilter(host)));
        // The menu click below does not return while the Top N dialog is shown. A Swing timer,
        // firing on the event thread every 200 ms, finds the showing dialog. It chooses By Field,
        // takes the second entry of the third combo box, sets size 2 and presses OK.
        Timer timer = new Timer(200, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof TopNDialog && w.isShowing()) {
                    TopNDialog dialog = (TopNDialog) w;
                    TopNDialogTest.click(dialog, "By Field");
                    JComboBox<?> fields = TopNDialogTest.all(dialog, JComboBox.class).get(2);
                    fields.setSelectedIndex(1);
                    dialog.sizeCombo.setSelectedItem("2");
                    TopNDialogTest.click(dialog, "OK");
                }
            }
        });
        timer.start();
        SwingUtilities.invokeAndWait(() -> TopNDialogTest.click(menu(card[0]), "Top N..."));
        // Stopped once the click returns, so the timer no longer looks for dialogs in later tests.
        timer.stop();
        assertEquals(Arrays.asList("b", "d"), kept());
        // The aggregation label is taken from FieldUtils rather than written out, so the expected
        // text matches what that call gives. The card must show this text in a visible label.
        String limit = "<html><b>Limit</b><br>Top 2 by " + FieldUtils.getAggregationLabel(11) + "(sales)</html>";
        assertTrue(TopNDialogTest.all(card[0], JLabel.class).stream().anyMatch(l -> l.isVisible() && limit.equals(l.getText())));
    }

    /**
     * With the apply button shown, checks change only the list. Unchecking (All) and checking b
     * still keeps all five, and Cancel brings back the six selections. The same picks followed by
     * Apply keep just b.
     */
    @Test
    void withTheApplyButtonChecksWaitForApplyAndCancelRestoresThem() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ValueListFilter card = card(new ValueListFilter(host));
            JFrame frame = new JFrame();
            frame.add(card);
            frame.pack();
            TopNDialogTest.click(menu(card), "Show Apply Button");
            assertTrue(region.getFilter().getCriteria().isApplyEnabled());
            JList<?> list = TopNDialogTest.all(card, JList.class).get(0);
            pick(list, "(All)");
            pick(list, "b");
            assertEquals(Arrays.asList("a", "b", "c", "d", "e"), kept());
            TopNDialogTest.click(card, "Cancel");
            assertEquals(6, list.getSelectedIndices().length);
            pick(list, "(All)");
            pick(list, "b");
            TopNDialogTest.click(card, "Apply");
            assertEquals(Arrays.asList("b"), kept());
            frame.dispose();
        });
    }

    /**
     * After Single Value (List) is chosen, picking d keeps only d and picking (All) keeps all
     * five. Each pick replaces the last one rather than adding to a set.
     */
    @Test
    void theSingleListKeepsTheValueChosenOrAll() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ValueListFilter card = card(new ValueListFilter(host));
            TopNDialogTest.click(menu(card), "Single Value (List)");
            JList<?> list = TopNDialogTest.all(card, JList.class).get(0);
            pick(list, "d");
            assertEquals(Arrays.asList("d"), kept());
            assertEquals("singleValueList", region.getFilter().getFilterFactoryName());
            pick(list, "(All)");
            assertEquals(Arrays.asList("a", "b", "c", "d", "e"), kept());
        });
    }

    /**
     * Adding row f and firing aggFilterPossibleValues on the host makes the card list f after e.
     * After (All) is picked on that card, an AllValuesFilterEditorPane applying its filter keeps a
     * to e.
     */
    @Test
    void possibleValuesAreListedAgainWhenTheHostSaysSoAndAllValuesKeepsEverything() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            PossibleValuesFilter card = (PossibleValuesFilter) card(new PossibleValuesFilter(host));
            JFrame frame = new JFrame();
            frame.add(card);
            frame.pack();
            data.rows.addRow(new Object[] {"f", 1.0});
            host.firePropertyChange("aggFilterPossibleValues");
            assertEquals(Arrays.asList("(All)", "a", "b", "c", "d", "e", "f"), entries(TopNDialogTest.all(card, JList.class).get(0)));
            frame.dispose();
            pick(TopNDialogTest.all(card, JList.class).get(0), "(All)");
            AllValuesFilterEditorPane allValues = new AllValuesFilterEditorPane(host);
            allValues.initialize(region, Arrays.<BIFilterFactory>asList(new InListFilterFactory(allValues)));
            allValues.applyFilter();
            assertEquals(Arrays.asList("a", "b", "c", "d", "e"), kept());
        });
    }
}
