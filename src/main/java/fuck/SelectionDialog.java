/*
 * Modal dialog for picking one object of type T: a subclass puts its browser view in with
 * addContent and reports the highlighted object through setSelectedObject, which enables Select
 * only for a non-null object. Selecting copies the highlighted object into the answer and disposes
 * the dialog; showAndGet blocks in setVisible until the dialog closes and then returns that
 * answer. Within this class only select sets the answer, so closing without it yields null.
 */
package fuck;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class SelectionDialog<T> extends JDialog implements Selectable {

  private final Action selectButton;
  /**
   * Object currently highlighted; it becomes the answer only when select runs.
   */
  T currentObject;
  T selectedObject;

  public SelectionDialog(JFrame ownerFrame, String title, boolean showSelectButton) {
    super(ownerFrame);
    this.setTitle(title);
    selectButton = new SelectAction(this, Messages.get("RepositoryBrowserDialog.Btn-Select", "Select"));
    selectButton.setEnabled(false);
    CancelAction cancelAction = new CancelAction(this, CommonStrings.CANCEL);
    ButtonBar buttonBar;
    if (!showSelectButton) {
      buttonBar = new ButtonBar(new EmptyBorder(5, 5, 5, 5), new Object[]{cancelAction});
    } else {
      buttonBar = new ButtonBar(new EmptyBorder(5, 5, 5, 5), new Object[]{selectButton, cancelAction});
    }
    this.setLayout(new BorderLayout());
    add(buttonBar, BorderLayout.SOUTH);
    DialogUtils.sizeAndCenter(this, ownerFrame, 1000, 700);
    this.setModal(true);
    // Escape triggers the same action as the Cancel button.
    DialogUtils.registerKeyAction(getRootPane(), KeyEvent.VK_ESCAPE, cancelAction);
  }

  protected final void setSelectedObject(T currentObject) {
    this.currentObject = currentObject;
    this.selectButton.setEnabled(currentObject != null);
  }

  protected final void addContent(BrowserView editor, JComponent bottomPanel) {
    JScrollPane editorScroller = new JScrollPane((Component) editor);
    if (bottomPanel == null) {
      this.add(editorScroller, BorderLayout.CENTER);
    } else {
      this.add(new SplitPanel(1, editorScroller, bottomPanel), BorderLayout.CENTER);
    }
    editorScroller.setMinimumSize(new Dimension(300, -1));
  }

  /** Select: the highlighted object is the dialog's answer, and the dialog closes. */
  @Override
  public void select() {
    this.selectedObject = this.currentObject;
    dispose();
  }

  public final T showAndGet() {
    this.setVisible(true);
    return this.selectedObject;
  }
}
