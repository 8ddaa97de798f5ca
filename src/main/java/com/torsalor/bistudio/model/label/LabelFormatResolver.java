package com.torsalor.bistudio.model.label; public class LabelFormatResolver {}
