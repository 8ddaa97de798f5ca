package com.torsalor.bistudio; public class ChooserDialog {}
