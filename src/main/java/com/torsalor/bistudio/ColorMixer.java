package com.torsalor.bistudio; public class ColorMixer {}
