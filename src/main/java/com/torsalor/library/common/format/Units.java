package com.torsalor.library.common.format; public class Units {}
