/*
 * Stand-in for JIDE's commercial com.jidesoft.grid.ExpandablePanel (JIDE Grids is not served): a
 * cell renderer panel that paints a node's expand or collapse icon before the cell's own renderer.
 */
package com.jidesoft.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTable;

public class ExpandablePanel extends JPanel {
    protected JTable _table;
    protected Component _actualRenderer;
    protected Node _node;
    protected Icon _expandedIcon;
    protected Icon _collapsedIcon;
    protected Color _lineColor;
    protected Color _selectedLineColor;
    private boolean selected;

    public ExpandablePanel(JTable table, Icon expandedIcon, Icon collapsedIcon, Color lineColor, Color selectedLineColor) {
        super(null);
        _table = table;
        _expandedIcon = expandedIcon;
        _collapsedIcon = collapsedIcon;
        _lineColor = lineColor;
        _selectedLineColor = selectedLineColor;
    }

    /** Shows the renderer's component for the node. */
    public void setActualRenderer(Component renderer, Node node, boolean selected) {
        removeAll();
        _actualRenderer = renderer;
        _node = node;
        this.selected = selected;
        // Laid out when painted, behind the icon; until then it covers nothing, so the panel paints.
        renderer.setBounds(0, 0, 0, 0);
        add(renderer);
    }

    protected boolean isSynthIcon(Icon icon) {
        return icon instanceof javax.swing.plaf.synth.SynthIcon;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isExpandIconVisible(JTable table) {
        return _node != null;
    }

    @Override
    protected void paintComponent(Graphics g) {
        paintBackground(g);
        int x = paintIcon(g, 0);
        if (_actualRenderer != null) {
            _actualRenderer.setBounds(x, 0, Math.max(0, getWidth() - x), getHeight());
        }
    }

    protected void paintBackground(Graphics g) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    /** Paints the icon from the offset and returns the offset behind it. */
    protected int paintIcon(Graphics g, int xOffset) {
        return xOffset;
    }
}
