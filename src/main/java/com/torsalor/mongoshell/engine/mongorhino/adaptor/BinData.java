package com.torsalor.mongoshell.engine.mongorhino.adaptor;

import org.mozilla.javascript.ScriptableObject;

/** The shell's BinData(subtype, data) value; subtypes 3 and 4 hold a UUID, 5 an MD5 digest. */
public class BinData extends ScriptableObject {
    private final int type;
    private final byte[] dataBytes;

    public BinData(int type, byte[] dataBytes) {
        this.type = type;
        this.dataBytes = dataBytes;
    }

    public int getType() {
        return type;
    }

    public byte[] getDataBytes() {
        return dataBytes;
    }

    @Override
    public String getClassName() {
        return "BinData";
    }
}
