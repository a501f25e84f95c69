package com.drarotix.eclipse.ui.widgets;

import com.drarotix.lang.XString;
import com.drarotix.util.Range;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * A Text that accepts only digits, clamps every value written to a Range, and steps the value with
 * the arrow keys.
 */
public class NumberText extends Text {

  //--------------------
  // members
  //--------------------
  private Range _range;

  //--------------------
  // Constructor
  //--------------------

  /**
   * Create a number TextField with no range.
   */
  public NumberText(final Composite parent, final int style) {
    // A null range makes getRange fall back to Range.UNBOUNDED.
    this(parent, style, null);
  }
  
  /**
   * Constructor for NumberText.
   */
  public NumberText(final Composite parent, final int style, Range range) {
    super(parent, style);
    setRange(range);
    //
    addListener(SWT.Verify, new Listener() {
      public void handleEvent(Event event) {
        final char character = event.character;
        // Only single typed characters are checked here: the inserted text is then the typed
        // character itself. Text set in code, pasted text and deletions pass.
        if (character != 0 && String.valueOf(character).equals(event.text)) {
          // A minus sign is allowed only when the range reaches below zero, and only as the first
          // character.
          boolean allowNegative = getRange().getMin() < 0;
          event.doit = Character.isDigit(character)
                    || (allowNegative && character == '-' && getCaretPosition() == 0);
        }
      }});
    //
    addKeyListener(new KeyListener() {
      public void keyPressed(KeyEvent event) {
        int step = 0;
        // up
        if (event.keyCode == SWT.ARROW_UP) {
          step = 1;
        // down
        } else
        if (event.keyCode == SWT.ARROW_DOWN) {
          step = -1;
        }
        //
        if (step != 0 && getEditable()) {
          increase(step);
          selectAll();
        }
      }
      public void keyReleased(KeyEvent event) {
      }
    });
  }

  //--------------------
  // Behaviours
  //--------------------

  public void increase(int step) {
    // Empty text becomes 0 without applying the step. Unparsable text is reset to 0 and then
    // stepped, so "abc" with step 1 becomes "1" before clamping.
    String text = getText();
    int value;
    if (!XString.isSet(text)) {
      value = 0;
    } else {
      try {
        value = Integer.parseInt(text);
      } catch (Exception ignored) {
        value = 0;
      }
      value += step;
    }
    setText(String.valueOf(value));
  }

  /* (non-Javadoc)
   * @see org.eclipse.swt.widgets.Text#setText(java.lang.String)
   */
  public void setText(String text) {
    // Every write, including increase and setValue, passes through here, so the text is always
    // clamped. With min 1 and max 10, "25" becomes "10", and unparsable text becomes 0 and then 1.
    final Range range = getRange();
    final int min = range.getMin();
    final int max = range.getMax();
    int value;
    try {
      value = Range.parse(text);
    } catch (Exception ignored) {
      value = 0;
    }
    if (value < min) {
      value = min;
    } else
    if (value > max) {
      value = max;
    }
    //
    String replace;
    // The raw text is kept only when Range.isUnboundedMax accepts it and the range's max is
    // unbounded. Otherwise the clamped number is written.
    if (!Range.isUnboundedMax(text) || max != Range.UNBOUNDED_MAX) {
      replace = String.valueOf(value);
    } else {
      replace = text;
    }
    //
    super.setText(replace);
  }

  /* (non-Javadoc)
   * @see org.eclipse.swt.widgets.Widget#checkSubclass()
   */
  protected void checkSubclass() {
  }


  //--------------------
  // Properties
  //--------------------

  /**
   * @return Returns the range.
   */
  public Range getRange() {
    // A missing range means unbounded, so setText always has a min and a max to check.
    if (_range == null) {
      _range = Range.UNBOUNDED;
    }
    return _range;
  }

  /**
   * Set the range.
   * 
   * @param range            Set a range of values.
   */
  public void setRange(Range range) {
    this._range = range;
  }

  /**
   * @return                 Return as int value.
   */
  public int getValue() {
    // Integer.parseInt throws NumberFormatException for text it cannot parse, such as an empty
    // field.
    return Integer.parseInt(getText());
  }

  /**
   * Set the text to <var>value</var>.
   */
  public void setValue(int value) {
    setText(String.valueOf(value));
  }
}
