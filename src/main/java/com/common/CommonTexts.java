package com.common;

import fuck.MenuTexts;

/** Another name of {@link MenuTexts}. */
public class CommonTexts extends MenuTexts {
}
