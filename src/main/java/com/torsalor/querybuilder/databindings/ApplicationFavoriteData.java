/*
 * Binds the favorites XML document through JAXB field access: the root element "favorites" holds
 * one "favorite" element per saved QBFavoriteData.
 */
package com.torsalor.querybuilder.databindings;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/** The favorites file: every saved favorite. */
@XmlRootElement(name = "favorites")
@XmlAccessorType(XmlAccessType.FIELD)
public class ApplicationFavoriteData {
    /**
     * Starts as an empty list, so favorites can be added to a new object before it is marshalled.
     */
    @XmlElement(name = "favorite")
    public List<QBFavoriteData> favoriteData = new ArrayList<QBFavoriteData>();
}
