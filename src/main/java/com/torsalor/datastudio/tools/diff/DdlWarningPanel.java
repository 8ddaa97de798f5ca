package com.torsalor.datastudio.tools.diff;

import fuck.IconResources;
import fuck.Casts;
import fuck.ViewInfo;
import fuck.Messages;
import fuck.FunctionInfo;
import fuck.ProcedureInfo;
import fuck.TriggerInfo;
import com.torsalor.aquacore.open.rdbms.core.schema.script.StringUtil;
import fuck.BigQueryNames;

import java.awt.BorderLayout;
import java.awt.LayoutManager;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * This panel displays warning if the database object does not support ddl obtaining.
 */
public class DdlWarningPanel extends JPanel
{
	/**
	 * Constructor
	 */
	protected DdlWarningPanel()
	{
		this(new BorderLayout());
	}

	/**
	 * Constructor
	 * @param layout Layout
	 */
	protected DdlWarningPanel(LayoutManager layout)
	{
		super(layout);
	}

	/**
	 * Append warning if the specified sync object does not support ddl to the specified string buffer.
	 *
	 * @param syncRow Sync Row to check
	 * @param buffer  String buffer where to append warning
	 * @return True if ddl is not supported
	 */
	public final boolean appendDdlWarning(final SchemaSyncRow syncRow, final StringBuilder buffer)
	{
		String warningMessage = null;
		boolean ddlNotSupported = false;

		// Only unchanged rows are checked, and only against their source object. Rows with changes
		// always return false.
		if (null != syncRow && syncRow.isUnchanged())
		{
			// this row has no modifications, check the source object

			final BigQueryNames object = syncRow.getSourceObject();
			final TriggerInfo trigger = Casts.castOrNull(object, TriggerInfo.class);
			final ViewInfo view = Casts.castOrNull(object, ViewInfo.class);
			final FunctionInfo function = Casts.castOrNull(object, FunctionInfo.class);
			final ProcedureInfo procedure = Casts.castOrNull(object, ProcedureInfo.class);

			// A trigger whose generationKind is 1 counts as having no obtainable DDL.
			if (null != trigger && trigger.generationKind == 1)
			{
				// trigger ddl is unobtainable
				ddlNotSupported = true;
			}
			else if (null != view && view.ddlUnavailable)
			{
				// view is unobtainable
				ddlNotSupported = true;
			}
			else if (null != function && function.encrypted.equalsIgnoreCase("YES"))
			{
				// function is unobtainable
				ddlNotSupported = true;
			}
			else if (null != procedure && procedure.encrypted.equalsIgnoreCase("YES"))
			{
				// procedure is unobtainable
				ddlNotSupported = true;
			}
			// warningMessage is still null here, so any unsupported row gets the default text.
			if (ddlNotSupported && null == warningMessage)
			{
				// default warning message
				warningMessage = Messages.get("SchemaDiffSchemaSyncPanel.message.ddl.warning.default", "DDL scripting is not supported");
			}
		}
		// With a null buffer the result is still returned, only without appending.
		if (null != warningMessage && null != buffer)
		{
			buffer.append(warningMessage);
		}
		return ddlNotSupported;
	}

	/**
	 * Create warning label with the specified message
	 *
	 * @param message Warning message
	 * @return Warning label
	 */
	public final JComponent createWarningLabel(final String message)
	{
		JLabel warningLabel = new JLabel(IconResources.loadIcon("/system/gen_warning.png"));
		// Shown disabled, as a passive indicator.
		warningLabel.setEnabled(false);
		warningLabel.setHorizontalAlignment(SwingConstants.CENTER);
		warningLabel.setOpaque(true);
		// A blank message leaves the label without a tooltip.
		warningLabel.setToolTipText(StringUtil.isBlank(message) ? null : message);
		return warningLabel;
	}
}
