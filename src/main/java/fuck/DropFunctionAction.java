/*
 * Drops a database function after loading its metadata and asking the user to confirm. It resolves
 * the connection context from the event and loads the function by one path for DB2 variants and
 * another for other servers. It then passes the loaded info through a metadata filter. If the
 * server permits drops and the user confirms, it generates and runs a drop script and removes the
 * selected tree node once that run succeeds. Otherwise it shows a permission message.
 */
package fuck;

import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptUtil;
import com.torsalor.aquacore.open.rdbms.core.schema.script.ScriptGenerator;

import java.awt.event.ActionEvent;

public final class DropFunctionAction extends ActionNode
{
    public DropFunctionAction()
    {
        super("SCHEMA_FUNCTION_DROP");
    }

    @Override
    public final void perform(ActionContext context, ActionEvent actionEvent)
    {
        ConnectionContext ctx;
        // Each early return below ends the action silently, with no dialog, when the context,
        // server, connection, loaded function or filtered result is missing.
        if ((ctx = ContextResolver2.resolve(context, actionEvent)) == null)
            return;
        if (ctx.server == null || ctx.server.isNCluster())
            return;
        if (ctx.connection == null || ctx.server == null)
            return;
        FunctionInfo info;
        // The three DB2 flavours share a dedicated loader; every other server type uses the
        // general one.
        if (ctx.server.isDB2() || ctx.server.isDB2iSeries() || ctx.server.isDB2zOS())
        {
            info = FunctionLoader.loadDb2Function(ctx.server, ctx.connection, ctx.database, ctx.schema, ctx.objectName, ctx.objectId);
        } else
        {
            info = FunctionLoader.loadFunction(ctx.server, ctx.connection, ctx.database, ctx.schema, ctx.objectName, ctx.objectId);
        }
        if (info == null)
            return;
        FunctionInfo fnInfo;
        // The filtered result is cast back to FunctionInfo, so the filter must return that type
        // for this object.
        if ((fnInfo = (FunctionInfo) MetadataFilter.resolve(ctx.server, ctx.connection, info)) == null)
            return;
        // This check uses the server registration's own drop setting; when it is off, the
        // permission message at the end is shown instead.
        if (ctx.server.isDropAllowed())
        {
            String schemaName = SchemaNames.format(ctx.server, fnInfo._schema);
            int option;
            // The drop goes ahead only when the dialog returns 0; any other choice leaves the
            // function in place.
            if ((option = MessageDialogs.showDialog(context, Localizer.get("SchemaFunctionDrop.Msg-Confirm", "Are you sure you want to DROP the function {0}.{1}?", schemaName, fnInfo._name), Localizer.get("SchemaFunctionDrop.OptionPanetitle-Title", "Drop Function"), 0, 3)) == 0)
            {
                String dropScript;
                String[] separators = ScriptUtil.getDelimiters(ctx.server);
                String dataSeparator = separators[0];
                String dataSeparator2 = separators[1];
                String textSeparator = separators[2];
                String binarySeparator = separators[3];
                // Only the first two delimiters reach the generator, along with the batch
                // terminator "GO"; the function info is passed as a ProcedureInfo.
                dropScript = ScriptGenerator.generate(ctx.server, (ProcedureInfo) fnInfo, "GO", dataSeparator, dataSeparator2, true, false);
                // The tree node is removed only when the script run reports success, so a failed
                // drop leaves the tree unchanged.
                if (ScriptExecutor.execute(context, ctx.server, ctx.connection, true, dropScript, false, false, false, false, null, null))
                    getSelectedNode().remove();
            }
            return;
        }
        MessageDialogs.showDialog(context, Localizer.get("SchemaFunctionDrop.Msg-PermissionFail", "Local Permission: DROP not allowed. [Change in Server Registration->Permissions]."), DialogTitles.PERMISSION_DENIED, -1, 0);
    }
}
