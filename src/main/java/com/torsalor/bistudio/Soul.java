package com.torsalor.bistudio; public class Soul {}
