package fuck;

import com.jidesoft.swing.StringConverter;

/**
 * Shortens long strings by replacing their middle with an ellipsis.
 */
public final class EllipsisStringConverter implements StringConverter {
	
	private final int maximumLength;
	private final int endLength;
    private final String ellipsis;

	/**
	 * set default values
	 */
	public EllipsisStringConverter() {
		this(30,14,"...");
	}

	/**
	 * constructor with 3 params
	 * 
	 * @param maximumLength the maximum length
	 * @param endLength the number of chars kept at the end of the string
	 * @param ellipsisText the ellipsis text
	 */
	public EllipsisStringConverter(int maximumLength, int endLength, String ellipsisText) {

		super();
		
		// The kept end plus the ellipsis must fit within maximumLength. The defaults give 30 - 14
		// = 16, which is at least 3. A null ellipsis throws NullPointerException.
		if (maximumLength - endLength < ellipsisText.length()) {
            throw new IllegalArgumentException("maximumTitleLength !>= (endLeftOverTitleLength + ellipsisText)");
		} else {
        	this.ellipsis = ellipsisText;
    		this.maximumLength = maximumLength;
	        this.endLength = endLength;
		}
		        
	}

	/**
	 * convert the strings
	 * 
	 * @param string the string to be converted
	 * @return the converted string
	 */
    @Override
    public final String convert(String string) {
    	
    	String returnValue = string;
    	
    	// Null becomes the empty string instead of passing through.
    	if (string == null) { 
    		returnValue = "";
    	} else if (string.length() > maximumLength) {
	        final StringBuffer title = new StringBuffer();
	        title.append(string.substring( 0, maximumLength - ellipsis.length() - endLength));
	        title.append(ellipsis);
	        title.append(string.substring(string.length() - endLength));
	        
	        returnValue = title.toString();
    	}
    	
    	return returnValue;
    }
}
