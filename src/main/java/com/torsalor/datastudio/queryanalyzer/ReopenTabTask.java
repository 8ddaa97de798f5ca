/*
 * Captures a settings object, a query name and a tab title so the reopen work can be handed off as
 * a Runnable.
 */
package com.torsalor.datastudio.queryanalyzer;

/**
 * Reopens a query and then selects the given result tab.
 */
final class ReopenTabTask implements Runnable {
	final QueryAnalyzerSettings target;
	final String queryName;
	final String tabTitle;

	ReopenTabTask(final QueryAnalyzerSettings owner, final String queryName, final String selectedTabTitle) {
		super();
		this.target = owner;
		this.queryName = queryName;
		this.tabTitle = selectedTabTitle;
	}

	@Override
	public final void run() {
		// openQuery is called with true, false, false, and only after it returns is the result tab
		// selected by title.
		this.target.openQuery(this.queryName, true, false, false);
		this.target.selectResultTab(this.tabTitle, true);
	}
}
