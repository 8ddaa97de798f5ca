package fuck;

import com.common.ui.tree.ObjectTreeNode;

/**
 * A SQL Server server audit in the Servers tree; it knows whether the audit is on.
 */
public class ServerAuditNode extends ObjectTreeNode {
    private boolean auditEnabled;

    public ServerAuditNode(String name, boolean auditEnabled) {
        super(name);
        this.auditEnabled = auditEnabled;
    }

    @Override
    public String getObjectName() {
        return getKey();
    }

    public boolean isAuditEnabled() {
        return auditEnabled;
    }

    public void setAuditEnabled(boolean auditEnabled) {
        this.auditEnabled = auditEnabled;
    }
}
