package com.torsalor.bistudio.tableCalc;

/** A list entry that stands for a calculation; TableCalcListRenderer shows it in red. */
interface CalcEntry {
}
