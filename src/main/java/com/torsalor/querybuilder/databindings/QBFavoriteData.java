package com.torsalor.querybuilder.databindings;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/** A saved Query Builder favorite: its name, query text and key (as KeyStroke writes it), if any. */
@XmlAccessorType(XmlAccessType.FIELD)
public class QBFavoriteData {
    public String name;
    public String query;
    public String key;
}
