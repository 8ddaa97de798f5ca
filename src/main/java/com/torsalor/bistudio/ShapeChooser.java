/*
 * Dialog for choosing the shapes that a field's keys are drawn with, built on the generic chooser
 * dialog. The chooser calls untyped hooks, which cast to shape arrays and forward to typed
 * methods. Presets and restoring defaults use the default palette, assignShapes spreads a palette
 * over the source's keys, and saveShapes writes the current mapping into the document's shape
 * settings as a posted edit. Applying a palette saves it only in auto-apply mode.
 */
package com.torsalor.bistudio;

import com.torsalor.bistudio.model.ShapeSnapshot;
import com.torsalor.bistudio.model.BIShape;
import com.torsalor.bistudio.model.DataField;

import fuck.ChangeShapeMappingEdit;
import fuck.HelpLink;
import fuck.Messages;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;

public final class ShapeChooser extends ChooserDialog
{
    public ShapeChooser(final Component component, final ContentSource<BIShape> source, final DataField orderSetting) {
        // The title takes the source's title as its argument, and the dialog is 600 by 600.
        super(component, source, Messages.get("BIPaletteChooser.EditShapes", "Edit shapes [{0}]", source.getTitle()), 600, 600, false);
        this.orderSetting = orderSetting;
        this.init();
    }
    
    @Override
    protected final Icon createIcon(final JList list, final Object o, final int n, final String s) {
        // List icons are 14-pixel shapes looked up in the source's key-to-shape mapping; item
        // labels use 24 pixels.
        return new ShapeIcon((BIShape) source.getMapping().get(o), 14, 14, true, false);
    }
    
    @Override
    protected final List<BIShape[]> getPresets() {
        final ArrayList<BIShape[]> list;
        (list = new ArrayList<BIShape[]>()).add(BIShape.DEFAULT_PALETTE);
        return list;
    }
    
    protected final BIShape[] defaultPalette() {
        return BIShape.DEFAULT_PALETTE;
    }
    
    protected final String defaultShapeName(final BIShape[] array) {
        return Messages.get("BIShapeChoser.DefaultShape", "Default");
    }
    
    protected final void applyShapes(final BIShape[] array) {
        if (this.isAutoApply()) {
            this.saveShapes(array);
        }
    }
    
    protected final void assignShapes(final BIShape[] array) {
        if (array == null) {
            return;
        }
        final Iterator<Object> iterator = (Iterator<Object>) source.getKeys().iterator();
        // a reversed field hands out the shapes starting from its last key
        int n = this.orderSetting.isReversed() ? (source.getKeys().size() - 1) : 0;
        while (iterator.hasNext()) {
            // The modulo wraps the palette: with five keys and three shapes, normal order gives
            // shapes 0, 1, 2, 0, 1 and reversed order gives 1, 0, 2, 1, 0.
            source.assign(iterator.next(), array[n % array.length]);
            if (this.orderSetting.isReversed()) {
                --n;
            }
            else {
                ++n;
            }
        }
        // Repaints so the list shows the reassigned shapes.
        this.repaint();
    }
    
    protected final void saveShapes(final BIShape[] array) {
        // Snapshots taken before and after the settings are overwritten become the two states
        // handed to the posted edit.
        final ShapeSnapshot shapeSnapshot = new ShapeSnapshot(source.getDocument().getShapeSettings(), this.orderSetting);
        source.getDocument().getShapeSettings().setShapes(this.orderSetting, source.getMapping());
        final ShapeSnapshot shapeSnapshot2 = new ShapeSnapshot(source.getDocument().getShapeSettings(), this.orderSetting);
        final ChangeShapeMappingEdit changeShapeMappingEdit;
        (changeShapeMappingEdit = new ChangeShapeMappingEdit(source.getDocument(), shapeSnapshot, shapeSnapshot2)).post();
        // The document is marked modified only after the edit is posted.
        source.getDocument().setModified(true);
    }
    
    @Override
    protected final void restoreDefaults() {
        // Restoring defaults reassigns the default palette to the keys without calling saveShapes.
        this.assignShapes(BIShape.DEFAULT_PALETTE);
    }
    
    @Override
    protected final void resetOptions() {
    }
    
    @Override
    protected final String getPresetLabel() {
        return Messages.get("BIShapeChooser.SelectShapeTheme", "Select Shape Theme:");
    }
    
    protected final BIShape[] toArray(final BIShape[] array) {
        return array;
    }
    
    protected final JLabel createShapeLabel(final BIShape biShape) {
        return new JLabel(new ShapeIcon(biShape, 24, 24, true, false));
    }
    
    protected final BIShape[] collectShapes(final ContentSource<BIShape> contentSource) {
        final Collection<?> keys;
        // One slot per key, filled from the mapping in key iteration order.
        final BIShape[] array = new BIShape[(keys = contentSource.getKeys()).size()];
        int n = 0;
        for (final Object next : keys) {
            array[n++] = contentSource.getMapping().get(next);
        }
        return array;
    }
    
    @Override
    public final HelpLink getDefaultHelp() {
        return new HelpLink(Messages.get("BIShapeChooser.Msg-OnlineDocumentation", "Shape Deck"), "/page/Chart-Properties-Deck/Chart-Properties-Deck");
    }
    
    /**
     * Each hook casts its untyped argument, so anything other than a shape array or a shape fails
     * with a ClassCastException.
     */
    @Override
    protected final void assignItems(final Object o) { this.assignShapes((BIShape[])o); }
    
    @Override
    protected final void saveItems(final Object o) { this.saveShapes((BIShape[])o); }
    
    @Override
    protected final void applyItems(final Object o) { this.applyShapes((BIShape[])o); }
    
    @Override
    protected final JLabel createItemLabel(final Object o) { return this.createShapeLabel((BIShape)o); }
    
    @Override
    protected final Object[] toItemArray(final Object o) { return this.toArray((BIShape[])o); }
    
    @Override
    protected final Object getDefaultItems() { return this.defaultPalette(); }
    
    @Override
    protected final String getItemName(final Object o) { return this.defaultShapeName((BIShape[]) o); }
    
    @Override
    protected final Object collectItems(final ContentSource contentSource) { return this.collectShapes((ContentSource<BIShape>)contentSource); }
    
    private DataField orderSetting;
}
