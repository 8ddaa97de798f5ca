package com.torsalor.querybuilder.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/** The database and schema of a Query Builder context, as saved. */
@XmlAccessorType(XmlAccessType.FIELD)
public class DBContextData {
    public String database;
    public String schema;
}
