package com.torsalor.common; public interface ResultCallback {}
