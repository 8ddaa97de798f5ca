package fuck;

/**
 * Gives access to the owner and the parent of a database object.
 */
public interface SchemaObjectHolder extends DbObject
{
   /**
    * Gives the owner. The enclosing object comes separately from getParent.
    */
   public ObjectOwner getOwner();

   public DbObject    getParent();
}
