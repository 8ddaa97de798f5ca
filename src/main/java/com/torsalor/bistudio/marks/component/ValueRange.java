package com.torsalor.bistudio.marks.component; public class ValueRange {}
