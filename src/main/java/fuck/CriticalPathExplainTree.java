/*
 * Explain-plan tree table that decides whether critical paths, critical nodes and critical
 * operators are shown, and with which colors. The constructor installs a CriticalPathRenderer that
 * receives this tree, records what the parser supports, and then sets the three show flags from
 * the database dialect. The color fields are filled from user preferences, with ExplainColors
 * values as defaults. All of these settings are public fields that other code reads directly.
 */
package fuck;

import com.jidesoft.grid.TreeTableModel;

import java.awt.Color;

/**
 * CriticalPathExplainTree
 */
public final class CriticalPathExplainTree extends ExplainTreeTable
{
	/** critical path supported by the parser */
	public boolean criticalPathSupported = false;
	/** critical nodes supported by the parser */
	public boolean criticalNodeSupported = false;
	/** critical operators supported by the parser */
	public boolean criticalOperSupported = false;
	/** Display critical path */
	public boolean showCriticalPath = true;
	/** Display critical nodes */
	public boolean showCriticalNode = true;
	/** Display critical operators */
	public boolean showCriticalOper = true;
	/** critical path colors */
    public Color criticalPathBackground = null;
    /**
     * Foreground partner of criticalPathBackground; it is loaded from the preference key
     * "explain.criticalpath.fgcolor".
     */
    public Color criticalPathForeground = null;
	/** critical node colors */
    public Color criticalNode1Background = null;
    /**
     * The node colors come in three background/foreground pairs, loaded from preference keys
     * containing "1st", "2nd" and "3rd".
     */
    public Color criticalNode1Foreground = null;
    public Color criticalNode2Background = null;
    public Color criticalNode2Foreground = null;
    public Color criticalNode3Background = null;
    public Color criticalNode3Foreground = null;
	/** critical operator colors */
    public Color criticalOper1Background = null;
    /**
     * The operator colors use the same three-pair layout, loaded from the "explain.criticaloper"
     * preference keys.
     */
    public Color criticalOper1Foreground = null;
    public Color criticalOper2Background = null;
    public Color criticalOper2Foreground = null;
    public Color criticalOper3Background = null;
    public Color criticalOper3Foreground = null;
	/** connection settings */
	private DatabaseDialect _connSettings = null;

	
	/**
	 * @param connSettings connectionSettings
	 * @param parser parser
	 * @param model model
	 */
	public CriticalPathExplainTree( final DatabaseDialect connSettings, final ExplainParser parser, final TreeTableModel model, final boolean isSummary )
	{
		super(model);
		this._connSettings = connSettings;
		// The renderer is given this tree before the flags and colors below are set, so those
		// fields still hold their initial values while it is being constructed.
		installRenderer( new CriticalPathRenderer(this) );
		this.criticalPathSupported = parser.supportsCriticalPath();
		this.criticalNodeSupported = parser.supportsCriticalNode();
		this.criticalOperSupported = parser.supportsCriticalOper();
		// Only the first matching dialect check applies. In each dialect branch the show flags
		// come purely from preferences, and the parser's support flags are not consulted.
		if ( connSettings.isOracle() ) {
			// For Oracle the critical path is always hidden, and no preference is read for it.
			this.showCriticalPath = false;
			this.showCriticalNode = UserPreferences.getBoolean("explain.criticalnode.oracle", true);
			this.showCriticalOper = UserPreferences.getBoolean("explain.criticaloper.oracle", false);
		}
		else if ( connSettings.isDB2() ) {
			this.showCriticalPath = UserPreferences.getBoolean("explain.criticalpath.db2", false);
			this.showCriticalNode = UserPreferences.getBoolean("explain.criticalnode.db2", true);
			this.showCriticalOper = UserPreferences.getBoolean("explain.criticaloper.db2", false);
		}
		else if ( connSettings.isDB2zOS() ) {
			this.showCriticalPath = UserPreferences.getBoolean("explain.criticalpath.db2zos", false);
			this.showCriticalNode = UserPreferences.getBoolean("explain.criticalnode.db2zos", true);
			this.showCriticalOper = UserPreferences.getBoolean("explain.criticaloper.db2zos", false);
		}
		else if ( connSettings.isRedshift() ) {
			this.showCriticalPath = UserPreferences.getBoolean("explain.criticalpath.redshift", false);
			this.showCriticalNode = UserPreferences.getBoolean("explain.criticalnode.redshift", true);
			this.showCriticalOper = UserPreferences.getBoolean("explain.criticaloper.redshift", false);
		}
		else if ( connSettings.isMssql() ) {
			this.showCriticalPath = UserPreferences.getBoolean("explain.criticalpath.mssql", false);
			this.showCriticalNode = UserPreferences.getBoolean("explain.criticalnode.mssql", true);
			this.showCriticalOper = UserPreferences.getBoolean("explain.criticaloper.mssql", false);
		}
		else if ( connSettings.isMySQL() ) {
			this.showCriticalPath = UserPreferences.getBoolean("explain.criticalpath.mysql", false);
			// MySQL is the only dialect whose critical-node preference defaults to false.
			this.showCriticalNode = UserPreferences.getBoolean("explain.criticalnode.mysql", false);
			this.showCriticalOper = UserPreferences.getBoolean("explain.criticaloper.mysql", false);
		}
		else {
			// Any other dialect keeps the initial value true for each flag and switches it off
			// only where the parser reports no support. For example, a parser that supports nodes
			// but not paths or operators shows nodes only.
			if ( ! this.criticalPathSupported )
				this.showCriticalPath = false;
			if ( ! this.criticalNodeSupported )
				this.showCriticalNode = false;
			if ( ! this.criticalOperSupported )
				this.showCriticalOper = false;
		}
		// Colors are read the same way for every dialect, whichever flags were switched off above.
		this.criticalPathBackground = UserPreferences.getColor("explain.criticalpath.bgcolor", ExplainColors.CRITICAL_PATH_BG);
		this.criticalPathForeground = UserPreferences.getColor("explain.criticalpath.fgcolor", ExplainColors.CRITICAL_PATH_FG);
		this.criticalNode1Background = UserPreferences.getColor("explain.criticalnode.1st.bgcolor", ExplainColors.CRITICAL_NODE1_BG);
		this.criticalNode1Foreground = UserPreferences.getColor("explain.criticalnode.1st.fgcolor", ExplainColors.CRITICAL_NODE1_FG);
		this.criticalNode2Background = UserPreferences.getColor("explain.criticalnode.2nd.bgcolor", ExplainColors.CRITICAL_NODE2_BG);
		this.criticalNode2Foreground = UserPreferences.getColor("explain.criticalnode.2nd.fgcolor", ExplainColors.CRITICAL_NODE2_FG);
		this.criticalNode3Background = UserPreferences.getColor("explain.criticalnode.3rd.bgcolor", ExplainColors.CRITICAL_NODE3_BG);
		this.criticalNode3Foreground = UserPreferences.getColor("explain.criticalnode.3rd.fgcolor", ExplainColors.CRITICAL_NODE3_FG);
		this.criticalOper1Background = UserPreferences.getColor("explain.criticaloper.1st.bgcolor", ExplainColors.CRITICAL_OPER1_BG);
		this.criticalOper1Foreground = UserPreferences.getColor("explain.criticaloper.1st.fgcolor", ExplainColors.CRITICAL_OPER1_FG);
		this.criticalOper2Background = UserPreferences.getColor("explain.criticaloper.2nd.bgcolor", ExplainColors.CRITICAL_OPER2_BG);
		this.criticalOper2Foreground = UserPreferences.getColor("explain.criticaloper.2nd.fgcolor", ExplainColors.CRITICAL_OPER2_FG);
		this.criticalOper3Background = UserPreferences.getColor("explain.criticaloper.3rd.bgcolor", ExplainColors.CRITICAL_OPER3_BG);
		this.criticalOper3Foreground = UserPreferences.getColor("explain.criticaloper.3rd.fgcolor", ExplainColors.CRITICAL_OPER3_FG);
	}
	
	/**
	 * @return connection settings
	 */
	public final DatabaseDialect getConnSettings() {
		return this._connSettings;
	}
	
}
