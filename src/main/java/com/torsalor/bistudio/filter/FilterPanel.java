package com.torsalor.bistudio.filter; public class FilterPanel {}
