/*
 * Horizontal scale widget: a ScaleViewer canvas fills the composite, paints an optional header row
 * of numeric markers and a vertical line at the current selection, and hands left-button presses
 * back to the Scale. Selection and max are integers, and narrow keeps the selection in 0..max.
 * selectionToX and xToSelection map linearly between that range and the pixel width. Markers come
 * from the content provider for the current input: each marker's toString() is parsed as a number
 * for its position, while a label provider, if set, only supplies the text shown. Setting the
 * selection, max, content provider or input triggers a redraw, and a mouse press that changes the
 * value notifies the registered selection listeners.
 */
package mpplayer.widgets;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

public class Scale extends Composite {
	
	public static final Object SELECTION	= new Object();
	
	private ScaleViewer						_viewer;
	/**
	 * Created on first use by getSelectionListeners.
	 */
	private SelectionListeners				_selectionListeners;
	private IScaleContentProvider			_contentProvider;
	private ILabelProvider					_labelProvider;
	private Object							_input;
	/**
	 * Left offset in pixels of the scale's zero point; it is subtracted from the width and from x
	 * in both conversions, so 0 makes the scale start at the left edge.
	 */
	public static final int 	GAP				= 0;
	/**
	 * Boxed value that getSelection sets to 0 on first use; null means it was never set.
	 */
	private Integer							_selection;
	/**
	 * Boxed value that getMax sets to 0 on first use; null means it was never set.
	 */
	private Integer							_max;
	
	/**
	 * Returns the index of the marker lying near the given selection, or -1 if there is none.
	 */
	public int markerAtSelection(int selection) {
		// Tolerance is 4 pixels each way: with width 200 and max 100 (2 px per unit), a marker at
		// 30 matches selections 28 to 32 but not 27 or 33.
		int x = selectionToX(selection);
		int result = -1;
		int x1 = x - 4;
		int x2 = x + 4;
		if (hasContentProvider()) {
			IScaleContentProvider cp = getContentProvider();
			List markers = cp.getMarkers(getInput());
			int n = markers.size();
			// Stops at the first marker in list order inside the window, so overlapping markers
			// resolve to the lowest index.
			for (int i = 0; i < n && result == -1; i++) {
				String nr = markers.get(i).toString();
				// Marker text must parse as a number, or the Double constructor throws
				// NumberFormatException; fractional positions are truncated toward zero.
				int pos = (int)(new Double(nr).doubleValue());
				int markerX = selectionToX(pos);
				if (markerX >= x1 && markerX <= x2) {
					result = i;
				}
			}
		}
		return result;
	}
	
	
	/**
	 * Handles a mouse down event on the viewer.
	 * @param e MouseDown Event
	 */
	protected void onMouseDown(MouseEvent e) {
		// Only the left button acts; e.x and e.y are relative to the viewer because the listener
		// is registered on it in init.
		if (e.button == 1) {
			// A click in the header row only reports the position; a click below it also moves the
			// selection. The header is drawn only with a content provider and a max above zero.
			boolean scaleClicked = hasContentProvider() && getMax() > 0 && e.y < _viewer.getScaleHeight();
			int newSel = xToSelection(e.x);
			int currSel = getSelection();
			// A press at the current value sends no event at all.
			if (newSel != currSel) {
				if (!scaleClicked) {
					// Setting the selection before notifying lets listeners read the new value
					// through getSelection; it also schedules a redraw.
					setSelection(newSel);
				}
				/* Generating and send of Event to listeners */
				Event event = new Event();
				// detail is 1 for a header press and 0 for a normal one; data carries the position
				// the press maps to, even when the selection was left unchanged.
				event.detail = scaleClicked ? 1 : 0;
				event.data = new Integer(newSel);
				event.widget = this;
				SelectionEvent se = new SelectionEvent(event);
				// Listeners are called one after another in the order they were added.
				for (SelectionListeners.Iterator listeners = getSelectionListeners().iterator(); listeners.hasNext(); ) {
					listeners.next().widgetSelected(se);
				}
			}
		}
	}
	
	
	/**
	 * Converts an x coordinate to a selection value.
	 */
	public int xToSelection(int x) {
		// Multiplies in float before dividing: with max 100 and width 200, x 50 gives 100*50/200 =
		// 25, and any x past the right edge clamps to max.
		return narrow((int)((float)getMax() * (x - GAP) / gappedWidth()));
	}
	
	
	/**
	 * Clamps the selection to the range 0..max.
	 */
	protected int narrow(int sel) {
		int max = getMax();
		if (sel < 0) {
			sel = 0;
		}
		else if (sel > max) {
			sel = max;
		}
		return sel;
	}
	
	
	/**
	 * Width available for the scale.
	 */
	protected int gappedWidth() {
		// Uses the Scale's own bounds; the viewer covers the same area through the FillLayout set
		// in init.
		return getBounds().width - GAP;
	}
	
	
	/**
	 * Converts a selection value to an x coordinate.
	 */
	public int selectionToX(int selection) {
		// Inverse of xToSelection: width 200, max 100, selection 25 gives 200/100*25 = 50. With
		// max 0 the float quotient is infinite, and selection 0 (the only value narrow then
		// allows) yields NaN, which casts to 0, so the indicator sits at x=GAP.
		return GAP + (int)((float)gappedWidth() / (float)getMax() * selection);
	}

	
	/**
	 * Creates the ScaleViewer and registers the mouse listener.
	 */
	protected void init() {
		// FillLayout makes the single ScaleViewer child fill the composite.
		setLayout(new FillLayout());
		ScaleViewer viewer = new ScaleViewer(this, 0);
		viewer.addMouseListener(new MouseListener() {
			public void mouseDoubleClick(MouseEvent e) {
				
			}
			public void mouseDown(MouseEvent e) {
				// Only mouse-down is acted on; the other two callbacks are left empty.
				onMouseDown(e);
			}
			public void mouseUp(MouseEvent e) {
				
			}
		});
		_viewer = viewer;
	}


