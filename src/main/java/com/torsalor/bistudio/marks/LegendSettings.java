package com.torsalor.bistudio.marks;

/** Legend under the name the dashboard uses for a worksheet's colour and shape legends. */
public interface LegendSettings extends Legend {
}
