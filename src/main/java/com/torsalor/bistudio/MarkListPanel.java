package com.torsalor.bistudio; public class MarkListPanel {}
