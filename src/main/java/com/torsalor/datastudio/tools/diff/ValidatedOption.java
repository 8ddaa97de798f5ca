package com.torsalor.datastudio.tools.diff;

import fuck.OptionBase;

/**
 * Encapsulates an option whose value can be validated.
 */
public abstract class ValidatedOption extends OptionBase {

	private OptionModel options;

	/**
	 * The model is stored as given and returned unchanged by getOptions. No null check is made.
	 */
	public ValidatedOption(OptionModel options) {
		this.options = options;
	}

	public final OptionModel getOptions() {
		return options;
	}

	/**
	 * Validate the value of this option. Subclasses can override this to provide some validation. This version
	 * just returns null.
	 *
	 * @return String, if not null, indicates the error.
	 */
	public String validate() { return null; }

	/**
	 * Returns true if the option supports the specified column. This version just returns false.
	 *
	 * @return boolean
	 */
	public boolean supportsColumn(int column) { return false; }
}
