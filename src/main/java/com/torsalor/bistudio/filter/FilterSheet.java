package com.torsalor.bistudio.filter; public class FilterSheet {}
