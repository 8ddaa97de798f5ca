package com.torsalor.common; public class CheckBoxHeaderSupport {}
