package com.torsalor.bistudio.marks.component; public class HighlightCell {}
