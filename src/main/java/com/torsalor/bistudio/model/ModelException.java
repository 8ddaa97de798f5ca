package com.torsalor.bistudio.model;

/**
 * Model exception.
 */
public final class ModelException extends RuntimeException
{
   /**
    * Ctor.
    * @param message Exception message.
    */
   public ModelException(String message)
   {
      // Unchecked, so callers need not declare it.
      super(message);
   }

   /**
    * Ctor.
    * @param message Exception message.
    * @param t Reason.
    */
   public ModelException(String message, Throwable t)
   {
      super(message, t);
   }
}
