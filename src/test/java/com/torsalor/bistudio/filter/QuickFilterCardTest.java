package com.torsalor.bistudio.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torsalor.bistudio.StudioWindow;
import com.torsalor.bistudio.model.BIFieldMode;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.ChartSettings;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.FieldFactory;
import com.torsalor.bistudio.model.FieldUtils;
import com.torsalor.bistudio.model.ModelBase;

import fuck.CalculatedTableModel;
import fuck.DimensionColumn;
import fuck.PivotData;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.Timer;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.Test;

class QuickFilterCardTest {
    private final DefaultTableModel rows = new DefaultTableModel(new Object[][] {
        {"a", 10.0}, {"b", 50.0}, {"c", 20.0}, {"d", 30.0}, {"e", 5.0}}, new Object[] {"region", "sales"});
    private final CalculatedTableModel model = new CalculatedTableModel(rows);
    private final FieldFactory factory = new FieldFactory(model);
    private final DataField region = new DataField("region", factory);
    private final ChartHost host = new ChartHost() {
        public PivotData getPivotData() {
            return null;
        }

        public ChartSettings getSettings() {
            return null;
        }

        public ModelBase getModel() {
            return model;
        }

        public FieldFactory getFieldFactory() {
            return factory;
        }
    };

    QuickFilterCardTest() throws Exception {
        model.addColumn(new DimensionColumn(rows, 0));
        model.addColumn(new DimensionColumn(rows, 1));
        region.setName("region");
        region.setColumnIndex(0);
        region.setMode(BIFieldMode.Discrete);
        factory.addField(region);
        DataField sales = new DataField("sales", factory);
        sales.setName("sales");
        sales.setColumnIndex(1);
        sales.setMode(BIFieldMode.Continuous);
        sales.setAggregation(11);
        factory.addField(sales);
        SwingUtilities.invokeAndWait(() -> factory.setWindow(new StudioWindow()));
        FilterBuilder.initFilter(region);
    }

