/*
 * Builds a wizard page for editing joystick settings: a checkbox that turns the joystick on, four
 * combos that assign a command to each direction, number fields for timer interval and
 * sensitivity, and a read-only test field. createControl lays out the widgets, binds the checkbox
 * and number fields to the SettingsDocument held by the owning SettingsWizard, calls setControl,
 * and only then runs initSettingsWizardPage, which fills the combos and sets enablement by walking
 * getControl(). A lazily built MyJoystick sends direction events back to onJoystick. onJoystick
 * shows the matching combo's text in the test field and clears it after half the joystick
 * interval. Interval and sensitivity edits reach that joystick only when their binding reports no
 * problems.
 */
package mpplayer;

import com.drarotix.eclipse.ui.frame.WizardPageMainFrame;
import com.drarotix.eclipse.ui.model.BooleanNodeValue;
import com.drarotix.eclipse.ui.model.IValueChangedListener;
import com.drarotix.eclipse.ui.model.ModelButtonBinding;
import com.drarotix.eclipse.ui.model.ModelTextBinding;
import com.drarotix.eclipse.ui.model.ModelWizardPage;
import com.drarotix.eclipse.ui.model.NumberNodeValue;
import com.drarotix.eclipse.ui.model.Problem;
import com.drarotix.eclipse.ui.model.ProblemSeverity;
import com.drarotix.eclipse.ui.widgets.BorderPainter;
import com.drarotix.eclipse.ui.widgets.ComboFrame;
import com.drarotix.eclipse.ui.widgets.IControlVisitor;
import com.drarotix.eclipse.ui.widgets.NumberTextFrame;
import com.drarotix.eclipse.ui.widgets.TextFrame;
import com.drarotix.eclipse.ui.widgets.XControl;
import com.drarotix.util.Range;

import java.util.Iterator;
import java.util.List;

import mpplayer.model.SettingsDocument;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

public class SettingsWizardPage extends ModelWizardPage {
	
	/**
	 * The four direction frames are assigned in createControl and read by initSettingsWizardPage
	 * and onJoystick, so neither may run before createControl.
	 */
	private ComboFrame          _leftFrame;
	private ComboFrame          _rightFrame;
	private ComboFrame          _upFrame;
	private ComboFrame          _downFrame;		
	private Button    	        _joystickEnabledButton;			
	/**
	 * Created on the first getJoy call and reused afterwards.
	 */
	private MyJoystick          _joy;			
	private TextFrame           _testFrame;

	public SettingsWizardPage() throws ClassNotFoundException {
		super(getWizardPageName());
		setTitle("Settings");
		setDescription("Change Joystick Settings");
	}

	/**
	 * The page name is the fully qualified name of SettingsWizard.
	 */
	private static String getWizardPageName() {		
		return SettingsWizard.class.getName();		
	}

