package com.common;

/** Same helper as StringUtil, under the name some callers use. */
public class TextUtil extends StringUtil {
}
