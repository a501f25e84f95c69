/*
 * Runs the media player's main window: the constructor loads settings, markers and recent play
 * lists from the plug-in's state folder, and open builds a Frame around the active player. Keys,
 * joystick directions, tool clicks and drop-down menus all end in the onTool handlers. A repeating
 * timer asks every onUpdateToolUI handler for the tools' state, moves the scale to the play
 * position and, once the mouse rests, returns the focus to the commands table. The play list, the
 * loaded track index and the markers document are shared state; each change to them is followed by
 * refreshing the tables and the scale. The constructor must run before open, since open and every
 * handler read the settings it loads.
 */
package mpplayer;

import com.drarotix.eclipse.ui.widgets.XFileDialog;
import com.drarotix.eclipse.ui.wizard.XWizardDialog;
import com.drarotix.lang.XThrowable;
import com.drarotix.xml.XmlNode;

import java.io.File;
import java.util.Iterator;

import mpplayer.model.Marker;
import mpplayer.model.MarkerPosition;
import mpplayer.model.MarkerPositions;
import mpplayer.model.Markers;
import mpplayer.model.MarkersDocument;
import mpplayer.model.Player;
import mpplayer.model.PlayListDocument;
import mpplayer.model.RecentPlayList;
import mpplayer.model.RecentPlayLists;
import mpplayer.model.RecentPlayListsDocument;
import mpplayer.model.SettingsDocument;
import mpplayer.model.Track;
import mpplayer.model.Tracks;
import mpplayer.playlist.PlayListReader;
import mpplayer.resource.Resource;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolItem;

/**
 * The program: one main window whose Frame shows the commands, the markers, the play controls and
 * the play list. Main is the listener of every Command, so its onTool..., onToolDropDown... and
 * onUpdateToolUI... methods are the commands' handlers.
 */
public class Main {

	/**
	 * Names of files inside the plug-in's state folder, resolved by getDataFile; the settings file
	 * name comes from SettingsDocument.
	 */
	public static final String MARKERS_FILE = "markers.xml";
	public static final String RECENT_PLAY_LISTS_FILE = "recentPlayLists.xml";

	/** Refresh period of the tools, the scale and the focus, in ms. */
	public static final int TIMER_INTERVAL = 200;

	/** Back and forward move by this many seconds. */
	public static final float STEP = 5;

	/** Timer ticks without a mouse move before the commands table takes the focus back. */
	public static final int MOUSE_SLEEP_TICKS = 10;

	/**
	 * Set by the constructor, so getInstance answers null before the first Main exists and the
	 * latest one afterwards; ExternalPlayerContentProvider reads the settings through it.
	 */
	private static Main _instance;

	private SettingsDocument _settings;
	private MarkersDocument _markers;
	private RecentPlayListsDocument _recentPlayLists;
	/**
	 * An empty list that was never saved, until setPlayList replaces the whole document when a
	 * list is opened.
	 */
	private PlayListDocument _playList = PlayListDocument.create();
	/**
	 * Index into getTracks() of the loaded track, -1 when none; createFrame, setPlayList, a failed
	 * load and removing all tracks reset it, and removing selected tracks shifts it.
	 */
	private int _trackIndex = -1;
	/**
	 * The value 0 to 9 of the last digit key, used by onToolJumpToMarker as a marker index.
	 */
	private int _markerNr;
	private MyJoystick _joy;
	/**
	 * The MouseMove filter resets this count to 0 and onTimer advances it once per tick.
	 */
	private final MouseSleepCounter _mouseSleepCounter = new MouseSleepCounter(MOUSE_SLEEP_TICKS);
	private Shell _shell;
	/**
	 * Replaced by createFrame whenever the player changes; getPlayer reads the player from it.
	 */
	private Frame _frame;

	public static void main(String[] args) {
		final Display display = Display.getDefault();
		final Main main = new Main();
		// The loop catches a RuntimeException from any handler and shows it, so one failing
		// command does not end the program; the display is disposed only after the shell is
		// closed.
		final Shell shell = main.open(display);
		while (!shell.isDisposed()) {
			try {
				if (!display.readAndDispatch()) {
					display.sleep();
				}
			} catch (RuntimeException e) {
				main.showError(e);
			}
		}
		display.dispose();
	}

	public static Main getInstance() {
		return _instance;
	}

