package com.torsalor.bistudio; public class DataTable {}
