/*
 * Keeps a worksheet's parameter decks keyed by parameter name, plus a second map from each deck to
 * the field it shows. Every display change goes through show, which records the field for the deck
 * and rebuilds the deck's single label from the name and the current value string. Adding puts the
 * deck into the worksheet's field layout; removing takes it out of both maps and the layout.
 * refresh redraws decks from their stored field, while replaceFields and renameParameter swap in a
 * new field object.
 */
package fuck;

import com.torsalor.bistudio.databindings.BIVisibleParameterShelfData;
import com.torsalor.bistudio.model.ChartHost;
import com.torsalor.bistudio.model.DataField;
import com.torsalor.bistudio.model.field.parameter.ParameterField2;
import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * The parameters shown on a worksheet, by name: each has a deck in the worksheet's deck layout
 * that shows the parameter's name and current value.
 */
public class ParameterShelf {
	private final WorksheetPanel panel;
	/**
	 * LinkedHashMap, so names and decks come back in the order they were added.
	 */
	private final Map<String, ParameterDeck> decks = new LinkedHashMap<String, ParameterDeck>();
	/**
	 * The field each deck last showed; only show writes it, and refresh reads it.
	 */
	private final Map<ParameterDeck, ParameterField2> fields = new LinkedHashMap<ParameterDeck, ParameterField2>();

	public ParameterShelf(WorksheetPanel panel) {
		this.panel = panel;
	}
	//------------------------------------------------------------------------/
	public int size() {
		return decks.size();
	}
	//------------------------------------------------------------------------/
	public boolean containsParameter(String name) {
		return decks.containsKey(name);
	}
	//------------------------------------------------------------------------/
	public ParameterDeck getDeck(String name) {
		return decks.get(name);
	}
	//------------------------------------------------------------------------/
	/** The names of the parameters shown, as the worksheet saves them. */
	public List<String> getVisibleParameters() {
		// A copy, so callers can change the list without touching the shelf.
		return new ArrayList<String>(decks.keySet());
	}
	//------------------------------------------------------------------------/
	public List<ParameterDeck> getDecks() {
		return new ArrayList<ParameterDeck>(decks.values());
	}
	//------------------------------------------------------------------------/
	public void addParameter(ParameterField2 param) {
		ParameterDeck deck = new ParameterDeck(ParameterUtils.getDeckId(param));
		deck.setLayout(new BorderLayout());
		deck.setBorder(BorderFactory.createEtchedBorder());
		// Keyed by the plain name, while the deck id adds a prefix: the name Rate gives the id
		// "Parameter: Rate".
		decks.put(param.getName(), deck);
		show(deck, param);
		panel.getFieldLayout().add(deck, DeckLayout.DEFAULT_POSITION);
	}
	//------------------------------------------------------------------------/
	public void removeParameter(ParameterField2 param) {
		// An unknown name does nothing.
		ParameterDeck deck = decks.remove(param.getName());
		if (deck != null) {
			fields.remove(deck);
			panel.getFieldLayout().remove(deck);
		}
	}
	//------------------------------------------------------------------------/
	public void clear() {
		// Iterates a copy because removeParameter changes both maps during the loop.
		for (ParameterField2 next : new ArrayList<ParameterField2>(fields.values())) {
			removeParameter(next);
		}
	}
	//------------------------------------------------------------------------/
	/** The deck of the old parameter stands for the new one from now on, under its name. */
	public void renameParameter(DataField oldField, DataField newField) {
		// The deck is re-keyed under the new name, and show replaces its stored field with the new
		// one.
		ParameterDeck deck = decks.remove(oldField.getName());
		if (deck != null && newField instanceof ParameterField2) {
			decks.put(newField.getName(), deck);
			show(deck, (ParameterField2) newField);
		}
	}
	//------------------------------------------------------------------------/
	/** Decks of parameters named like one of the fields show that field from now on. */
	public void replaceFields(List<DataField> newFields) {
		for (DataField next : newFields) {
			ParameterDeck deck = decks.get(next.getName());
			// Fields that are not parameters, or that have no deck, are skipped.
			if (deck != null && next instanceof ParameterField2) {
				show(deck, (ParameterField2) next);
			}
		}
	}
	//------------------------------------------------------------------------/
	public void applyFormats(List<DataField> targets) {
		refresh(targets);
	}
	//------------------------------------------------------------------------/
	public void applyFilterChange(List<DataField> changed) {
		refresh(changed);
	}
	//------------------------------------------------------------------------/
	/** Shows the saved parameters that the chart's data source holds. */
	public void loadParameters(List<BIVisibleParameterShelfData> saved, ChartHost host) {
		if (saved == null) {
			return;
		}
		for (BIVisibleParameterShelfData next : saved) {
			for (DataField field : host.getAllFields()) {
				// containsParameter keeps a name matched by several fields from getting a second
				// deck.
				if (field instanceof ParameterField2 && field.getName().equals(next.name) && !containsParameter(next.name)) {
					addParameter((ParameterField2) field);
				}
			}
		}
	}
	//------------------------------------------------------------------------/
	private void refresh(List<DataField> changed) {
		for (DataField next : changed) {
			ParameterDeck deck = decks.get(next.getName());
			if (deck != null) {
				// Redraws from the field recorded for the deck, not the one in the list; only the
				// names have to match.
				show(deck, fields.get(deck));
			}
		}
	}
	//------------------------------------------------------------------------/
	private void show(ParameterDeck deck, ParameterField2 param) {
		fields.put(deck, param);
		// Clears the old label first, so the deck holds one label.
		deck.removeAll();
		deck.add(new JLabel(param.getName() + ": " + param.getCurrentValueString()), BorderLayout.CENTER); //$NON-NLS-1$
		// revalidate and repaint make Swing lay out and draw the new label.
		deck.revalidate();
		deck.repaint();
	}
}
