package fuck;

import java.io.File;

import javax.swing.filechooser.FileFilter;

final class FileExtensionFilter extends FileFilter {

	final FileFormatDialog dialog;

	FileExtensionFilter(final FileFormatDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean accept(final File file) {
		// Directories always pass so the user can navigate. Files match the current format's
		// extension on the lowercased name.
		return file.isDirectory() || file.getName().toLowerCase().endsWith(this.dialog.format.getExtension());
	}

	@Override
	public final String getDescription() {
		return this.dialog.format.getFileFilter();
	}
}
