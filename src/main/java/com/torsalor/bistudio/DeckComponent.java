package com.torsalor.bistudio;

import com.torsalor.bistudio.databindings.BIDeckData;
import fuck.ThemeColors;
import java.awt.Rectangle;
import java.util.Map;
import javax.swing.JPanel;

/**
 * A deck of the worksheet's side area (a shelf frame, a filter or parameter deck, a legend),
 * known by its id, which is also its component name.
 */
public class DeckComponent extends JPanel implements ThemeColors {
    private final String id;

    public DeckComponent(String id) {
        this.id = id;
        setName(id);
    }

    public String getId() {
        return id;
    }

    /**
     * The deck as saved in the workbook: its id (the new id when renamedFields maps the old one),
     * its bounds and whether it is placed in the layout.
     */
    public BIDeckData toDeckData(Map<String, String> renamedFields) {
        BIDeckData data = new BIDeckData();
        String renamed = renamedFields == null ? null : renamedFields.get(id);
        data.id = renamed != null ? renamed : id;
        Rectangle r = getBounds();
        data.bounds = r.x + "," + r.y + "," + r.width + "," + r.height;
        data.show = getParent() != null;
        return data;
    }
}
