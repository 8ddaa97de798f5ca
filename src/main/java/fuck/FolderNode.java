/*
 * Storage folder node with two fixed children; its table model first rebuilds the node so the
 * table lists a freshly populated set of children.
 */
package fuck;

import com.common.ui.tree.FolderTreeNode;

import java.util.ArrayList;

import javax.swing.table.TableModel;

public final class FolderNode extends FolderTreeNode {

	public FolderNode() {
		super(NodeLabels.STORAGE, IconLoader.getIcon("/database/folder_storage.png"));
	}

	@Override
	public String toString() {
		return NodeLabels.STORAGE;
	}

	@Override
	public void populateChildren(ArrayList children) {
		children.add(new ChildNode());
		children.add(new ChildNodeWithParent(null));
	}

	@Override
	public TableModel createTableModel() {
		this.rebuild();
		return new ObjectTableModel(this.getChildren());
	}
}
