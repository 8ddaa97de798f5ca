/*
 * Swaps the inherited painting of table expand cells for its own rules. A border is drawn only for
 * header tables that are not in compact layout and not on macOS. The expand icon is placed for
 * horizontal or vertical renderers, and paintIcon returns the offset where the cell content should
 * start. The icon shows only if cell spanning, header expandability and the node's ability to have
 * children also allow it.
 */
package fuck;

import com.jidesoft.grid.CellSpanTable;
import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.ExpandablePanel;
import com.jidesoft.plaf.UIDefaultsLookup;
import com.jidesoft.utils.SystemInfo;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.plaf.synth.Region;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthLookAndFeel;

import javax.swing.plaf.synth.SynthIcon;

/**
 * ExpandablePanel for nested tables with its own border, expand icon and
 * background painting.
 */
public final class NestedExpandablePanel extends ExpandablePanel {
    public NestedExpandablePanel(JTable table, Icon expandedIcon, Icon collapsedIcon, Color lineColor, Color selectedLineColor) {
        super(table, expandedIcon, collapsedIcon, lineColor, selectedLineColor);
    }

    /**
     * Looks up a nested-header border and falls back to the standard table header border. If
     * neither exists, nothing is painted.
     */
    protected final void paintBorder(Graphics g) {
        if (_table instanceof HeaderTable
            && !((HeaderTable) _table).getPivot().isCompactLayout()
            && !SystemInfo.isAnyMac()) {
            Border border = UIDefaultsLookup.getBorder("NestedTableHeader.cellBorder");      // $NON-NLS-1$
            if (border == null) {
                border = UIDefaultsLookup.getBorder("TableHeader.cellBorder");               // $NON-NLS-1$
            }
            if (border != null) {
                border.paintBorder(this, g, 0, 0, getWidth(), getHeight());
            }
        }
    }

    /**
     * Paints the expand icon horizontally or vertically and returns the
     * offset behind it.
     */
    protected final int paintIcon(Graphics g, int xOffset) {
        boolean vertical = false;
        // A renderer marks vertical layout by setting the client property isVertical to the string
        // "true".
        if (_actualRenderer instanceof JComponent)
            vertical = "true".equals(((JComponent) _actualRenderer).getClientProperty("isVertical"));
        // The cell height excludes vertical intercell spacing and is used to center the icon
        // vertically.
        int cellHeight = _table.getRowHeight() - _table.getIntercellSpacing().height;
        boolean visible = isExpandIconVisible(_table);
        if (visible && _node instanceof Expandable && ((Expandable) _node).hasChildren()) {
            Icon icon = null;
            // An expanded node with no children gets no icon, and then xOffset is returned
            // unchanged.
            if (((Expandable) _node).isExpanded() && ((Expandable) _node).getChildrenCount() > 0) {
                icon = _expandedIcon;
            } else if (!((Expandable) _node).isExpanded()) {
                icon = _collapsedIcon;
            }
            if (icon != null && ((Expandable) _node).isExpandable()) {
                Rectangle iconRect = new Rectangle();
                boolean isSynthIcon = isSynthIcon(icon);
                if (!vertical) {
                    // Icons are centered in a 16-pixel slot, shifted by half the horizontal
                    // spacing. Example: xOffset 0, a 12-pixel icon and spacing 2 give x = 0+1+2+1
                    // = 4.
                    int leftToRightX = xOffset + 1 + (16 - icon.getIconWidth()) / 2 + (_table.getIntercellSpacing().width / 2);
                    iconRect.x = leftToRightX;
                    // Right-to-left mirrors the position from the right edge. Example: width 100,
                    // xOffset 0, a 12-pixel icon and spacing 2 give 100-0-12-2-1 = 85.
                    if (!getComponentOrientation().isLeftToRight())
                        iconRect.x = getWidth() - xOffset - icon.getIconWidth() - (16 - icon.getIconWidth()) / 2 - _table.getIntercellSpacing().width / 2;
                    iconRect.y = (cellHeight - icon.getIconHeight()) / 2 + _table.getIntercellSpacing().height / 2;
                    iconRect.width = icon.getIconWidth();
                    iconRect.height = icon.getIconHeight();
                    if (visible) {
                        if (isSynthIcon) {
                            // Synth icons paint through a SynthContext for the tree-cell region
                            // instead of the plain Icon call.
                            SynthContext context = new SynthContext(_table, Region.TREE_CELL, SynthLookAndFeel.getStyle(_table, Region.TREE_CELL), 0);
                            ((SynthIcon) icon).paintIcon(context, g, iconRect.x, iconRect.y, ((SynthIcon) icon).getIconWidth(context), ((SynthIcon) icon).getIconHeight(context));
                        } else {
                            icon.paintIcon(this, g, iconRect.x, iconRect.y);
                        }
                    }
                    // The returned offset is built from the left-to-right position, in both
                    // orientations.
                    xOffset = leftToRightX + iconRect.width;
                } else {
                    // In vertical layout, xOffset moves the icon down and is also added to its x
                    // position.
                    iconRect.y = xOffset + (16 - icon.getIconHeight()) / 2 + _table.getIntercellSpacing().height / 2;
                    iconRect.x = xOffset + 1 + (16 - icon.getIconWidth()) / 2 + _table.getIntercellSpacing().width / 2;
                    iconRect.width = icon.getIconWidth();
                    iconRect.height = icon.getIconHeight();
                    if (visible) {
                        if (isSynthIcon) {
                            SynthContext context = new SynthContext(_table, Region.TREE_CELL, SynthLookAndFeel.getStyle(_table, Region.TREE_CELL), 0);
                            ((SynthIcon) icon).paintIcon(context, g, iconRect.x, iconRect.y, ((SynthIcon) icon).getIconWidth(context), ((SynthIcon) icon).getIconHeight(context));
                        } else {
                            icon.paintIcon(this, g, iconRect.x, iconRect.y);
                        }
                    }
                    // In vertical layout, the returned offset is the icon's bottom edge.
                    xOffset = iconRect.y + iconRect.height;
                }
                // Leaves a 4-pixel gap between the icon and whatever is painted after it.
                xOffset += 4;               
            }
        }

        return xOffset;
    }

    @Override
    public final boolean isExpandIconVisible(JTable table) {
        // Each extra check runs only while visible is still true, so the first one that fails
        // decides the result.
        boolean visible = super.isExpandIconVisible(table);
        if (visible && table instanceof CellSpanTable) {
            visible &= ((CellSpanTable) table).isCellSpanOn();
        }
        if (visible && table instanceof HeaderTable) {
            visible &= ((HeaderTable) table).isNodeExpandable(_node);
        }
        if (visible && table instanceof ExpandableNodeTable) {
            visible &= ((ExpandableNodeTable) table).canHaveChildren(_node);
        }
        return visible;
    }

    /**
     * Fills the whole panel with the table's selection color when selected, and with its own
     * background otherwise.
     */
    protected final void paintBackground(Graphics g) {
        if (isSelected()) {
            g.setColor(_table.getSelectionBackground());
        }
        else {
            g.setColor(getBackground());
        }
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
