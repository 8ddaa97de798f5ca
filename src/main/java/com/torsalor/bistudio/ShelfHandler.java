package com.torsalor.bistudio; public class ShelfHandler {}