	/**
	 * Reads the settings, markers and recent play lists kept in the plug-in's state folder, and
	 * creates the settings with their defaults on the first start.
	 */
	public Main() {
		// Set before anything is loaded, so getInstance answers this object from here on.
		_instance = this;
		final File settingsFile = getDataFile(SettingsDocument.SETTINGS_FILE);
		if (settingsFile.exists()) {
			_settings = SettingsDocument.load(settingsFile);
		} else {
			// On the first start the defaults are written at once, so the file exists on the next
			// start.
			_settings = SettingsDocument.create();
			saveSettings();
		}
		final File markersFile = getDataFile(MARKERS_FILE);
		// A missing markers file gives an empty document, written only when saveMarkers runs.
		_markers = markersFile.exists() ? MarkersDocument.load(markersFile) : MarkersDocument.create();
		final File recentFile = getDataFile(RECENT_PLAY_LISTS_FILE);
		if (recentFile.exists()) {
			_recentPlayLists = RecentPlayListsDocument.load(recentFile);
		} else {
			_recentPlayLists = RecentPlayListsDocument.create();
			// A new document is given its own file, so the save() in addRecentPlayList can be
			// called without a path.
			_recentPlayLists.file.set(recentFile);
		}
		// From here on every command invocation and tool update calls back into this object.
		Command.setListener(this);
	}

	public static File getDataFile(String name) {
		// Depends on MpplayerPlugin.getDefault, which stays null until the platform has created
		// the activator.
		return new File(MpplayerPlugin.getDefault().getStateLocation().toFile(), name);
	}

	/**
	 * Builds and opens the main window, starts the joystick and the refresh timer.
	 */
	public Shell open(final Display display) {
		final Shell shell = new Shell(display);
		_shell = shell;
		shell.setText(PlayListReader.mppp.getTitle());
		shell.setImage(Resource.main.createImage());
		shell.setLayout(new FillLayout());
		// _shell must be set above first, because the Frame is built as a child of it.
		createFrame();
		// The filter sees every key of the display before any widget does; isMainWindowEvent keeps
		// keys typed in dialogs such as the settings wizard from running commands.
		display.addFilter(SWT.KeyDown, new Listener() {
			public void handleEvent(Event e) {
				if (isMainWindowEvent(e)) {
					onKey(e);
				}
			}
		});
		display.addFilter(SWT.MouseMove, new Listener() {
			public void handleEvent(Event e) {
				// Any mouse move on the display restarts the idle count.
				_mouseSleepCounter.set(new Integer(0));
			}
		});
		getJoy().install(shell);
		shell.setSize(720, 600);
		shell.open();
		// timerExec fires once, so the runnable schedules itself again after each run; once the
		// shell is disposed it stops rescheduling and the chain ends.
		display.timerExec(TIMER_INTERVAL, new Runnable() {
			public void run() {
				if (!shell.isDisposed()) {
					onTimer();
					display.timerExec(TIMER_INTERVAL, this);
				}
			}
		});
		return shell;
	}

	private boolean isMainWindowEvent(Event e) {
		// The event's widget may be a non-Control item or already disposed; both cases are
		// rejected before getShell is called.
		return e.widget instanceof Control && !e.widget.isDisposed() && ((Control) e.widget).getShell() == _shell;
	}

