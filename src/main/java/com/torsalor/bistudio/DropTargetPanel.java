package com.torsalor.bistudio; public class DropTargetPanel {}
