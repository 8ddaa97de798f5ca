package fuck;

import com.torsalor.bistudio.model.DataField;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/** A field on a shelf of one field slot, shown by its name; a selected label has a blue frame. */
public class FieldLabel extends JLabel implements FieldInfo {
    private final DataField field;

    public FieldLabel(DataField field) {
        super(field.getDisplayName());
        this.field = field;
        setSelected(false);
    }

    @Override
    public DataField getField() {
        return field;
    }

    public void setSelected(boolean selected) {
        setBorder(BorderFactory.createCompoundBorder(selected ? BorderFactory.createLineBorder(Color.BLUE) : BorderFactory.createEtchedBorder(),
                BorderFactory.createEmptyBorder(1, 4, 1, 4)));
    }
}
