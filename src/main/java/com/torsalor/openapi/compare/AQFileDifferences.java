package com.torsalor.openapi.compare;

import java.io.File;

/** The files two directories differ in, with the sort keys a script adds. */
public interface AQFileDifferences {
    boolean hasChanges();

    File[] getAddedFiles();

    File[] getDeletedFiles();

    File[] getModifiedFiles();

    File[] getUnchangedFiles();

    void sort();

    void clearSorting();

    void addSortingBySizeAscending();

    void addSortingBySizeDescending();

    void addSortingByNameAscending();

    void addSortingByNameDescending();

    void addSortingByDateAscending();

    void addSortingByDateDescending();
}
