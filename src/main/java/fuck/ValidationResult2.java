/*
 * Each result is built through one of three factories: valid sets only the valid flag, empty sets
 * only the empty flag, and duplicate carries the clashing name with both flags false. isDuplicate
 * is derived from the name being non-null.
 */
package fuck;

// Result of a validation: valid, empty, or a duplicate of the given value.
final class ValidationResult2
{
    private final boolean valid;
    private final boolean empty;
    private final String duplicate;

    private ValidationResult2(boolean valid) {
	this(valid,false,null);
    }

    private ValidationResult2(boolean valid, boolean empty) {
	this(valid,empty,null);
    }

    private ValidationResult2(String duplicate) {
	this(false,false,duplicate);
	// Checked after delegating because this(...) must come first; a null name throws, so
	// duplicate(null) never returns a result.
	if (duplicate == null) {
	    throw new NullPointerException( "Cannot duplicate a null" );
	}
    }

    private ValidationResult2(boolean valid, boolean empty, String duplicate) {
	this.valid = valid;
	this.empty = empty;
	this.duplicate = duplicate;
    }
    
    static ValidationResult2 valid () {
	return new ValidationResult2( true );
    }
    
    static ValidationResult2 empty () {
	return new ValidationResult2( false,true );
    }
    
    static ValidationResult2 duplicate (String name){
	return new ValidationResult2( name );
    }

    final boolean isValid() {
	return valid;
    }
    
    final boolean isEmpty() {
	return empty;
    }
    
    final boolean isDuplicate() {
	return (duplicate != null);
    }

    final String getDuplicate() {
	return duplicate;
    }
}
