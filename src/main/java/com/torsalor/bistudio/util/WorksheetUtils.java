package com.torsalor.bistudio.util; public class WorksheetUtils {}
