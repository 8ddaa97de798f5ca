package com.torsalor.er.data;

/** Converts column types of one database kind to another's. */
public interface TypeConverter {
}
