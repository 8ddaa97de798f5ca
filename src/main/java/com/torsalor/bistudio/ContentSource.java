package com.torsalor.bistudio; public class ContentSource {}
