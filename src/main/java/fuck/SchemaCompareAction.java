package fuck;

import com.torsalor.datastudio.tools.diff.SchemaCompareDialog;

import java.awt.event.ActionEvent;

/**
 * Opens the schema compare with its setup: both sides without a server yet.
 */
public final class SchemaCompareAction extends ToolsCommand
{
  public SchemaCompareAction()
  {
    super("TOOLS_SCHEMA_DIFF");
  }

  @Override
  public final void perform(ActionContext context, ActionEvent event)
  {
    SchemaCompareDialog.showDialog(context);
  }
}
