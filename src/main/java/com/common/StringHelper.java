package com.common;

/** Another name for StringUtil. */
public class StringHelper extends StringUtil {
}
