package com.torsalor.bistudio; public class ChartColors {}
