/*
 * Runnable that moves the scroll pane child at the given index to the front of the child list,
 * repaints the pane and then syncs the pane's ScrollPaneLayout with the source scroll pane.
 */
package fuck;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.ScrollPaneLayout;

final class ScrollPaneMover
  implements Runnable
{
  final JScrollPane pane;
  final int index;
  final JScrollPane sourcePane;

  ScrollPaneMover(JScrollPane paramJScrollPane1, int paramInt, JScrollPane paramJScrollPane2)
  {
    this.pane = paramJScrollPane1;
    this.index = paramInt;
    this.sourcePane = paramJScrollPane2;
  }

  @Override
  public final void run()
  {
    // The child is removed before being re-added at position 0, so an index of 0 leaves the order
    // unchanged. The layout cast below requires the pane to use a ScrollPaneLayout.
    Component localComponent = this.pane.getComponent(this.index);
    this.pane.remove(localComponent);
    this.pane.add(localComponent, 0);
    this.pane.repaint();
    ((ScrollPaneLayout)this.pane.getLayout()).syncWithScrollPane(this.sourcePane);
  }
}
