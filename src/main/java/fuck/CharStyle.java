/*
 * Mutable holder for a text run's font size and bold, italic and underline flags; a new instance
 * has size 0 and every flag false until its setters are called.
 */
package fuck;

/**
 * Size and bold, italic and underline flags of a run of text.
 */
public class CharStyle {
	private float size;
	private boolean bold;
	private boolean italic;
	private boolean underline;

	public float getSize() {
		return size;
	}

	public void setSize(float size) {
		this.size = size;
	}

	public boolean isBold() {
		return bold;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public void setItalic(boolean italic) {
		this.italic = italic;
	}

	public boolean isUnderline() {
		return underline;
	}

	public void setUnderline(boolean underline) {
		this.underline = underline;
	}
}
