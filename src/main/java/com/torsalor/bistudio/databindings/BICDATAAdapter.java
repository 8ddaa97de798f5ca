package com.torsalor.bistudio.databindings;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Keeps an expression's text as it is. The XML writer escapes its markup characters, which
 * reads back the same as the CDATA section the text may stand in.
 */
public class BICDATAAdapter extends XmlAdapter<String, String> {
    @Override
    public String unmarshal(String value) {
        return value;
    }

    @Override
    public String marshal(String value) {
        return value;
    }
}
