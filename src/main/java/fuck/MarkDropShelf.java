package fuck;

import com.torsalor.bistudio.BIItemType;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.FieldRole;

import javax.swing.BorderFactory;

/**
 * A mark deck's slot in the worksheet's marks accordion: a field dragged from the data pane onto it
 * takes the deck's role (colour, size or shape) for the whole chart, replacing the field there.
 */
public final class MarkDropShelf extends FieldDropShelf {
	public MarkDropShelf(ChartHost host, FieldRole role, BIItemType deck) {
		super(host, new ModelTarget(host), null, role, deck.name(), new DropModeSet(DropMode.DropReplacesFields), DropMode.DropReplacesFields);
		setBorder(BorderFactory.createEmptyBorder(8, 10, 8, 2));
	}
}