	/**
	 * Canvas drawing the scale with its markers and the selection indicator.
	 */
	public class ScaleViewer extends Canvas implements
		PaintListener
	{
	
		/**
		 * Header height, measured once by getScaleHeight and then reused.
		 */
		private Integer _scaleHeight;
	
		public ScaleViewer(Composite parent, int style) {
			super(parent, style);
			setBackground(ColorConstants.listBackground);
			// Calls ScaleViewer's own init, which registers this canvas as its own paint listener.
			init();
		}
		
		void init() {
			addPaintListener(this);
		}
		
		public void dispose() {
			super.dispose();
		}
		
		
		public void paintControl(PaintEvent e) {
			GC gc = e.gc;
			Rectangle b = getBounds();
			// b comes from getBounds and so is in the parent's coordinates; the indicator starts
			// at its top and moves below the header when one is drawn.
			int indicatorTop = b.y;
			boolean hasLp = Scale.this.hasLabelProvider();
			ILabelProvider lp = Scale.this.getLabelProvider();
			/* Scale header */
			if (Scale.this.hasContentProvider() && Scale.this.getMax() > 0) {
				int fontHeight = getScaleHeight();
				indicatorTop += fontHeight;
				gc.setBackground(ColorConstants.titleBackground);
				gc.fillRectangle(0, 0, b.width, fontHeight);
				
				/* Header borders */
				gc.setForeground(ColorConstants.buttonLightest);
				gc.drawLine(0, 0, b.width, 0);
				gc.drawLine(0, 0, 0, fontHeight);
				gc.setForeground(ColorConstants.buttonDarkest);
				gc.drawLine(0, fontHeight, b.width, fontHeight);
				// Dark line along the bottom edge of the canvas.
				gc.drawLine(0, b.y + b.height - 1, b.width, b.y + b.height - 1);
				gc.setForeground(ColorConstants.titleForeground);
				/* Markers */
				IScaleContentProvider cp = Scale.this.getContentProvider();
				for (Iterator markers = cp.getMarkers(Scale.this.getInput()).iterator(); markers.hasNext(); ) {
					Object marker = markers.next();
					String nr = marker.toString();
					// The position is parsed from toString before the label provider may replace
					// the text, so labels never move a marker.
					double pos = new Double(nr).doubleValue();
					
					/* Text from the label provider, if any */
					if (hasLp) {
						nr = lp.getText(marker);
					}
					int markerX = Scale.this.selectionToX((int)pos);
					// Text sits one pixel right of the tick at the top of the header and is drawn
					// transparently over the header fill.
					gc.drawText(nr, markerX + 1, b.y, true);
					int scaleBottom = b.y + fontHeight;
					// The tick starts 4 pixels above the header's bottom border and runs downward.
					gc.drawLine(markerX, scaleBottom - 4, markerX, b.y + scaleBottom);
				}
			}
			/* Selection indicator */
			int x = Scale.this.selectionToX(Scale.this.getSelection());
			gc.setForeground(ColorConstants.black);
			
			// Runs from just below the header, or the top when there is none, down to the canvas
			// height.
			gc.drawLine(x, indicatorTop + 1, x, b.height);
		}

		/* Height of the scale header, taken from the font */

		public int getScaleHeight() {
			// Measures the height of "M" once with a temporary GC that is disposed right away; the
			// cached value is kept even if the font changes later.
			if (_scaleHeight == null) {
				GC gc = new GC(this);
				int h = gc.textExtent("M").y;
				gc.dispose();
				_scaleHeight = new Integer(h);
			}
			return _scaleHeight.intValue();
		}
	}
	
	
	public Scale(Composite parent, int style) {
		super(parent, style);
		init();
	}
	
