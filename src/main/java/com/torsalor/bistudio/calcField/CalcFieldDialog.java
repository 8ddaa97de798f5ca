package com.torsalor.bistudio.calcField; public class CalcFieldDialog {}
