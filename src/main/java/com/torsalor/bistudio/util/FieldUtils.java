package com.torsalor.bistudio.util; public class FieldUtils {}
