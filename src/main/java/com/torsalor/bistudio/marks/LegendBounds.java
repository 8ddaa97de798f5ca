package com.torsalor.bistudio.marks; public class LegendBounds {}
