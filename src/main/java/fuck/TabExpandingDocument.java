package fuck;

import javax.swing.JTextPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.UndoableEditEvent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.Utilities;

/**
 * a custom document that implements the behavior required to handle tab
 * expansion without using tab-stops
 */

final class TabExpandingDocument extends DefaultStyledDocument {

	/**
	 * The owner's modified and clearing flags are read and reset by the insert and replace
	 * overrides.
	 */
	final JTextPane textPane;
	final RichTextPanel owner;

	TabExpandingDocument(RichTextPanel owner, JTextPane textPane) {
		super();
		this.owner = owner;
		this.textPane = textPane;
	}

	/**
	 * Automatically handles the inserting of tabs into the document.
	 */
	@Override
	public final void insertString(int offset, String str, AttributeSet a) 
		  throws BadLocationException {

	  // if there aren't any tabs, just pass the value through
		if (! str.contains("\t")) {
			// appending text at the end of the document resets the modified flag
			if (textPane.getText().length() == offset && str.length() > 0) {
				owner.modified = false;
			}
			// pass the string through
			super.insertString(offset, str, a);
			if (owner.clearing) {
				// reset the clearing flag
				owner.clearing = ! owner.clearing;
			}
			return;
		}
  	
  	// if a string has a tab, split it
		StringBuilder chunkBuf = new StringBuilder(str);
		StringBuilder buf = new StringBuilder();
		// Tabs are consumed left to right; each one is replaced by the text before it, followed by
		// padding spaces.
		int tabAt = chunkBuf.indexOf("\t");
		int skipLen = 0;

  	int curPos = offset;
  	int insertPos = curPos;
		
  	// insert everything before the tab, before the tab
		while (tabAt >= 0) {
			buf.append(chunkBuf.substring(0, tabAt));
			chunkBuf.delete(0, tabAt + 1);
			super.insertString(insertPos, buf.toString(), a);
 			// advance past the inserted text
  		skipLen = buf.length();
  		insertPos += skipLen;
  		curPos = insertPos;
  		// reset the chunk buffer
  		buf.setLength(0);
  		// insert spaces to the next tab stop
			int col = curPos - Utilities.getRowStart(textPane, curPos);
  		// Integer division already floors, e.g. with TAB_SIZE 4: col 5 gives 8 (3 spaces), col 8
  		// gives 12 (a full 4), so at least one space is always added.
  		int tabStop = (int)(Math.floor((col + RichTextPanel.TAB_SIZE) / RichTextPanel.TAB_SIZE) * RichTextPanel.TAB_SIZE);
  		int spaceCount = tabStop - col;
  		super.insertString(curPos, makeSpaces(spaceCount), a);

 			// advance past the inserted spaces
  		skipLen = spaceCount;
  		insertPos = curPos + skipLen;
			tabAt = chunkBuf.indexOf("\t");
		}

		// insert the remainder of the string
		super.insertString(insertPos, chunkBuf.toString(), a);
		if (owner.clearing) {
			// reset the clearing flag
			owner.clearing = ! owner.clearing;
		}
	}

	@Override
	public final void replace(int offset, int length, String str, AttributeSet attrs) 
		  throws BadLocationException {
		// A pure insertion while modified clears both flags; otherwise a removal or a
		// multi-character text sets both flags.
		if (owner.modified && length == 0) {
			owner.clearing = false;
			owner.modified = false;
		} else {
			// Single-character typing with nothing removed leaves the flags unchanged.
			if (length > 0 || str.length() > 1) {
				owner.modified = true;
				owner.clearing = true;
			}
		}
		super.replace(offset, length, str, attrs);
	}

	/**
	 * returns the specified number of spaces
	 * 
	 * @param count number of spaces to insert
	 * @return a string containing 'count' number of spaces
	 */
	private String makeSpaces(int count) {
		StringBuilder buf = new StringBuilder(count);
		for (int i = 0; i < count; i++) {
			buf.append(' ');
		}
		return buf.toString(); 
	}

  /**
   * Sets the character attributes for a range of text; newline
   * characters get the attributes with underlining turned off.
   * 
   * @param offset  the offset in the document >= 0
   * @param length  the length >= 0
   * @param s the attributes
   * @param replace true if the previous attributes should be replaced
   *  before setting the new attribute set
   */
  @Override
  public final void setCharacterAttributes(int offset, int length, AttributeSet s,
                                     boolean replace) {
  	// A zero-length range returns without taking the lock or firing events.
  	if (length == 0) {
  		return;
  	}
      try {
          // The write lock covers the buffer change and both event notifications; finally releases
          // it even if something throws.
          writeLock();
          DefaultDocumentEvent changes =
          new DefaultDocumentEvent(offset, length, DocumentEvent.EventType.CHANGE);
          buffer.change(offset, length, changes);
          int     endOffset = offset + length;
          AttributeSet binding = s.copyAttributes();
          SimpleAttributeSet newContent = new SimpleAttributeSet(binding);
          newContent.addAttribute(StyleConstants.Underline, false);
          int runEnd;
          for (int pos = offset; pos < endOffset; pos = runEnd) {
              Element run = getCharacterElement(pos);
              runEnd = run.getEndOffset();
              // Stops if a run makes no progress, which would otherwise loop forever.
              if (pos == runEnd) {
                  break;
              }
              MutableAttributeSet       attr = (MutableAttributeSet)run.getAttributes();
              try {
                  // Newline characters get the attributes with underlining forced off, so
                  // underline does not extend past line ends.
                  if (getText(pos, 1).equals("\n")) {
                      changes.addEdit(new DefaultStyledDocument.AttributeUndoableEdit(run, newContent,
                                                           replace));
                      if (replace) {
                          attr.removeAttributes(attr);
                      }
                      attr.addAttributes(newContent);

                  } else {
                      changes.addEdit(new DefaultStyledDocument.AttributeUndoableEdit(run, binding,
                                                           replace));
                      if (replace) {
                          attr.removeAttributes(attr);
                      }
                      attr.addAttributes(s);
                  }
               
                  
              } catch (BadLocationException exception) {
                  // A failed read skips only this run; the loop goes on to the next run.
                  exception.printStackTrace();
              }
          }
          changes.end();
          fireChangedUpdate(changes);
          fireUndoableEditUpdate(new UndoableEditEvent(this, changes));
      } finally {
          writeUnlock();
      }
  }

  


}
