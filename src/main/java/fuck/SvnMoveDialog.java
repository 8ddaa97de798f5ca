/*
 * Checks the folder typed in the dialog, asks svnkit's move client to move the item from its
 * folder to the new one under the working-copy root, then calls changed() so that listeners such
 * as the panel list reload. Bad input becomes a UserInputException shown as a message.
 */
package fuck;

import java.awt.Component;
import java.io.File;

/**
 * Moves a file of an SVN working copy to another of its folders (svn move), the folder given
 * relative to the working copy.
 */
final class SvnMoveDialog extends AbstractMoveDialog {
    private final SvnContext ctx;
    private final String itemName;

    SvnMoveDialog(Component owner, SvnContext ctx, String itemName, String folderName) {
        super(owner, itemName, folderName);
        this.ctx = ctx;
        this.itemName = itemName;
    }

    @Override
    public void moveTo(String oldFolder, String newFolder) {
        File target = new File(ctx.getRoot(), newFolder);
        // The target must already exist as a folder.
        if (!target.isDirectory()) {
            throw new UserInputException(Messages.get("SvnMoveDialog.noFolder", "The folder {0} does not exist.", newFolder));
        }
        // Moving to the folder the item is already in is refused as input rather than passed to
        // svnkit.
        if (target.equals(new File(ctx.getRoot(), oldFolder))) {
            throw new UserInputException(Messages.get("SvnMoveDialog.sameFolder", "{0} is already in {1}.", itemName, newFolder));
        }
        try {
            ctx.getClients().getMoveClient().doMove(new File(new File(ctx.getRoot(), oldFolder), itemName), new File(target, itemName));
        } catch (org.tmatesoft.svn.core.SVNException e) {
            // SVNException is checked, so it is rethrown unchecked with its message and cause.
            throw new IllegalStateException(e.getMessage(), e);
        }
        // Reached only when the move succeeded, so listeners never reload after a failure.
        ctx.changed();
    }
}
