package com.torsalor.bistudio; public class DataLabelTarget {}