	/**
	 * (Re)creates the window content, which embeds the active player.
	 */
	protected void createFrame() {
		// The old frame is disposed before the new one is built in the same shell.
		if (null != _frame) {
			_frame.dispose();
		}
		final Frame frame = new Frame(this, _shell, SWT.NONE);
		_frame = frame;
		frame._commandsTable.setContentProvider(new CommandsTableContentProvider());
		frame._commandsTable.setLabelProvider(new CommandsTableLabelProvider());
		frame._markersTable.setContentProvider(new MarkersTableContentProvider());
		frame._markersTable.setLabelProvider(new MarkersTableLabelProvider());
		frame._playListTable.setContentProvider(new PlayListTableContentProvider());
		frame._playListTable.setLabelProvider(new PlayListTableLabelProvider());
		frame._playListTable.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				// A double-click on an empty area yields no element and is ignored; otherwise the
				// clicked track's index in the current list is loaded.
				final Track track = (Track) ((IStructuredSelection) event.getSelection()).getFirstElement();
				if (null != track) {
					loadTrack(getTracks().indexOf(track));
				}
			}
		});
		frame._scale.setContentProvider(new ScaleContentProvider());
		frame._scale.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				onScaleSelected(e);
			}
		});
		// When the frame has no player, no end-of-media listener is added and isTrackLoaded stays
		// false.
		if (null != frame._player) {
			frame._player.addPlayerListener(new IPlayerListener() {
				public void onMediaEnded() {
					Main.this.onMediaEnded();
				}
			});
		}
		// The new frame's player has nothing loaded, so the index is reset to match, and
		// refreshMarkers below then empties the markers table and the scale.
		_trackIndex = -1;
		// Runs after the Frame has created the tools, so the key and info texts reach the
		// tooltips.
		setKeyInfos();
		frame._commandsTable.setInput(this);
		frame._playListTable.setInput(_playList);
		frame._playListLabel.setText(getPlayListName());
		refreshMarkers();
		_shell.layout(true, true);
	}

	/**
	 * Gives every command its key and info text from the messages. The tools exist by now, so the
	 * tooltips read "Info (key)".
	 */
	protected void setKeyInfos() {
		for (Iterator all = Command.getAll().iterator(); all.hasNext();) {
			final Command cmd = (Command) all.next();
			final String prefix = "Command." + cmd.getName(); //$NON-NLS-1$
			// The key is the first character of the command's .key message.
			cmd.setKeyInfo(Message.getString(prefix + ".key").charAt(0), Message.getString(prefix + ".info")); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Space plays, Backspace goes back to the last marker, Home goes home and a digit jumps to the
	 * marker of that Nr; any other key runs the command it belongs to.
	 */
	protected void onKey(Event e) {
		Command cmd = null;
		// Special keys are checked first, then digits, so a digit never reaches the search below;
		// for example '3' sets _markerNr to 3 and jumps to the marker at index 3.
		if (SWT.BS == e.keyCode) {
			cmd = Command.backToLastMarker;
		} else if (SWT.HOME == e.keyCode) {
			cmd = Command.home;
		} else if (' ' == e.character) {
			cmd = Command.play;
		} else if (Character.isDigit(e.character)) {
			_markerNr = e.character - '0';
			cmd = Command.jumpToMarker;
		} else if (0 != e.character) {
			// The first command whose key matches wins, and jumpToMarker is skipped so that it
			// only runs through a digit that sets _markerNr.
			for (Iterator all = Command.getAll().iterator(); all.hasNext() && null == cmd;) {
				final Command c = (Command) all.next();
				if (!c.isJumpToMarker() && c.getKey() == e.character) {
					cmd = c;
				}
			}
		}
		if (null != cmd) {
			// Clearing doit consumes the key, so the focused widget, such as a table, does not
			// also act on it.
			e.doit = false;
			runCommand(cmd);
		}
	}

	/**
	 * Runs a command as its tool would; a failure is shown to the user.
	 */
	public void runCommand(Command cmd) {
		try {
			cmd.invoke(false);
		} catch (RuntimeException e) {
			showError(e);
		}
	}

	public void showError(Throwable t) {
		final Throwable root = XThrowable.findRootCause(t);
		// Shows the root cause's message, or its toString when it has none.
		final String text = null != root.getMessage() ? root.getMessage() : root.toString();
		MessageDialog.openError(_shell, PlayListReader.mppp.getTitle(), text);
	}

	protected void onTimer() {
		// Polls every handler's enabled and image state on each tick instead of reacting to
		// events.
		Command.updateAllToolsUI();
		final IPlayer player = getPlayer();
		if (isTrackLoaded()) {
			// The max is set again on each tick so that the scale follows the player's duration;
			// the casts drop fractions, so a position of 12.8 s shows as 12.
			_frame._scale.setMax((int) player.getCurrentMediaDuration());
			_frame._scale.setSelection((int) player.getPlayPosition());
		}
		_mouseSleepCounter.next();
		// The focus moves only when the setting is on, the mouse has rested for MOUSE_SLEEP_TICKS
		// ticks (10 × 200 ms, about 2 s), and the main window is active, so dialogs keep their
		// focus.
		if (_settings.getAutoCommandFocus() && _mouseSleepCounter.isReached() && _shell.getDisplay().getActiveShell() == _shell) {
			final Control table = _frame._commandsTable.getControl();
			if (!table.isFocusControl()) {
				table.setFocus();
			}
		}
	}

	// settings ------------------------------------------------------------------------------

	public SettingsDocument getSettings() {
		return _settings;
	}

	public void setSettings(SettingsDocument settings) {
		_settings = settings;
	}

	public void saveSettings() {
		_settings.save(getDataFile(SettingsDocument.SETTINGS_FILE));
	}

	private SettingsDocument copySettings() {
		// A deep copy made through an XML round trip, so a wizard can edit it and be cancelled
		// without touching _settings.
		return new SettingsDocument(new XmlNode(_settings.getDelegate().toXml(), true));
	}

	// joystick ------------------------------------------------------------------------------

	/**
	 * The main window's joystick, built once from the settings.
	 */
	public MyJoystick getJoy() {
		if (null == _joy) {
			// Interval and speed are read once here; onToolJoystickSettings pushes later changes
			// into the same object.
			_joy = new MyJoystick(_settings.getJoystickInterval(), _settings.getJoystickSpeed()) {
				public void onJoystick(JoystickDirection direction) {
					Main.this.onJoystick(direction);
				}
			};
			_joy.setEnabled(_settings.getJoystickEnabled());
		}
		return _joy;
	}

	/**
	 * Runs the command the settings map to the direction, as if its key was pressed.
	 */
	protected void onJoystick(JoystickDirection dir) {
		final Command cmd;
		if (dir.isRight()) {
			cmd = _settings.getJoystickRightCommand();
		} else if (dir.isLeft()) {
			cmd = _settings.getJoystickLeftCommand();
		} else if (dir.isUp()) {
			cmd = _settings.getJoystickUpCommand();
		} else {
			// Any direction that is not right, left or up maps to the down command.
			cmd = _settings.getJoystickDownCommand();
		}
		// Goes through runCommand so that a failure is shown instead of escaping the joystick
		// callback.
		runCommand(cmd);
	}

	public void onToolJoystickSettings() {
		// The wizard edits a copy; on OK the copy becomes the settings, is saved and reconfigures
		// the joystick, and on cancel it is dropped.
		final SettingsDocument settings = copySettings();
		final XWizardDialog dialog = new XWizardDialog(_shell, new SettingsWizard(settings));
		if (Window.OK == dialog.open()) {
			setSettings(settings);
			saveSettings();
			final MyJoystick joy = getJoy();
			joy.setInterval(settings.getJoystickInterval());
			joy.setSpeed(settings.getJoystickSpeed());
			joy.setEnabled(settings.getJoystickEnabled());
		}
	}

	// window --------------------------------------------------------------------------------

	public void onToolQuit() {
		_shell.close();
	}

	public void onToolAbout() {
		MessageDialog.openInformation(_shell, Message.getString("Main.about.title"), Message.getString("Main.about.text")); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void onToolAutoCommandFocus() {
		_settings.setAutoCommandFocus(!_settings.getAutoCommandFocus());
		saveSettings();
	}

	public void onUpdateToolUIAutoCommandFocus(UpdateCmdUi ui) {
		ui.setChecked(_settings.getAutoCommandFocus());
	}

	public Frame getFrame() {
		return _frame;
	}

	// player --------------------------------------------------------------------------------

	public IPlayer getPlayer() {
		return _frame._player;
	}

	public boolean isTrackLoaded() {
		// Both conditions are needed, since a frame can exist without a player.
		return null != getPlayer() && -1 != _trackIndex;
	}

	public int getTrackIndex() {
		return _trackIndex;
	}

	/**
	 * Loads the track of the play list at index into the player and plays it. A track the player
	 * cannot load is reported to the user.
	 */
	public void loadTrack(int index) {
		final Track track = getTracks().get(index);
		// The index is set before the load, so a failure can reset it to -1, which disables the
		// track tools.
		_trackIndex = index;
		// Selecting the row shows in the play list which track is playing.
		_frame._playListTable.setSelection(new StructuredSelection(track));
		try {
			getPlayer().load(track.file.get());
			getPlayer().play();
			_frame._scale.setMax((int) getPlayer().getCurrentMediaDuration());
		} catch (RuntimeException e) {
			_trackIndex = -1;
			showError(e);
		}
		// Runs on success and on failure, showing the new track's markers or none.
		refreshMarkers();
	}

	protected void onMediaEnded() {
		// Advances to the following track; after the last one the finished track stays loaded.
		if (hasNextTrack()) {
			loadTrack(_trackIndex + 1);
		}
	}

	/**
	 * Toggles play and pause of the loaded track; without one, loads the selected track, or the
	 * first.
	 */
	public void onToolPlay() {
		if (!isTrackLoaded()) {
			final Track selected = (Track) ((IStructuredSelection) _frame._playListTable.getSelection()).getFirstElement();
			// Without a selection the first track is loaded; the tool is only enabled when the
			// list has tracks.
			loadTrack(null != selected ? getTracks().indexOf(selected) : 0);
		} else if (getPlayer().getPlayState().isPlaying()) {
			getPlayer().pause();
		} else {
			getPlayer().play();
		}
	}

	public void onUpdateToolUIPlay(UpdateCmdUi ui) {
		final boolean playing = isTrackLoaded() && getPlayer().getPlayState().isPlaying();
		// Enabled with a loaded track, or with a player and at least one track that could be
		// loaded.
		ui.setEnabled(isTrackLoaded() || (null != getPlayer() && !getTracks().isEmpty()));
		// Shows the command's second image while playing and its first otherwise.
		ui.setImage(playing ? Command.play.getImage2() : Command.play.getImage());
	}

	public void onToolStop() {
		getPlayer().stop();
	}

	public void onUpdateToolUIStop(UpdateCmdUi ui) {
		ui.setEnabled(isTrackLoaded());
	}

	public void onToolBack() {
		// Moves by STEP seconds; at 3.2 s, Back asks for -1.8, which seek clamps to 0.
		seek(getPlayer().getPlayPosition() - STEP);
	}

	public void onUpdateToolUIBack(UpdateCmdUi ui) {
		ui.setEnabled(isTrackLoaded());
	}

	public void onToolForward() {
		seek(getPlayer().getPlayPosition() + STEP);
	}

	public void onUpdateToolUIForward(UpdateCmdUi ui) {
		ui.setEnabled(isTrackLoaded());
	}

	public void onToolHome() {
		seek(0);
	}

	public void onUpdateToolUIHome(UpdateCmdUi ui) {
		ui.setEnabled(isTrackLoaded());
	}

	public void seek(float position) {
		// Only the lower bound is clamped; the upper bound is left to the player. The scale is
		// updated at once rather than on the next tick.
		getPlayer().setCurrentPlayPosition(Math.max(0, position));
		_frame._scale.setSelection((int) getPlayer().getPlayPosition());
	}

	public boolean hasNextTrack() {
		// With 5 tracks and index 4, 4 + 1 < 5 is false, so there is no next track.
		return isTrackLoaded() && _trackIndex + 1 < getTracks().size();
	}

	public void onToolNextTrack() {
		// The tool is enabled only when hasNextTrack holds, which keeps the index in range.
		loadTrack(_trackIndex + 1);
	}

	public void onUpdateToolUINextTrack(UpdateCmdUi ui) {
		ui.setEnabled(hasNextTrack());
	}

	public void onToolPreviousTrack() {
		loadTrack(_trackIndex - 1);
	}

	public void onUpdateToolUIPreviousTrack(UpdateCmdUi ui) {
		// The first track (index 0) has no previous track.
		ui.setEnabled(isTrackLoaded() && _trackIndex > 0);
	}

	/**
	 * A click on the scale's body seeks there; a click on its header seeks to the marker near it.
	 */
	protected void onScaleSelected(SelectionEvent e) {
		if (isTrackLoaded()) {
			// The event carries the clicked value as an Integer; detail 0 marks the scale's body
			// and any other value its header.
			final int selection = ((Integer) e.data).intValue();
			if (0 == e.detail) {
				seek(selection);
			} else {
				// markerAtSelection gives -1 when no marker is near the click, and then nothing
				// happens.
				final int i = _frame._scale.markerAtSelection(selection);
				if (-1 != i) {
					seek(getMarkerPositions().get(i).getValue());
				}
			}
		}
	}

	// choose player -------------------------------------------------------------------------

	public void onToolChoosePlayer() {
		final SettingsDocument settings = copySettings();
		final Display display = _shell.getDisplay();
		final PlayerSelectionWizard wizard = new PlayerSelectionWizard(settings) {
			public void doFinish(IProgressMonitor pm) {
				// syncExec reads the wizard page on the display's thread, as SWT widgets require,
				// and the one-element array carries the result out of the runnable.
				final Player[] selected = new Player[1];
				display.syncExec(new Runnable() {
					public void run() {
						selected[0] = getPage().getSelectedPlayer();
					}
				});
				// The choice is saved inside doFinish; on OK, createFrame below embeds the newly
				// active player.
				settings.getPlayers().setActivePlayer(selected[0]);
				Main.this.setSettings(settings);
				Main.this.saveSettings();
			}
		};
		if (Window.OK == new XWizardDialog(_shell, wizard).open()) {
			createFrame();
		}
	}

	/**
	 * The arrow offers every player; choosing an available one makes it active.
	 */
	public void onToolDropDownChoosePlayer() {
		showDropDown(Command.choosePlayer, createPlayersMenu());
	}

	public Menu createPlayersMenu() {
		final Menu menu = new Menu(_shell, SWT.POP_UP);
		final Player[] players = _settings.getPlayers().toArray();
		for (int i = 0; i < players.length; i++) {
			final Player player = players[i];
			final MenuItem item = new MenuItem(menu, SWT.PUSH);
			item.setText(player.toExternalPlayer().getTitle());
			item.setImage(player.toExternalPlayer().getImage());
			// Players that are not available are listed but disabled.
			item.setEnabled(player.getPlayerAvailableState().isAvailable());
			item.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// Changes the live settings directly, with no wizard copy, then saves them and
					// rebuilds the frame around the chosen player.
					_settings.getPlayers().setActivePlayer(player);
					saveSettings();
					createFrame();
				}
			});
		}
		return menu;
	}

	public void onUpdateToolUIChoosePlayer(UpdateCmdUi ui) {
		final Player active = _settings.getPlayers().getActivePlayer();
		// Without an active player the tool shows the discover image.
		ui.setImage(null != active ? active.toExternalPlayer().getImage() : ExternalPlayer.getImageDiscover());
	}

	private void showDropDown(Command cmd, Menu menu) {
		final ToolItem tool = cmd.getTool();
		final Rectangle b = tool.getBounds();
		// The menu opens below the tool's lower-left corner, converted from toolbar to display
		// coordinates.
		menu.setLocation(tool.getParent().toDisplay(b.x, b.y + b.height));
		menu.setVisible(true);
	}

	// play list -----------------------------------------------------------------------------

	public PlayListDocument getPlayList() {
		return _playList;
	}

	public Tracks getTracks() {
		return _playList.tracks.get();
	}

	private String getPlayListName() {
		// A list never saved or opened from a file shows an empty label.
		return _playList.file.isSet() ? _playList.file.get().getName() : ""; //$NON-NLS-1$
	}

	public void refreshPlayList() {
		_frame._playListTable.refresh();
		_frame._playListLabel.setText(getPlayListName());
	}

	private Tracks getSelectedTracks() {
		// Wraps the table's current selection, in selection order, as a Tracks list.
		return new Tracks(((IStructuredSelection) _frame._playListTable.getSelection()).toList());
	}

	public void onToolPlayListOpen() {
		final int n = PlayListReader.getAll().size();
		final String[] filters = new String[n];
		final String[] names = new String[n];
		// Filters and names are parallel arrays in the readers' order, so entry i of both belongs
		// to reader i.
		for (int i = 0; i < n; i++) {
			final PlayListReader reader = (PlayListReader) PlayListReader.getAll().get(i);
			filters[i] = reader.getFilter();
			names[i] = reader.getFilterName();
		}
		final String name = XFileDialog.openFileDialog(_shell, _playList.file.get(), SWT.OPEN, filters, names);
		if (null != name) {
			openPlayList(new File(name));
		}
	}

	/**
	 * Reads the play list with the reader of its extension and remembers it as the most recent.
	 */
	public void openPlayList(File file) {
		final PlayListReader reader = PlayListReader.parse(file);
		// An unknown file type is reported and the current list is kept.
		if (null == reader) {
			showError(new MpplayerException(Message.getString("Main.unknownPlayList", file.getName()))); //$NON-NLS-1$
		} else {
			final PlayListDocument playList = reader.create(file);
			// The file is recorded so that the label shows its name.
			playList.file.set(file);
			setPlayList(playList);
			addRecentPlayList(file);
		}
	}

	protected void setPlayList(PlayListDocument playList) {
		// The old track is stopped before the list it belongs to is replaced.
		if (isTrackLoaded()) {
			getPlayer().stop();
		}
		_playList = playList;
		_trackIndex = -1;
		_frame._playListTable.setInput(playList);
		refreshPlayList();
		refreshMarkers();
	}

	/**
	 * Recent play lists are kept oldest first, without duplicates; the drop-down lists them
	 * newest first.
	 */
	protected void addRecentPlayList(File file) {
		final String path = file.getAbsolutePath();
		// An earlier entry with the same path is removed and the path is appended, so reopening b
		// in [a, b, c] gives [a, c, b].
		for (RecentPlayLists.Iterator all = getRecentPlayLists().iterator(); all.hasNext();) {
			final RecentPlayList recent = all.next();
			if (path.equals(recent.value.get())) {
				recent.remove();
			}
		}
		_recentPlayLists.addRecentPlayList().value.set(path);
		_recentPlayLists.save();
	}

	public RecentPlayLists getRecentPlayLists() {
		return _recentPlayLists.recentPlayLists.get();
	}

	public void onToolDropDownPlayListOpen() {
		showDropDown(Command.playListOpen, createRecentPlayListsMenu());
	}

	public Menu createRecentPlayListsMenu() {
		final Menu menu = new Menu(_shell, SWT.POP_UP);
		final RecentPlayLists recent = getRecentPlayLists();
		// Walks the list backwards so that the newest entry comes first.
		for (int i = recent.size() - 1; i >= 0; i--) {
			final File file = new File(recent.get(i).value.get());
			final MenuItem item = new MenuItem(menu, SWT.PUSH);
			item.setText(file.getPath());
			item.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					// The file is checked when clicked; a missing file is reported and stays in
					// the list.
					if (file.exists()) {
						openPlayList(file);
					} else {
						showError(new MpplayerException(Message.getString("Main.playListNotFound", file.getPath()))); //$NON-NLS-1$
					}
				}
			});
		}
		return menu;
	}

	public void onToolPlayListSaveAs() {
		final FileDialog dialog = new FileDialog(_shell, SWT.SAVE);
		dialog.setFilterExtensions(new String[] { PlayListReader.mppp.getFilter() });
		dialog.setFilterNames(new String[] { PlayListReader.mppp.getFilterName() });
		dialog.setOverwrite(true);
		final String name = dialog.open();
		if (null != name) {
			// The extension is appended when the typed name lacks it.
			savePlayList(new File(name.endsWith(PlayListReader.mppp.getExtension()) ? name : name + PlayListReader.mppp.getExtension()));
		}
	}

	public void savePlayList(File file) {
		_playList.save(file);
		refreshPlayList();
		addRecentPlayList(file);
	}

	public void onToolPlayListAddTracks() {
		final FileDialog dialog = new FileDialog(_shell, SWT.OPEN | SWT.MULTI);
		if (null != dialog.open()) {
			final String[] names = dialog.getFileNames();
			final File[] files = new File[names.length];
			for (int i = 0; i < names.length; i++) {
				// Each chosen name is joined with the folder the dialog ended in.
				files[i] = new File(dialog.getFilterPath(), names[i]);
			}
			addTracks(files);
		}
	}

	public void addTracks(File[] files) {
		for (int i = 0; i < files.length; i++) {
			final Track track = _playList.addTrack();
			track.file.set(files[i].getPath());
			// A new track's title is its file name.
			track.title.set(files[i].getName());
		}
		refreshPlayList();
	}

	/**
	 * The loaded track keeps its place unless it is removed itself.
	 */
	public void onToolPlayListRemoveTracks() {
		final Tracks selected = getSelectedTracks();
		// All indices are read before any removal. With track 5 loaded, removing rows 1 and 3
		// leaves it at 3; removing row 5 itself gives -1.
		int index = _trackIndex;
		for (Tracks.Iterator tracks = selected.iterator(); tracks.hasNext();) {
			final int i = getTracks().indexOf(tracks.next());
			if (i == index) {
				index = -1;
			} else if (i < index) {
				index--;
			}
		}
		// Removal runs only after all indices are known, since each removal shifts the rows after
		// it.
		for (int i = selected.size() - 1; i >= 0; i--) {
			selected.get(i).remove();
		}
		_trackIndex = index;
		refreshPlayList();
	}

	public void onUpdateToolUIPlayListRemoveTracks(UpdateCmdUi ui) {
		ui.setEnabled(!_frame._playListTable.getSelection().isEmpty());
	}

	public void onToolPlayListRemoveAllTracks() {
		for (Tracks.Iterator tracks = getTracks().iterator(); tracks.hasNext();) {
			tracks.next().remove();
		}
		// The player keeps its media, but with -1 the track tools are disabled.
		_trackIndex = -1;
		refreshPlayList();
	}

	public void onUpdateToolUIPlayListRemoveAllTracks(UpdateCmdUi ui) {
		ui.setEnabled(!getTracks().isEmpty());
	}

	// markers -------------------------------------------------------------------------------

	public MarkersDocument getMarkers() {
		return _markers;
	}

	/**
	 * The marker of the loaded track, created on request when it has none; null without a track.
	 */
	public Marker getMarker(boolean create) {
		Marker result = null;
		if (isTrackLoaded()) {
			// Markers are matched to a track by its file path, and the first match is used.
			final String file = getTracks().get(_trackIndex).file.get();
			for (Markers.Iterator markers = _markers.getMarkers().iterator(); markers.hasNext() && null == result;) {
				final Marker marker = markers.next();
				if (file.equals(marker.getFile())) {
					result = marker;
				}
			}
			if (null == result && create) {
				result = _markers.addMarker();
				result.setFile(file);
			}
		}
		return result;
	}

	public MarkerPositions getMarkerPositions() {
		final Marker marker = getMarker(false);
		// An empty MarkerPositions stands in when there is no marker, so callers can use size and
		// isEmpty without a null check.
		return null != marker ? marker.getPositions() : new MarkerPositions();
	}

	protected void saveMarkers() {
		// Each marker change is written at once and then shown in the table and on the scale.
		_markers.save(getDataFile(MARKERS_FILE));
		refreshMarkers();
	}

	protected void refreshMarkers() {
		final Marker marker = getMarker(false);
		// A null marker empties both the table and the scale.
		_frame._markersTable.setInput(marker);
		_frame._scale.setInput(marker);
	}

	public void onToolAddMarker() {
		// Creates the track's marker if needed and records the current play position.
		getMarker(true).addPosition().setValue(getPlayer().getPlayPosition());
		saveMarkers();
	}

	public void onUpdateToolUIAddMarker(UpdateCmdUi ui) {
		ui.setEnabled(isTrackLoaded());
	}

	public void onToolRemoveMarker() {
		((MarkerPosition) ((IStructuredSelection) _frame._markersTable.getSelection()).getFirstElement()).remove();
		saveMarkers();
	}

	public void onUpdateToolUIRemoveMarker(UpdateCmdUi ui) {
		ui.setEnabled(!_frame._markersTable.getSelection().isEmpty());
	}

	public void onToolRemoveAllMarkers() {
		// Removes the whole marker of the loaded track, with all its positions.
		getMarker(false).remove();
		saveMarkers();
	}

	public void onUpdateToolUIRemoveAllMarkers(UpdateCmdUi ui) {
		ui.setEnabled(!getMarkerPositions().isEmpty());
	}

	/**
	 * Index of the last marker at or before the current position, -1 if there is none.
	 */
	protected int getLastMarkerIndex() {
		final MarkerPositions positions = getMarkerPositions();
		final float now = getPlayer().getPlayPosition();
		int result = -1;
		// The loop stops at the first position after now, so it assumes positions in ascending
		// order. With markers at 10, 30 and 60 and now at 45, the result is 1: back goes to 30,
		// previous to 10 and next to 60. Before the first marker it gives -1, so previous asks for
		// -2 and next for 0.
		for (int i = 0; i < positions.size() && positions.get(i).getValue() <= now; i++) {
			result = i;
		}
		return result;
	}

	protected void seekToMarker(int index) {
		final MarkerPositions positions = getMarkerPositions();
		// Indices out of range, such as -2 or a digit beyond the last marker, do nothing.
		if (index >= 0 && index < positions.size()) {
			seek(positions.get(index).getValue());
		}
	}

	public void onToolBackToLastMarker() {
		seekToMarker(getLastMarkerIndex());
	}

	public void onUpdateToolUIBackToLastMarker(UpdateCmdUi ui) {
		ui.setEnabled(!getMarkerPositions().isEmpty());
	}

	public void onToolPreviousMarker() {
		seekToMarker(getLastMarkerIndex() - 1);
	}

	public void onUpdateToolUIPreviousMarker(UpdateCmdUi ui) {
		ui.setEnabled(!getMarkerPositions().isEmpty());
	}

	public void onToolNextMarker() {
		seekToMarker(getLastMarkerIndex() + 1);
	}

	public void onUpdateToolUINextMarker(UpdateCmdUi ui) {
		ui.setEnabled(!getMarkerPositions().isEmpty());
	}

	/**
	 * Seeks to the marker whose Nr is the digit pressed last; a digit without a marker does
	 * nothing.
	 */
	public void onToolJumpToMarker() {
		// Needs a loaded track, because the digit keys reach this handler without the tool's
		// enabled check.
		if (isTrackLoaded()) {
			seekToMarker(_markerNr);
		}
	}
}
