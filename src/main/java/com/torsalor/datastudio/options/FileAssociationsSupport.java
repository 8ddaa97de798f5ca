package com.torsalor.datastudio.options;

/**
 * Operating system file associations; the Windows and Mac implementations are loaded by name.
 */
public interface FileAssociationsSupport {
    boolean isSupported();

    void register();

    boolean isAssociated(String extension);

    void addAssociation(String extension, String description);

    void removeAssociation(String extension);

    void applyFileAssociations();
}
