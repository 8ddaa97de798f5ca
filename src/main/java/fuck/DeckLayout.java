package fuck;

import com.torsalor.bistudio.DeckComponent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Lays out the decks of a worksheet (shelf frames, filter and parameter decks, legends) in the
 * tree of a LayoutNode: a split node places its children side by side, a stack node one under the
 * other, a leaf shows the area registered under its key. The child that holds the "main" area
 * takes the room that is left. Listeners hear of each change of the tree.
 */
public class DeckLayout {
	/** Appended to the first stack that does not hold the main area (the filters and marks side). */
	public static final Object DEFAULT_POSITION = "default"; //$NON-NLS-1$
	/** Placed right above the main area, as the columns and rows shelves are. */
	public static final Object SHELF_POSITION = "shelf"; //$NON-NLS-1$
	private static final String MAIN = "main"; //$NON-NLS-1$

	private final LayoutNode initial;
	private LayoutNode root;
	private final Map<String, Component> areas = new LinkedHashMap<String, Component>();
	private final JPanel contentPane = new JPanel(new BorderLayout());
	private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();

	DeckLayout(LayoutNode root) {
		this.initial = root;
		this.root = copy(root);
	}
	//------------------------------------------------------------------------/
	public final JPanel getContentPane() {
		return contentPane;
	}
	//------------------------------------------------------------------------/
	public final void addLayoutListener(ChangeListener listener) {
		listeners.add(listener);
	}
	//------------------------------------------------------------------------/
	/** Shows the component at the leaf of the key. */
	public final void addArea(Component area, String key) {
		areas.put(key, area);
		rebuild(false);
	}
	//------------------------------------------------------------------------/
	/** Adds a deck at the position; a deck whose key the tree already holds keeps that place. */
	public final void add(DeckComponent deck, Object position) {
		areas.put(deck.getId(), deck);
		if (find(root, deck.getId()) == null) {
			LayoutNode leaf = new LayoutNode(LayoutNode.ITEM, deck.getId());
			LayoutNode main = parentOf(root, MAIN);
			if (position == SHELF_POSITION && main != null) {
				main.children.add(main.children.indexOf(find(main, MAIN)), leaf);
			} else {
				LayoutNode side = findSide(root);
				(side != null ? side : root).children.add(leaf);
			}
		}
		rebuild(true);
	}
	//------------------------------------------------------------------------/
	public final void remove(DeckComponent deck) {
		LayoutNode parent = parentOf(root, deck.getId());
		if (parent != null) {
			parent.children.remove(find(parent, deck.getId()));
			rebuild(true);
		}
	}
	//------------------------------------------------------------------------/
	/** Whether the component is an area that the layout shows. */
	public final boolean contains(Component area) {
		String key = keyOf(area);
		return key != null && find(root, key) != null;
	}
	//------------------------------------------------------------------------/
	/** The decks shown, in layout order. */
	public final List<ThemeColors> getDecks() {
		List<ThemeColors> decks = new ArrayList<ThemeColors>();
		collectDecks(root, decks);
		return decks;
	}
	//------------------------------------------------------------------------/
	public final LayoutNode getRootNode() {
		return root;
	}
	//------------------------------------------------------------------------/
	public final void setRootNode(LayoutNode node) {
		root = node;
		rebuild(true);
	}
	//------------------------------------------------------------------------/
	/** Goes back to the tree the layout was made with. */
	public final void reset() {
		root = copy(initial);
		rebuild(true);
	}
	//------------------------------------------------------------------------/
	private String keyOf(Component area) {
		for (Map.Entry<String, Component> next : areas.entrySet()) {
			if (next.getValue() == area) {
				return next.getKey();
			}
		}
		return null;
	}
	//------------------------------------------------------------------------/
	private void collectDecks(LayoutNode node, List<ThemeColors> decks) {
		Component area = node.kind == LayoutNode.ITEM ? areas.get(node.key) : null;
		if (area instanceof ThemeColors) {
			decks.add((ThemeColors) area);
		}
		for (LayoutNode next : node.children) {
			collectDecks(next, decks);
		}
	}
	//------------------------------------------------------------------------/
	private static LayoutNode copy(LayoutNode node) {
		LayoutNode result = new LayoutNode(node.kind, node.key);
		for (LayoutNode next : node.children) {
			result.children.add(copy(next));
		}
		return result;
	}
	//------------------------------------------------------------------------/
	private static LayoutNode find(LayoutNode node, String key) {
		if (node.kind == LayoutNode.ITEM && key.equals(node.key)) {
			return node;
		}
		for (LayoutNode next : node.children) {
			LayoutNode found = find(next, key);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
	//------------------------------------------------------------------------/
	private static LayoutNode parentOf(LayoutNode node, String key) {
		for (LayoutNode next : node.children) {
			if (next.kind == LayoutNode.ITEM && key.equals(next.key)) {
				return node;
			}
			LayoutNode found = parentOf(next, key);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
	//------------------------------------------------------------------------/
	private static LayoutNode findSide(LayoutNode node) {
		if (node.kind != LayoutNode.ITEM && find(node, MAIN) == null) {
			return node;
		}
		for (LayoutNode next : node.children) {
			LayoutNode found = findSide(next);
			if (found != null) {
				return found;
			}
		}
		return null;
	}
	//------------------------------------------------------------------------/
	private void rebuild(boolean fire) {
		// Every area leaves its old panel first, so that one the tree no longer holds has no parent.
		for (Component next : areas.values()) {
			if (next.getParent() != null) {
				next.getParent().remove(next);
			}
		}
		contentPane.removeAll();
		Component c = build(root);
		if (c != null) {
			contentPane.add(c, BorderLayout.CENTER);
		}
		contentPane.revalidate();
		contentPane.repaint();
		if (fire) {
			ChangeEvent e = new ChangeEvent(this);
			for (ChangeListener next : new ArrayList<ChangeListener>(listeners)) {
				next.stateChanged(e);
			}
		}
	}
	//------------------------------------------------------------------------/
	private Component build(LayoutNode node) {
		if (node.kind == LayoutNode.ITEM) {
			return areas.get(node.key);
		}
		JPanel panel = new JPanel(new GridBagLayout());
		boolean split = node.kind == LayoutNode.ROW;
		boolean holdsMain = false;
		int i = 0;
		for (LayoutNode next : node.children) {
			Component c = build(next);
			if (c != null) {
				boolean main = find(next, MAIN) != null;
				holdsMain |= main;
				panel.add(c, constraints(split, i++, main ? 1 : 0));
			}
		}
		// Without the main area the decks keep their preferred size and a filler takes the rest.
		if (!holdsMain) {
			panel.add(new JPanel(), constraints(split, i, 1));
		}
		return panel;
	}
	//------------------------------------------------------------------------/
	private static GridBagConstraints constraints(boolean split, int index, double weight) {
		GridBagConstraints gc = new GridBagConstraints();
		gc.fill = GridBagConstraints.BOTH;
		gc.gridx = split ? index : 0;
		gc.gridy = split ? 0 : index;
		gc.weightx = split ? weight : 1;
		gc.weighty = split ? 1 : weight;
		return gc;
	}
}
