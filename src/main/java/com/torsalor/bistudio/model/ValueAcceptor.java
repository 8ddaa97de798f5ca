package com.torsalor.bistudio.model;

/**
 * Accepts values.
 */
public interface ValueAcceptor
{
   /**
    * Accept object.
    * @param value Value to accept.
    */
   void accept(Object value);
}
