package fuck;

import java.awt.Component;
import java.io.File;

/** A save dialog that adds the file type's extension to a name given without one. */
public class SaveFileChooser extends FileChooser {
    private final FileType fileType;

    public SaveFileChooser(Component parent, FileType fileType) {
        super(parent);
        this.fileType = fileType;
        setDialogType(SAVE_DIALOG);
    }

    @Override
    public File showDialog() {
        File file = super.showDialog();
        if (file == null || file.getName().contains(".")) return file;
        return new File(file.getParentFile(), file.getName() + fileType.getExtension());
    }
}