	/**
	 * Must run while the page belongs to a SettingsWizard, because getSettings and getJoy reach
	 * the settings through getWizard.
	 */
	public void createControl(Composite container) {
						
		WizardPageMainFrame main = new WizardPageMainFrame(container, SWT.NONE);
		main.setLayout(new GridLayout()); 
				
		Button button = new Button(main, SWT.CHECK);
		button.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				onJoystickEnabledSelected();
			}			
		});
		_joystickEnabledButton = button;	
		button.setText("&Enable Joystick");
		
		// The 3-column grid is filled in row order: filler, Up, filler, Left, filler, Right,
		// filler, Down, filler. These nine cells put Up at top middle, Left and Right beside an
		// empty center, and Down at bottom middle.
		Composite directionContainer = new Composite(main, SWT.NONE);
		{
			GridLayout gl = new GridLayout();     		
			gl.numColumns = 3;            		                    		
			directionContainer.setLayout(gl);
		}
		
		// Adds an empty zero-size composite whose only job is to take up one grid cell.
		class Filler {
			void fillWithComposite() {
				Composite c = new Composite(directionContainer, SWT.NONE);
				GridData gd = new GridData();
				gd.heightHint = 0;
				gd.widthHint = 0;
				c.setLayoutData(gd);					
			}
		}
		
		Filler filler = new Filler();
		
		filler.fillWithComposite();

		// All four combo frames share this width, so the grid columns line up.
		final int comboWidthHint = 200;
		
		ComboFrame upFrame = new ComboFrame(directionContainer, SWT.NONE);		
		_upFrame = upFrame;
		{ 
			GridData gdu = new GridData();
			gdu.widthHint = comboWidthHint;
			upFrame.setLayoutData(gdu);
			upFrame.label.setText("&Up Command");
		}
		
		filler.fillWithComposite();
										
		ComboFrame leftFrame = new ComboFrame(directionContainer, SWT.NONE);
		_leftFrame = leftFrame;
		{ 
			GridData gdl = new GridData();
			gdl.widthHint = comboWidthHint;
			leftFrame.setLayoutData(gdl);
		}		
		leftFrame.label.setText("&Left Command");
		
		filler.fillWithComposite();							
			
		ComboFrame rightFrame = new ComboFrame(directionContainer, SWT.NONE);
		_rightFrame = rightFrame;
		{
			GridData gdr = new GridData();
			gdr.widthHint = comboWidthHint;    		
			rightFrame.setLayoutData(gdr);
		}
		rightFrame.label.setText("&Right Command");			
		
		filler.fillWithComposite();								
		
		ComboFrame downFrame = new ComboFrame(directionContainer, SWT.NONE);
		_downFrame = downFrame;
		{
			GridData gdd = new GridData();
			gdd.widthHint = comboWidthHint;
			downFrame.setLayoutData(gdd);
		}
		downFrame.label.setText("&Down Command");			
						
		filler.fillWithComposite();					
		
		// Two columns: the number fields on the left, the test field on the right.
		Composite xContainer = new Composite(main, SWT.NONE);
		BorderPainter.addTo(xContainer);
		xContainer.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		{
			GridLayout xgl = new GridLayout();     		
			xgl.numColumns = 2;            		                    		
			xContainer.setLayout(xgl);
		}
		Composite moreContainer = new Composite(xContainer, SWT.NONE);
		moreContainer.setLayoutData(new GridData());
		{
			GridLayout glm = new GridLayout();
			glm.marginWidth = 0;
			glm.marginHeight = 0;
			moreContainer.setLayout(glm);
		}
		
		// These ranges drive both the label texts and, further down, the range set on each number
		// field and its binding.
		Range intervalRange = new Range(100, 10000);
		Range speedRange = new Range(1, 10);		
					
		NumberTextFrame intervalFrame = new NumberTextFrame(moreContainer, SWT.NONE);
		// With these ranges the label reads "&Timer Interval (100-10000 ms, default=800)".
		intervalFrame.label.setText(new StringBuffer("&Timer Interval (").append(intervalRange.getMin()).append("-").append(intervalRange.getMax()).append(" ms, default=").append(SettingsDocument.DEFAULT_JOYSTICK_INTERVAL).append(")").toString());
				
		NumberTextFrame speedFrame = new NumberTextFrame(moreContainer, SWT.NONE);
		speedFrame.label.setText(new StringBuffer("&Sensitivity (").append(speedRange.getMin()).append("-").append(speedRange.getMax()).append(", default=").append(SettingsDocument.DEFAULT_JOYSTICK_SPEED).append(")").toString());
			
		TextFrame testFrame = new TextFrame(xContainer, SWT.NONE);
		_testFrame = testFrame;
		{	
			GridData gdt = new GridData(GridData.VERTICAL_ALIGN_BEGINNING);
			gdt.horizontalIndent = 30;
			testFrame.setLayoutData(gdt);
		}
		testFrame.label.setText("Move your joystick to test your settings");
			
		{	
			// Creating the joystick here means it starts from the interval and speed already
			// stored in the settings.
			MyJoystick joy = getJoy();
			
			joy.install(testFrame);
			joy.setEnabled(true);
		}
				
		main.applyFrameStyle();
			
		SettingsDocument settings = getSettings();
										
		intervalFrame.getNumberText().setRange(intervalRange);
		speedFrame.getNumberText().setRange(speedRange);
		
		// bind joystickEnabledButton
		{
			ModelButtonBinding mbb = new ModelButtonBinding();
			mbb.bind(new BooleanNodeValue(settings.getJoystickEnabledElement(), "joystickEnabled"), _joystickEnabledButton);
		}
		
		// bind intervalFrame
		{
			// Final so the anonymous listener can ask its own binding for problems. Input the
			// binding flags never reaches the joystick, and the value passed on is read back from
			// the settings, not from the text field.
			final ModelTextBinding intervalBinding = new ModelTextBinding();
			intervalBinding.addValueChangedListener(new IValueChangedListener() {
				public void changed() {
					if (intervalBinding.getProblems(true).isEmpty()) {
						getJoy().setInterval(getSettings().getJoystickInterval());				
					}
				}				
			});
			intervalBinding.bind(new NumberNodeValue(intervalRange, settings.getJoystickIntervalElement(), "joystickInterval"), intervalFrame.text);
		}
		
		// bind speedFrame
		{
			// Same pattern for sensitivity: the joystick gets getJoystickSpeed from the settings
			// only when the binding has no problems.
			final ModelTextBinding speedBinding = new ModelTextBinding();
			speedBinding.addValueChangedListener(new IValueChangedListener() {
				public void changed() {
					if (speedBinding.getProblems(true).isEmpty()) {
							getJoy().setSpeed(getSettings().getJoystickSpeed());				
					}
				}				
			});
			speedBinding.bind(new NumberNodeValue(speedRange, settings.getJoystickSpeedElement(), "joystickSensitivity"), speedFrame.text);
		}
		
		// setControl must come before initSettingsWizardPage, whose enablement walks reach the
		// widgets through getControl().
		setControl(main);
			
		{		
			// The test field is display-only; onJoystick writes into it and recolors it.
			Text testText = testFrame.text;
			testText.setEditable(false);
			testText.setEnabled(false); 
			testText.setText("Joystick command will appear here");
			testText.setForeground(ColorConstants.gray);
		}
		
		initSettingsWizardPage();
		
	}
	
	/**
	 * Sets every control under the page, except the checkbox, to the checkbox state. Unchecking
	 * greys out the combos and fields while the checkbox stays usable.
	 */
	protected void onJoystickEnabledSelected() {
		final boolean enabled = _joystickEnabledButton.getSelection();
		XControl.acceptChildren((Composite)getControl(), new IControlVisitor() {
			public boolean visit(Control control) {
				if (!control.equals(_joystickEnabledButton)) {
					control.setEnabled(enabled);
				}
				return true;
			}							
		});				
	}

	/**
	 * Casts the owning wizard, so the page works only inside a SettingsWizard.
	 */
	protected SettingsDocument getSettings() {		
		return ((SettingsWizard)getWizard()).getSettings();
	}			
	
	protected void initSettingsWizardPage() {
		
		// Each frame's position in this array is also its index into JoystickDirection.getAll() in
		// the selection listeners below, so this order and that list's order must stay in step.
		final ComboFrame[] comboFrames = new ComboFrame[]{ _rightFrame, _leftFrame, _upFrame, _downFrame };
		final List dirs = JoystickDirection.getAll();
		
		// Every command except jump-to-marker ones is appended to all four combos, so the four
		// item lists are identical.
		for (Iterator all = Command.getAll().iterator(); all.hasNext();) {
			Command cmd = (Command)all.next();
			if (cmd.isJumpToMarker()) {
				continue;
			}

			for (int i = 0, n = comboFrames.length; i < n; i++) {
				final ComboFrame frame = comboFrames[i];
				final Combo combo = frame.combo;
				combo.add(cmd.getInfo());    					
				combo.setVisibleItemCount(15);
				// Each combo keeps a two-way map in its data. For the fourth item, key "3" maps to
				// the Command and the command's name maps to Integer 3; the selection listener
				// uses the first map and Selector uses the second.
				final Integer index = new Integer(combo.getItemCount() - 1);
				combo.setData(String.valueOf(index), cmd);
				combo.setData(cmd.getName(), index);
			}
		}
		
		for (int i = 0, n = comboFrames.length; i < n; i++) {
			final ComboFrame frame = comboFrames[i];
			final Combo combo = frame.combo;
			final int directionIndex = i;
			combo.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
												
					JoystickDirection dir = (JoystickDirection)dirs.get(directionIndex);
					
					SettingsDocument settings = getSettings();
					// Looks up the Command stored under the selected index as a string key.
					Command cmd = (Command)combo.getData(String.valueOf(combo.getSelectionIndex()));
					
					if (dir.isRight()) {
						settings.setJoystickRightCommand(cmd);
					} else if (dir.isLeft()) {
						settings.setJoystickLeftCommand(cmd);
					} else if (dir.isUp()) {
						settings.setJoystickUpCommand(cmd);
					} else {
						settings.setJoystickDownCommand(cmd);
					}
				}
			});
		}
		
		// Selects the item stored under the command's name. A command with no entry, such as a
		// skipped jump-to-marker command, leaves the combo with no selection.
		class Selector {
			
			void select(Combo combo, Command cmd) {
				Object data = combo.getData(cmd.getName());
				if (data != null) {
					combo.select(((Integer)data).intValue());			
				}
			}

		}
		
		Selector selector = new Selector();
		
		SettingsDocument settings = getSettings();
		selector.select(_rightFrame.combo, settings.getJoystickRightCommand());
		selector.select(_leftFrame.combo, settings.getJoystickLeftCommand());
		selector.select(_upFrame.combo, settings.getJoystickUpCommand());
		selector.select(_downFrame.combo, settings.getJoystickDownCommand());
		
		// This first pass enables or disables every control, checkbox included, by joystick
		// availability. onJoystickEnabledSelected then resets all but the checkbox to the checkbox
		// state, so only the checkbox keeps the availability result.
		final Main main = Main.getInstance();		
		final boolean hasJoy = main.getJoy().isAvailable();
		XControl.acceptChildren((Composite)getControl(), new IControlVisitor() {
			public boolean visit(Control control) {
				control.setEnabled(hasJoy);
				return true;
			}														
		});								

		onJoystickEnabledSelected();
											
	}
	
	/**
	 * Keeps the inherited status unless it allows continuing and the joystick is unavailable. In
	 * that case the status becomes an error carrying the joystick's last error text.
	 */
	public Problem getStatus() {
		Problem status = super.getStatus();
		if (status.getSeverity().canContinue()) {
			Main main = Main.getInstance();
			MyJoystick joy = main.getJoy();
			if (!joy.isAvailable()) {
				String msg = new StringBuffer("The Joystick support has been disabled due to the following reason:\n").append(joy.getLastError()).toString();					
				status = new Problem(ProblemSeverity.error, msg);								
			}
		}		
		return status;
	}
	
	/**
	 * Built lazily from the interval and speed stored in the settings; its onJoystick callback
	 * forwards each direction to this page.
	 */
	public MyJoystick getJoy() {
		if (_joy == null) {
			SettingsDocument settings = getSettings();			
			_joy = new MyJoystick(settings.getJoystickInterval(), settings.getJoystickSpeed()) {
				public void onJoystick(JoystickDirection direction) {
					SettingsWizardPage.this.onJoystick(direction);
				}				
			};
		}
		return _joy;
	}
	
	/**
	 * Picks the combo for the direction and shows its current text, the command chosen for that
	 * direction, in light blue in the test field.
	 */
	protected void onJoystick(JoystickDirection dir) {
		final Combo c;
		if (dir.isRight()) {
			c = _rightFrame.combo;
		} else if (dir.isLeft()) {
			c = _leftFrame.combo;
		} else if (dir.isUp()) {
			c = _upFrame.combo;
		} else {
			c = _downFrame.combo;
		} 		
		
		final Text text = _testFrame.text;		
		text.setText(c.getText());
		text.setForeground(ColorConstants.lightBlue);		

		// A background thread waits half the joystick interval (400 ms for 800 ms), then clears
		// the field through syncExec, since SWT widgets may only be touched on the UI thread. An
		// interrupt just ends the wait early.
		Thread thread = new Thread() {

			public void run() {
				try {
					Thread.sleep(getJoy().getInterval() / 2);
				} catch (InterruptedException e) {
					;
				}		
				Display.getDefault().syncExec(new Runnable() {
					public void run() {
						// The wizard may have closed meanwhile.
						if (!text.isDisposed()) {
							text.setText("");
						}
					}									
				});					
			}			
		};
		thread.start();
		
	}
			
}
