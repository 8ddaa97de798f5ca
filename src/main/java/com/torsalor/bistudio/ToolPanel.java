package com.torsalor.bistudio; public class ToolPanel {}
