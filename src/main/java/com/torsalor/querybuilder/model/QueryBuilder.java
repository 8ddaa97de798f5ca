package com.torsalor.querybuilder.model;

import fuck.ServerNode;

import java.io.File;

import javax.swing.JFrame;

/**
 * A Query Builder window: a query designed over one server's tables, kept in a file once saved.
 */
public interface QueryBuilder {
    /** True while nothing has been designed and no file is open, so a file may be loaded here. */
    boolean isBlank();

    QBModel getQueryModel();

    ServerNode getServerInfo();

    JFrame getFrame();

    /** The file the query was opened from or saved to, or null. */
    File getFile();
}
