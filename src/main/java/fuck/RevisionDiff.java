/*
 * Shows two stored revisions of one depot path side by side: display asks the repository for a
 * file per revision and passes both to the viewer, each labelled with the localized word for
 * revision (default Revision) followed by its formatted number.
 */
package fuck;

import java.io.File;

final class RevisionDiff implements DiffAction
{
    final DepotRepository repository;
    final String path;
    final int revisionA;
    final int revisionB;

    RevisionDiff(final DepotRepository repository, final String path,
                 final int revisionA, final int revisionB)
    {
        super();
        this.repository = repository;
        this.path = path;
        this.revisionA = revisionA;
        this.revisionB = revisionB;
    }

    @Override
    public final void display(final DiffViewer viewer)
    {
        final File fileA = this.repository.getRevisionFile(this.path, this.revisionA);
        final File fileB = this.repository.getRevisionFile(this.path, this.revisionB);
        final String s = Messages.get("PerforceDepotFileHistoryPanel.revision", "Revision");
        viewer.showDiff(fileA, s + " " + NumberText.format(this.revisionA), fileB, s + " " + NumberText.format(this.revisionB));
    }
}
