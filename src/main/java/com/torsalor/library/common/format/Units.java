package com.torsalor.library.common.format;

/** The units a number is shown in: as is, or in thousands, millions or billions with their suffix. */
public enum Units {
    None(0, ""), Thousands(1, "K"), Millions(2, "M"), Billions(3, "B");

    private final int thousands;
    private final String suffix;

    Units(int thousands, String suffix) {
        this.thousands = thousands;
        this.suffix = suffix;
    }

    /** How many times the number is divided by 1000. */
    public int getThousands() {
        return thousands;
    }

    public String getSuffix() {
        return suffix;
    }
}
