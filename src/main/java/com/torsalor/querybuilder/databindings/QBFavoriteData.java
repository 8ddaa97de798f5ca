package com.torsalor.querybuilder.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/** A saved Query Builder favorite: its name and query text. */
@XmlAccessorType(XmlAccessType.FIELD)
public class QBFavoriteData {
    public String name;
    public String query;
}
