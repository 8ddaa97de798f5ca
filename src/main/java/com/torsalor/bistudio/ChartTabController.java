package com.torsalor.bistudio; public class ChartTabController {}
