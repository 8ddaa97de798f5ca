package com.common;

public class StringUtil {
}
