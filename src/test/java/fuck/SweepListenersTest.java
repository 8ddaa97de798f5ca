/*
 * Feeds Swing events to small listeners and tasks through test doubles and checks what each passes
 * on. The listeners are a slider driving an opacity field and window opacity, a check box, tab
 * changes and a scale field. A reload task, a file filter and the tree model with its Storage
 * folder are checked too. Most owners are anonymous subclasses that record calls instead of
 * acting.
 */
package fuck;

import com.common.ui.tree.BaseTreeNode;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.table.TableModel;

import static org.junit.jupiter.api.Assertions.*;

/** The sweep's listeners and tasks: what each does with the events it is given, and the Storage folder's tree. */
class SweepListenersTest {

    /**
     * Records each applied opacity instead of changing a real window, and maps slider values to
     * 0..1 by dividing by 100.
     */
    static class Window extends OpacityWindow {
        final List<Float> applied = new ArrayList<>();

        @Override
        public float toOpacity(int value) {
            return value / 100f;
        }

        @Override
        public void setOpacity(float opacity) {
            applied.add(opacity);
        }
    }

    @Test
    void theSliderMovesTheFieldAtOnceAndTheOpacityOnlyWhenReleased() {
        Window window = new Window();
        window.opacityField = new JFormattedTextField(0);
        JSlider slider = new JSlider(0, 100, 100);
        slider.addChangeListener(new SliderOpacityListener(window, slider));
        // The adjusting flag stands for a drag in progress.
        slider.setValueIsAdjusting(true);
        slider.setValue(40);
        assertEquals(40, window.opacityField.getValue());
        assertTrue(window.applied.isEmpty());
        // Ending the adjustment fires one more change, which applies 40 / 100 = 0.4.
        slider.setValueIsAdjusting(false);
        assertEquals(Arrays.asList(0.4f), window.applied);
        // With updating set, the listener ignores the change: the field keeps 40 and nothing new
        // is applied.
        window.updating = true;
        slider.setValue(70);
        assertEquals(40, window.opacityField.getValue());
        assertEquals(1, window.applied.size());
    }

    @Test
    void onlyASelectionAppliesAndUpdatesTheButtons() {
        List<String> calls = new ArrayList<>();
        PanelOwner owner = new PanelOwner() {
            @Override
            public void applySelection() {
                calls.add("apply");
            }

            @Override
            public void updateButtons() {
                calls.add("buttons");
            }
        };
        JCheckBox box = new JCheckBox();
        box.addItemListener(new PanelStateListener(owner));
        // Selecting fires a selected event and deselecting a deselected one; only the first
        // reaches the owner, apply before buttons.
        box.setSelected(true);
        box.setSelected(false);
        assertEquals(Arrays.asList("apply", "buttons"), calls);
    }

    @Test
    void theThirdAndFourthTabsEachHaveTheirOwnAction() {
        List<String> calls = new ArrayList<>();
        TabbedPanel panel = new TabbedPanel() {
            @Override
            public void onThirdTabSelected() {
                calls.add("third");
            }

            @Override
            public void onFourthTabSelected() {
                calls.add("fourth");
            }
        };
        panel.tabbedPane = new JTabbedPane();
        for (String title : new String[] {"1", "2", "3", "4"}) {
            panel.tabbedPane.addTab(title, new JLabel(title));
        }
        panel.tabbedPane.addChangeListener(new TabChangeListener(panel));
        // Index 2 calls the third-tab action, index 1 calls nothing, and index 3 calls the
        // fourth-tab action.
        panel.tabbedPane.setSelectedIndex(2);
        panel.tabbedPane.setSelectedIndex(1);
        panel.tabbedPane.setSelectedIndex(3);
        assertEquals(Arrays.asList("third", "fourth"), calls);
    }

    @Test
    void aReloadTakesBothSnapshotsAndReportsOnTheEventThread() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        boolean[] onEventThread = {false};
        ReloadWorker worker = new ReloadWorker() {
            @Override
            public void reloaded() {
                // Recorded at call time, so the test thread can read it after the latch opens.
                onEventThread[0] = javax.swing.SwingUtilities.isEventDispatchThread();
                done.countDown();
            }
        };
        worker.target = new ReloadTarget();
        Map<String, Object> kept = Collections.singletonMap("old", 1);
        worker.target.localSnapshot = kept;
        new ReloadTask(worker).run();
        // Waits up to five seconds for the reload to report back.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(onEventThread[0]);
        assertNotNull(worker.target.globalSnapshot);
        // With no local store set, the local snapshot is left as it was.
        assertSame(kept, worker.target.localSnapshot);
        worker.target.localStore = new ValueStore();
        new ReloadTask(worker).run();
        // Once a local store is set, the task replaces the local snapshot.
        assertNotSame(kept, worker.target.localSnapshot);
    }

    @Test
    void theFileFilterPassesFoldersAndTheFormatsExtensionInAnyCase(@TempDir Path dir) throws Exception {
        FileFormatDialog dialog = new FileFormatDialog() {
        };
        dialog.format = new FileFormat() {
            @Override
            public String getExtension() {
                return ".csv";
            }

            @Override
            public String getFileFilter() {
                return "CSV files (*.csv)";
            }
        };
        FileExtensionFilter filter = new FileExtensionFilter(dialog);
        // A directory passes, so a chooser can still browse into folders.
        assertTrue(filter.accept(dir.toFile()));
        // The extension check ignores case, so DATA.CSV passes; data.csv.txt fails because its
        // name must end with the extension.
        assertTrue(filter.accept(new File(dir.toFile(), "DATA.CSV")));
        assertFalse(filter.accept(new File(dir.toFile(), "data.csv.txt")));
        assertEquals("CSV files (*.csv)", filter.getDescription());
    }

    @Test
    void typingAScaleSetsItAndRefreshes() {
        List<Object> calls = new ArrayList<>();
        ScaleEditor editor = new ScaleEditor() {
            @Override
            public void setScale(int scale) {
                calls.add(scale);
            }

            @Override
            public void refresh() {
                calls.add("refresh");
            }
        };
        editor.scaleField = new JTextField();
        editor.scaleField.getDocument().addDocumentListener(new ScaleFieldListener(editor));
        // Setting the text of the empty field fires one insert, which sets the scale to 12 and
        // then refreshes.
        editor.scaleField.setText("12");
        assertEquals(Arrays.asList(12, "refresh"), calls);
    }

    @Test
    void anOwnedTreeShowsTheStorageFolderWithItsTwoChildren() {
        // Null arguments are enough for the model to build its root.
        OwnedTreeModel model = new OwnedTreeModel(null, null);
        Object root = model.getTreeRoot();
        assertNotNull(root);
        assertEquals(1, model.getChildCount(root));
        FolderNode storage = (FolderNode) model.getChild(root, 0);
        assertEquals("Storage", storage.toString());
        TableModel grid = storage.createTableModel();
        // The Storage folder's grid holds one row for each of its two children.
        assertEquals(2, grid.getRowCount());
        List children = storage.getChildren();
        assertTrue(children.get(0) instanceof ChildNode);
        // The second child has a parent slot, left null here, and is also a BaseTreeNode.
        assertNull(((ChildNodeWithParent) children.get(1)).parentObject);
        assertTrue(children.get(1) instanceof BaseTreeNode);
    }
}
