package com.torsalor.bistudio; public class FieldDropHandler {}
