package com.torsalor.jdbc.common.mongodb;

/** An MD5 digest held as BSON binary subtype 5. */
public class MD5 {
    private final byte[] digest;

    public MD5(byte[] digest) {
        this.digest = digest;
    }
}
