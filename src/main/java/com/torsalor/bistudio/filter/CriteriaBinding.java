package com.torsalor.bistudio.filter;

/** A card editor's criteria handler: reset, then given the field's criteria. */
interface CriteriaBinding extends CriteriaHandler {
}