	public void refresh() {
		// A redraw on a disposed widget would throw, so this is skipped once the Scale is
		// disposed; redraw only queues a repaint.
		if (!isDisposed()) {
			_viewer.redraw();
		}
	}
	
	
	public boolean setFocus() {
		return super.setFocus();
	}
	
	
	public void addSelectionListener(SelectionListener listener) {
		getSelectionListeners().add(listener);
	}
	
	
	public SelectionListeners getSelectionListeners() {
		if (_selectionListeners == null) {
			_selectionListeners = new SelectionListeners();
		}
		return _selectionListeners;
	}
	
	
	public int getSelection() {
		if (_selection == null) {
			_selection = new Integer(0);
		}
		return _selection.intValue();
	}
	
	public void setSelection(int selection) {
		// Values outside 0..max are clamped; only a real change redraws, and no selection
		// listeners are notified here.
		selection = narrow(selection);
		Integer aSelection = new Integer(selection);
		if (!aSelection.equals(_selection)) {
			_selection = aSelection;
			refresh();
		}
	}
	
	
	public int getMax() {
		if (_max == null) {
			_max = new Integer(0);
		}
		return _max.intValue();
	}
	
	public void setMax(int max) {
		Integer aMax = new Integer(max);
		// The current selection is not re-clamped here; the new max applies only on later calls to
		// narrow.
		if (!aMax.equals(_max)) {
			_max = aMax;
			refresh();
		}
	}
	
	
	public IScaleContentProvider getContentProvider() {
		return _contentProvider;
	}
	
	public boolean hasContentProvider() {
		if (getContentProvider() != null) {
			return true;
		}
		return false;
	}
	
	public void setContentProvider(IScaleContentProvider contentProvider) {
		_contentProvider = contentProvider;
		refresh();
	}
	
	
	public ILabelProvider getLabelProvider() {
		return _labelProvider;
	}
	
	public boolean hasLabelProvider() {
		if (getLabelProvider() != null) {
			return true;
		}
		return false;
	}
	
	public void setLabelProvider(ILabelProvider labelProvider) {
		// No redraw here; new labels appear at the next paint.
		_labelProvider = labelProvider;
	}
	
	
	public Object getInput() {
		return _input;
	}
	
	public boolean hasInput() {
		if (getInput() != null) {
			return true;
		}
		return false;
	}
	
	public void setInput(Object input) {
		_input = input;
		refresh();
	}
	
}
