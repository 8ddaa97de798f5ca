package fuck;

import com.common.ui.tree.DatabaseObjectNode;

/** A Netezza backup: its operation id and the label "backup set - database". */
public class BackupItem extends DatabaseObjectNode {
    private final String id;

    public BackupItem(String id, String label) {
        super(label, IconLoader.getIcon("/database/backups.png"));
        this.id = id;
        setLeaf(true);
    }

    @Override
    public String getId() {
        return id;
    }
}
