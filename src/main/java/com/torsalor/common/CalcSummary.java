package com.torsalor.common; public class CalcSummary {}
