package com.torsalor.bistudio.tableCalc; public class TableCalcSettings {}
