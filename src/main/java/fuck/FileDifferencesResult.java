/*
 * Holds the outcome of a file comparison as four arrays (added, deleted, modified, unchanged) plus
 * a changed flag. The addSortingBy methods append criteria to one lazily created
 * CompositeFileComparator. sort applies it to all four arrays in place. clearSorting drops it,
 * after which sort does nothing until a criterion is added again.
 */
package fuck;

import com.torsalor.openapi.compare.AQFileDifferences;

import java.io.File;
import java.util.Arrays;

public final class FileDifferencesResult implements AQFileDifferences {
    private File[] addedFiles;
    private File[] deletedFiles;
    private File[] modifiedFiles;
    private File[] unchangedFiles;
    /**
     * Supplied by whoever creates the result; it is not computed from the arrays.
     */
    private boolean changed;
    private CompositeFileComparator sortComparator;

    FileDifferencesResult(File[] addedFiles, File[] deletedFiles, File[] modifiedFiles, File[] unchangedFiles, boolean changed) {
        this.addedFiles = addedFiles;
        this.deletedFiles = deletedFiles;
        this.modifiedFiles = modifiedFiles;
        this.unchangedFiles = unchangedFiles;
        this.changed = changed;
    }

    @Override
    public final boolean hasChanges() {
        return this.changed;
    }

    @Override
    public final File[] getAddedFiles() {
        return this.addedFiles;
    }

    @Override
    public final File[] getDeletedFiles() {
        return this.deletedFiles;
    }

    @Override
    public final File[] getModifiedFiles() {
        return this.modifiedFiles;
    }

    @Override
    public final File[] getUnchangedFiles() {
        return this.unchangedFiles;
    }

    @Override
    public final void sort() {
        // With no criterion added, the arrays keep their order. Sorting rearranges the stored
        // arrays themselves, so arrays already handed out by the getters show the new order.
        if (this.sortComparator != null) {
            Arrays.sort(this.addedFiles, this.sortComparator);
            Arrays.sort(this.deletedFiles, this.sortComparator);
            Arrays.sort(this.modifiedFiles, this.sortComparator);
            Arrays.sort(this.unchangedFiles, this.sortComparator);
        }

    }

    @Override
    public final void clearSorting() {
        // Discards every criterion at once. Arrays that were already sorted keep their current
        // order.
        this.sortComparator = null;
    }

    protected final CompositeFileComparator getOrCreateComparator() {
        // The first criterion creates the comparator, and each later criterion is added to that
        // same instance.
        if (this.sortComparator == null) {
            this.sortComparator = new CompositeFileComparator();
        }

        return this.sortComparator;
    }

    @Override
    public final void addSortingBySizeAscending() {
        this.addSizeSorting(true);
    }

    @Override
    public final void addSortingBySizeDescending() {
        this.addSizeSorting(false);
    }

    /**
     * The size, name and date helpers all work the same way; each adds one comparator built with
     * this result and the chosen direction.
     */
    protected final void addSizeSorting(boolean ascending) {
        this.getOrCreateComparator().add(new FileSizeComparator(this, ascending));
    }

    @Override
    public final void addSortingByNameAscending() {
        this.addNameSorting(true);
    }

    @Override
    public final void addSortingByNameDescending() {
        this.addNameSorting(false);
    }

    protected final void addNameSorting(boolean ascending) {
        this.getOrCreateComparator().add(new FileNameComparator(this, ascending));
    }

    @Override
    public final void addSortingByDateAscending() {
        this.addDateSorting(true);
    }

    @Override
    public final void addSortingByDateDescending() {
        this.addDateSorting(false);
    }

    protected final void addDateSorting(boolean ascending) {
        this.getOrCreateComparator().add(new FileDateComparator(this, ascending));
    }

    @Override
    public final String toString() {
        // Only the counts are reported, and all four arrays must be non-null here.
        return "AQFileDifferences(added=" + this.addedFiles.length + " deleted=" + this.deletedFiles.length + " modified=" + this.modifiedFiles.length + " unchanged=" + this.unchangedFiles.length + ")";
    }
}
