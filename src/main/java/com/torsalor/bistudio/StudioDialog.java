package com.torsalor.bistudio; public class StudioDialog {}
