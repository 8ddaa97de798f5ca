/*
 * File filter for .vize files. Its description comes from Messages, with a fallback pattern, and
 * .vize is passed as the extra argument for that pattern's {0} placeholder.
 */
package fuck;

import com.torsalor.bistudio.BiFileFilter;

public final class VizeExtractFileFilter extends ExtensionFileFilter implements BiFileFilter {
	public VizeExtractFileFilter() {
		super(Messages.get("BIFileFilterDataExtract.description", //$NON-NLS-1$
				"Visual Analytics Data Extract (*{0})", //$NON-NLS-1$
				".vize"), ".vize"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
