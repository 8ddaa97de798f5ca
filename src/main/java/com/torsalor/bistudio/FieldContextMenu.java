package com.torsalor.bistudio; public class FieldContextMenu {}