    private static <T extends Component> List<T> all(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type));
            }
        }
        return found;
    }

    private static void click(Container root, String text) {
        for (AbstractButton b : all(root, AbstractButton.class)) {
            if (text.equals(b.getText())) {
                b.doClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    /** Clicks the list's entry of the value (a check box list checks or unchecks it). */
    private static void pick(JList<?> list, Object value) {
        for (int i = 0; i < list.getModel().getSize(); ++i) {
            if (value.equals(list.getModel().getElementAt(i))) {
                list.setSelectionInterval(i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + value);
    }

    private List<Object> kept() {
        List<Object> kept = new ArrayList<Object>();
        for (Object value : new Object[] {"a", "b", "c", "d", "e"}) {
            if (!region.getFilter().isValueFiltered(value)) {
                kept.add(value);
            }
        }
        return kept;
    }

    private ValueListFilter card(ValueListFilter card) {
        card.initialize(region, Arrays.<BIFilterFactory>asList(new InListFilterFactory(card), new SingleValueListFactory(card)));
        return card;
    }

    private static JPopupMenu menu(FilterEditorPane card) {
        JPopupMenu menu = new JPopupMenu();
        card.populateMenu(menu);
        return menu;
    }

    @Test
    void theCheckBoxListFiltersToTheCheckedValuesIncludedOrExcluded() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ValueListFilter card = card(new ValueListFilter(host));
            JList<?> list = all(card, JList.class).get(0);
            assertEquals(Arrays.asList("(All)", "a", "b", "c", "d", "e"), entries(list));
            assertEquals(6, list.getSelectedIndices().length);
            pick(list, "(All)");
            assertEquals(Arrays.asList(), kept());
            pick(list, "a");
            pick(list, "c");
            assertEquals(Arrays.asList("a", "c"), kept());
            assertEquals("multiValueList", region.getFilter().getFilterFactoryName());
            click(menu(card), "Exclude Values");
            assertEquals(Arrays.asList("b", "d", "e"), kept());
            click(menu(card), "Include Values");
            pick(list, "a");
            pick(list, "c");
            click(menu(card), "Include All Values When Empty");
            assertEquals(Arrays.asList("a", "b", "c", "d", "e"), kept());
            click(menu(card), "Include All Values When Empty");
            assertEquals(Arrays.asList(), kept());
            pick(list, "b");
            pick(list, "d");
            pick(list, "e");
            pick(list, "a");
            pick(list, "c");
            assertEquals(Arrays.asList("a", "b", "c", "d", "e"), kept());
            assertTrue(list.isSelectedIndex(0));
        });
    }

    private static List<Object> entries(JList<?> list) {
        List<Object> entries = new ArrayList<Object>();
        for (int i = 0; i < list.getModel().getSize(); ++i) {
            entries.add(list.getModel().getElementAt(i));
        }
        return entries;
    }

    @Test
    void topNFromTheCardsMenuKeepsTheTopValuesAndShowsTheLimit() throws Exception {
        ValueListFilter[] card = new ValueListFilter[1];
        SwingUtilities.invokeAndWait(() -> card[0] = card(new ValueListFilter(host)));
        Timer timer = new Timer(200, e -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof TopNDialog && w.isShowing()) {
                    TopNDialog dialog = (TopNDialog) w;
                    click(dialog, "By Field");
                    JComboBox<?> fields = all(dialog, JComboBox.class).get(2);
                    fields.setSelectedIndex(1);
                    dialog.sizeCombo.setSelectedItem("2");
                    click(dialog, "OK");
                }
            }
        });
        timer.start();
        SwingUtilities.invokeAndWait(() -> click(menu(card[0]), "Top N..."));
        timer.stop();
        assertEquals(Arrays.asList("b", "d"), kept());
        String limit = "<html><b>Limit</b><br>Top 2 by " + FieldUtils.getAggregationLabel(11) + "(sales)</html>";
        assertTrue(all(card[0], JLabel.class).stream().anyMatch(l -> l.isVisible() && limit.equals(l.getText())));
    }

    @Test
    void withTheApplyButtonChecksWaitForApplyAndCancelRestoresThem() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ValueListFilter card = card(new ValueListFilter(host));
            JFrame frame = new JFrame();
            frame.add(card);
            frame.pack();
            click(menu(card), "Show Apply Button");
            assertTrue(region.getFilter().getCriteria().isApplyEnabled());
            JList<?> list = all(card, JList.class).get(0);
            pick(list, "(All)");
            pick(list, "b");
            assertEquals(Arrays.asList("a", "b", "c", "d", "e"), kept());
            click(card, "Cancel");
            assertEquals(6, list.getSelectedIndices().length);
            pick(list, "(All)");
            pick(list, "b");
            click(card, "Apply");
            assertEquals(Arrays.asList("b"), kept());
            frame.dispose();
        });
    }

    @Test
    void theSingleListKeepsTheValueChosenOrAll() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            ValueListFilter card = card(new ValueListFilter(host));
            click(menu(card), "Single Value (List)");
            JList<?> list = all(card, JList.class).get(0);
            pick(list, "d");
            assertEquals(Arrays.asList("d"), kept());
            assertEquals("singleValueList", region.getFilter().getFilterFactoryName());
            pick(list, "(All)");
            assertEquals(Arrays.asList("a", "b", "c", "d", "e"), kept());
        });
    }

    @Test
    void possibleValuesAreListedAgainWhenTheHostSaysSoAndAllValuesKeepsEverything() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            PossibleValuesFilter card = (PossibleValuesFilter) card(new PossibleValuesFilter(host));
            JFrame frame = new JFrame();
            frame.add(card);
            frame.pack();
            rows.addRow(new Object[] {"f", 1.0});
            host.firePropertyChange("aggFilterPossibleValues");
            assertEquals(Arrays.asList("(All)", "a", "b", "c", "d", "e", "f"), entries(all(card, JList.class).get(0)));
            frame.dispose();
            pick(all(card, JList.class).get(0), "(All)");
            AllValuesFilterEditorPane allValues = new AllValuesFilterEditorPane(host);
            allValues.initialize(region, Arrays.<BIFilterFactory>asList(new InListFilterFactory(allValues)));
            allValues.applyFilter();
            assertEquals(Arrays.asList("a", "b", "c", "d", "e"), kept());
        });
    }
}
