package com.torsalor.bistudio.filter.shared; public class FilterEditor {}
