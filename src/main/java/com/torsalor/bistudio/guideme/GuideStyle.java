package com.torsalor.bistudio.guideme; public class GuideStyle {}
