package com.torsalor.querybuilder.model;

/** The kinds of objects of a Query Builder model. */
public enum QBObjectType {
    DBContext
}
