package com.torsalor.bistudio; public class ExcelExportDialog {}
