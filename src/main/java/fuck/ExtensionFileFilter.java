package fuck;

import java.io.File;
import java.util.Locale;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter of one extension: folders, so the user can go into them, and files whose
 * name ends in the extension, in any case.
 */
public class ExtensionFileFilter extends FileFilter {
	private final String description;
	private final String extension;

	public ExtensionFileFilter(String description, String extension) {
		this.description = description;
		this.extension = extension.toLowerCase(Locale.ENGLISH);
	}

	@Override
	public boolean accept(File file) {
		return file.isDirectory() || file.getName().toLowerCase(Locale.ENGLISH).endsWith(extension);
	}

	@Override
	public String getDescription() {
		return description;
	}
}
