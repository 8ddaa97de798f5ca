package com.torsalor.bistudio.marks.component; public class SizeDefinition {}
