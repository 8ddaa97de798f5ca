package fuck;

import java.awt.Component;
import java.io.File;

/** Checks on a file chosen for writing. */
public final class FileChecks {
    private FileChecks() {
    }

    /**
     * Whether the file can be written: an existing file only after the user agrees to replace it
     * and when it is writable, a new one when its folder is writable.
     */
    public static boolean canWrite(File file, Component parent) {
        if (file.exists()) {
            if (!MessageDialogs.confirm(parent, Messages.get("FileChecks.replace", "{0} already exists. Replace it?", file.getName()),
                    Messages.get("FileChecks.title", "Confirm Save"))) return false;
            if (file.canWrite()) return true;
        } else {
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null && dir.canWrite()) return true;
        }
        MessageDialogs.error(parent, Messages.get("FileChecks.title", "Confirm Save"),
                Messages.get("FileChecks.readOnly", "{0} cannot be written.", file.getPath()));
        return false;
    }
}
