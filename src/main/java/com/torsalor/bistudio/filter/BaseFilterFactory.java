package com.torsalor.bistudio.filter;

/**
 * The filter factory base under the name its subclasses use.
 */
public abstract class BaseFilterFactory extends BIFilterFactory {
}
