/*
 * Tree action that turns a server audit on or off. It loads the audit for the selected node and
 * asks the user to confirm, with wording that depends on the current state. It then builds and
 * runs an enable-or-disable script with GO as the batch separator. Only after the script succeeds
 * does it swap the node's icon and, for a ServerAuditNode, record the new state.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptOptions;
import com.torsalor.aquacore.open.rdbms.core.schema.script.ServerAuditScripts;
import com.common.ui.tree.ObjectTreeNode;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public final class SchemaServerAuditToggleAction extends ActionNode
{
    public SchemaServerAuditToggleAction()
    {
        super("SCHEMA_SERVER_AUDIT_ENABLE_DISABLE");
    }

    @Override
    public final void perform(ActionContext context, ActionEvent e)
    {
        ObjectTreeNode node = getNode();
        ServerAuditInfo serverAudit;

        // If the audit cannot be loaded, nothing is shown and the action ends.
        if ((serverAudit = ServerAuditQueries.getServerAudit(node.getDialect(), node.getConnection(), node.getObjectName())) == null)
        {
            return;
        }

        DatabaseDialect dialect = node.getDialect();
        String name = serverAudit._name;
        boolean enabled = serverAudit.enabled;
        // {0} is the audit name and {1} the verb: an enabled audit is offered "disable", and a
        // disabled one "enable"; the title follows the same choice.
        int i = MessageDialogs.showConfirmDialog(context, Localizer.get("SchemaServerAuditEnableDisable.Msg-Confirm", "Are you sure you want to {1} the server audit [{0}]?",
            name, enabled ? "disable" : "enable"),
            Localizer.get("SchemaServerAuditEnableDisable.OptionPanetitle-Title", "{0} Server Audit", enabled ? "Disable" : "Enable"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

        if (i == JOptionPane.YES_OPTION)
        {
            // The options array must hold at least four entries, because indexes 0 through 3 are
            // read.
            String[] seqstarters = ScriptOptions.getScriptOptions(dialect);
            String start = seqstarters[0];
            String cycle = seqstarters[1];
            String cache = seqstarters[2];
            String minvalue = seqstarters[3];
            // The state requested is !enabled, the opposite of the current one; for example, an
            // enabled audit passes false.
            String script = ServerAuditScripts.buildEnableDisableScript(dialect, name, "GO", start, cycle, !enabled, true);

            // If execution fails, the icon and the node's state stay unchanged.
            if (!ScriptExecutor.execute(context, dialect, node.getConnection(), true, script))
            {
                return;
            }

            // toggle the enabled flag, and update the audit icon
            getNode().setIcon(enabled ? IconLoader.getIcon("/database/serverauditdisabled.png") : IconLoader.getIcon("/database/serverauditenabled.png"));

            // Only a ServerAuditNode keeps an enabled flag to update; other nodes just get the new
            // icon.
            if (node instanceof ServerAuditNode)
            {
                ((ServerAuditNode)node).setAuditEnabled(!enabled);
            }
        }
    }
}
