package com.torsalor.bistudio.util; public class HtmlUtils {}
