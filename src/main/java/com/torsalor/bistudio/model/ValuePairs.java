package com.torsalor.bistudio.model; public class ValuePairs {}
