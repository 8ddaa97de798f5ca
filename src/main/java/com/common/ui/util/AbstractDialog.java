package com.common.ui.util; public class AbstractDialog {}
