/*
 * Navigator node for the server's devices. Its query selects device names from
 * master.dbo.sysdevices where cntrltype is 0. readRow wraps each name in a DeviceNode when the
 * dialect includes it. The table view loads devices through QueryUtil, and the popup menu comes
 * from PopupMenus.
 */
package fuck;

import com.common.ui.tree.NavigatorNode;

import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

public final class DeviceListNode extends DatabaseNode {

    public DeviceListNode() {
        super(NodeNames.DEVICES);
    }

    @Override
    public final String toString() {
        return NodeNames.DEVICES;
    }

    @Override
    public final String getQuery() {
        return "select name from master.dbo.sysdevices where cntrltype = 0";
    }

    /**
     * Returns null when reading column 1 fails, which is logged, when the name is null, or when
     * the dialect's filter excludes the name.
     */
    @Override
    public final NavigatorNode readRow(ResultSet rs) {
        String name = null;
        try {
            name = (String)rs.getObject(1);
        } catch(Exception e) {
            log.error(e);
            return null;
        }
        if(name == null) {
            return null;
        }
        if(super.getDialect().isIncluded(name)) {
            return new DeviceNode(name);
        }
        return null;
    }

    @Override
    public final TableModel createTableModel() {
        ArrayList devices = QueryUtil.loadDevices(getDialect(), getConnection());
        return new ListTableModel(devices);
    }

    @Override
    public final JPopupMenu createPopupMenu(MenuContext menuContext) {
        return PopupMenus.createMenu(this, menuContext);
    }
}
