/*
 * Builds the main window's widget tree and keeps its tables, labels and scale in public fields for
 * other code to fill and read. A zero-height area at the top hosts the active external player's
 * frame. Below it, a vertical sash splits a commands and markers area from a play-controls and
 * playlist area. Each toolbar button is handed to a Command constant through setTool. init styles
 * the four section labels and hooks disposal, which releases the embedded player.
 */
package mpplayer;

import mpplayer.model.Players;
import mpplayer.widgets.Scale;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.custom.SashForm;
import org.eclipse.swt.custom.ViewForm;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public class Frame extends Composite {

	/**
	 * Child creation order matters: container uses a one-column GridLayout, so initPlayer must run
	 * before mainSash is created to place the hidden player frame above the sashes.
	 */
	public Frame(Main main, Composite parent, int style) {
		super(parent, style);
		_main = main;
		GridLayout glThis = new GridLayout();
		glThis.verticalSpacing = 2;
		glThis.marginWidth = 0;
		glThis.marginHeight = 0;
		glThis.horizontalSpacing = 2;
		setLayout(glThis);

		Composite container = new Composite(this, SWT.NONE);
		GridLayout containerLayout = new GridLayout();
		containerLayout.verticalSpacing = 0;
		containerLayout.marginWidth = 0;
		containerLayout.marginHeight = 0;
		containerLayout.horizontalSpacing = 0;
		container.setLayout(containerLayout);
		{
			// The container fills this whole composite, of which it is the only child.
			final GridData gridData = new GridData(GridData.FILL_BOTH);
			gridData.grabExcessHorizontalSpace = true;
			gridData.grabExcessVerticalSpace = true;
			container.setLayoutData(gridData);
		}

		initPlayer(container);

		final SashForm mainSash = new SashForm(container, SWT.VERTICAL);
		{
			final GridData gridData = new GridData(GridData.FILL_BOTH);
			mainSash.setLayoutData(gridData);
		}

		// SWT.NONE gives a horizontal sash, with the commands area on the left and markers on the
		// right.
		final SashForm topSash = new SashForm(mainSash, SWT.NONE);

		final ViewForm commandsMarkersViewForm = new ViewForm(topSash,
				SWT.NONE);

		_commandsMarkersViewForm = commandsMarkersViewForm;

		// Each ViewForm section follows one pattern: a CLabel title at top left, a ToolBar at top
		// right, and a table or scale as content.
		final CLabel commandsLabel = new CLabel(commandsMarkersViewForm,
				SWT.NONE);

		_commandsLabel = commandsLabel;

		commandsMarkersViewForm.setTopLeft(commandsLabel);
		commandsLabel.setText(Message.getString("Frame.commandsLabel.text")); //$NON-NLS-1$

		final ToolBar commandsToolBar = new ToolBar(commandsMarkersViewForm,
				SWT.NONE);
		commandsMarkersViewForm.setTopRight(commandsToolBar);

		// Items are created here without text or image; each is handed to its matching Command
		// constant by setTool.
		final ToolItem joystickSettingsTool = new ToolItem(commandsToolBar, SWT.PUSH);

		Command.joystickSettings.setTool(joystickSettingsTool);

		// SWT.CHECK makes this a toggle button whose pressed state stays between clicks.
		final ToolItem autoCommandFocusTool = new ToolItem(commandsToolBar, SWT.CHECK);

		Command.autoCommandFocus.setTool(autoCommandFocusTool);

		final ToolItem aboutTool = new ToolItem(commandsToolBar, SWT.PUSH);

		Command.about.setTool(aboutTool);

		// SWT.FULL_SELECTION highlights whole rows; without SWT.MULTI only one row can be selected
		// at a time.
		final TableViewer commandsTableViewer = new TableViewer(
				commandsMarkersViewForm, SWT.FULL_SELECTION);
		_commandsTable = commandsTableViewer;
		final Table commandsTable = commandsTableViewer.getTable();
		commandsTable.setHeaderVisible(true);

		final TableColumn keyColumn = new TableColumn(commandsTable, SWT.NONE);
		// Column widths are initial pixel sizes; columns stay resizable by the user.
		keyColumn.setWidth(70);
		keyColumn.setText(Message.getString("Frame.commandsTable.keyColumn.text")); //$NON-NLS-1$

		final TableColumn infoColumn = new TableColumn(commandsTable, SWT.NONE);
		infoColumn.setWidth(240);
		infoColumn.setText(Message.getString("Frame.commandsTable.infoColumn.text")); //$NON-NLS-1$
		commandsMarkersViewForm.setContent(commandsTable);

		final ViewForm markersViewForm = new ViewForm(topSash, SWT.NONE);

		final CLabel markersLabel = new CLabel(markersViewForm, SWT.NONE);

		_markersLabel = markersLabel;

		markersViewForm.setTopLeft(markersLabel);
		markersLabel.setText(Message.getString("Frame.markersLabel.text")); //$NON-NLS-1$

		final ToolBar markersToolBar = new ToolBar(markersViewForm, SWT.FLAT);
		markersViewForm.setTopRight(markersToolBar);

		final ToolItem addMarkerTool = new ToolItem(markersToolBar, SWT.PUSH);

		Command.addMarker.setTool(addMarkerTool);

		final ToolItem removeMarkerTool = new ToolItem(markersToolBar, SWT.PUSH);

		Command.removeMarker.setTool(removeMarkerTool);

		final ToolItem removeAllMarkersTool = new ToolItem(markersToolBar, SWT.PUSH);

		Command.removeAllMarkers.setTool(removeAllMarkersTool);

		final TableViewer markersTableViewer = new TableViewer(markersViewForm,
				SWT.FULL_SELECTION);
		_markersTable = markersTableViewer;
		final Table markersTable = markersTableViewer.getTable();
		markersTable.setHeaderVisible(true);

		final TableColumn nrColumn = new TableColumn(markersTable, SWT.NONE);
		nrColumn.setWidth(42);
		nrColumn.setText(Message.getString("Frame.markersTable.nrColumn.text")); //$NON-NLS-1$

		final TableColumn positionColumn = new TableColumn(markersTable, SWT.NONE);
		positionColumn.setWidth(100);
		positionColumn.setText(Message.getString("Frame.markersTable.positionColumn.text")); //$NON-NLS-1$
		markersViewForm.setContent(markersTable);

		// Gives commands 60 and markers 40 parts of the top sash width; the array needs exactly
		// one weight per child, two here.
		topSash.setWeights(new int[] { 60, 40 });

		final Composite bottomComposite = new Composite(mainSash, SWT.NONE);
		GridLayout bottomLayout = new GridLayout();
		bottomLayout.verticalSpacing = 0;
		bottomLayout.marginWidth = 0;
		bottomLayout.marginHeight = 0;
		bottomLayout.horizontalSpacing = 0;
		bottomComposite.setLayout(bottomLayout);

		final ViewForm playControlsViewForm = new ViewForm(bottomComposite,
				SWT.NONE);
		{
			// The play controls stretch only horizontally, which leaves the vertical space to the
			// playlist below, set to FILL_BOTH.
			final GridData gridData = new GridData(GridData.FILL_HORIZONTAL
					| GridData.HORIZONTAL_ALIGN_BEGINNING);
			playControlsViewForm.setLayoutData(gridData);
		}

		final CLabel playControlsLabel = new CLabel(playControlsViewForm,
				SWT.NONE);

		_playControlsLabel = playControlsLabel;

		playControlsViewForm.setTopLeft(playControlsLabel);
		playControlsLabel.setText(Message.getString("Frame.playControlsLabel.text")); //$NON-NLS-1$

		final ToolBar playControlsToolBar = new ToolBar(playControlsViewForm,
				SWT.FLAT);
		playControlsViewForm.setTopRight(playControlsToolBar);

		final ToolItem playTool = new ToolItem(playControlsToolBar, SWT.PUSH);

		Command.play.setTool(playTool);

		final ToolItem stopTool = new ToolItem(playControlsToolBar, SWT.PUSH);

		Command.stop.setTool(stopTool);

		final ToolItem backTool = new ToolItem(playControlsToolBar, SWT.PUSH);

		Command.back.setTool(backTool);

		final ToolItem forwardTool = new ToolItem(playControlsToolBar, SWT.PUSH);

		Command.forward.setTool(forwardTool);

		final ToolItem homeTool = new ToolItem(playControlsToolBar, SWT.PUSH);

		Command.home.setTool(homeTool);

		// Separators split the toolbar into playback, marker, track and player groups.
		final ToolItem markersSeparator = new ToolItem(playControlsToolBar, SWT.SEPARATOR);
		markersSeparator.setText(""); //$NON-NLS-1$

		final ToolItem backToLastMarkerTool = new ToolItem(playControlsToolBar, SWT.PUSH);

		Command.backToLastMarker.setTool(backToLastMarkerTool);

		final ToolItem previousMarkerTool = new ToolItem(playControlsToolBar, SWT.PUSH);

		Command.previousMarker.setTool(previousMarkerTool);

		final ToolItem nextMarkerTool = new ToolItem(playControlsToolBar, SWT.PUSH);

		Command.nextMarker.setTool(nextMarkerTool);

		final ToolItem tracksSeparator = new ToolItem(playControlsToolBar, SWT.SEPARATOR);
		tracksSeparator.setText(""); //$NON-NLS-1$

		final ToolItem previousTrackTool = new ToolItem(playControlsToolBar, SWT.PUSH);

		Command.previousTrack.setTool(previousTrackTool);

		final ToolItem nextTrackTool = new ToolItem(playControlsToolBar, SWT.PUSH);

		Command.nextTrack.setTool(nextTrackTool);

		final ToolItem playerSeparator = new ToolItem(playControlsToolBar, SWT.SEPARATOR);
		playerSeparator.setText(""); //$NON-NLS-1$

		// SWT.DROP_DOWN adds an arrow part beside the button; clicks on it arrive as selection
		// events with detail SWT.ARROW.
		final ToolItem choosePlayerTool = new ToolItem(playControlsToolBar, SWT.DROP_DOWN);

		Command.choosePlayer.setTool(choosePlayerTool);

		// The Scale is the play-controls content, shown under the title and toolbar row.
		final Scale scale = new Scale(playControlsViewForm, SWT.NONE);

		_scale = scale;

		playControlsViewForm.setContent(scale);

		final ViewForm playListViewForm = new ViewForm(bottomComposite, SWT.NONE);
		{
			final GridData gridData = new GridData(GridData.FILL_BOTH);
			playListViewForm.setLayoutData(gridData);
		}

		final CLabel playListLabel = new CLabel(playListViewForm, SWT.NONE);

		_playListLabel = playListLabel;

		playListViewForm.setTopLeft(playListLabel);
		playListLabel.setText(""); //$NON-NLS-1$

		// SWT.MULTI allows several tracks to be selected at once, unlike the commands and markers
		// tables.
		final TableViewer playListTableViewer = new TableViewer(playListViewForm,
				SWT.MULTI | SWT.FULL_SELECTION);
		_playListTable = playListTableViewer;
		final Table playListTable = playListTableViewer.getTable();
		playListTable.setHeaderVisible(true);

		final TableColumn playListNrColumn = new TableColumn(playListTable, SWT.NONE);
		playListNrColumn.setWidth(42);
		playListNrColumn.setText(Message.getString("Frame.playListTable.nrColumn.text")); //$NON-NLS-1$

		final TableColumn trackColumn = new TableColumn(playListTable, SWT.NONE);
		trackColumn.setWidth(505);
		trackColumn.setText(Message.getString("Frame.playListTable.trackColumn.text")); //$NON-NLS-1$
		playListViewForm.setContent(playListTable);

		final ToolBar playListToolBar = new ToolBar(playListViewForm,
				SWT.FLAT);
		playListViewForm.setTopRight(playListToolBar);

		final ToolItem playListOpenTool = new ToolItem(playListToolBar, SWT.DROP_DOWN);

		Command.playListOpen.setTool(playListOpenTool);

		final ToolItem playListSaveAsTool = new ToolItem(playListToolBar, SWT.PUSH);

		Command.playListSaveAs.setTool(playListSaveAsTool);

		final ToolItem playListAddTracksTool = new ToolItem(playListToolBar, SWT.PUSH);

		Command.playListAddTracks.setTool(playListAddTracksTool);

		final ToolItem playListRemoveTracksTool = new ToolItem(playListToolBar, SWT.PUSH);

		Command.playListRemoveTracks.setTool(playListRemoveTracksTool);

		final ToolItem playListRemoveAllTracksTool = new ToolItem(playListToolBar, SWT.PUSH);

		Command.playListRemoveAllTracks.setTool(playListRemoveAllTracksTool);

		// Splits the main sash height 45 to 55; this must follow the creation of both children,
		// because setWeights needs one weight per child.
		mainSash.setWeights(new int[] { 45, 55 });

		// init runs last because it reads the label fields assigned above; calling it earlier
		// would hit null labels.
		init();
	}

	/**
	 * Start and end colors of the gradient drawn behind each section label.
	 */
	public static final Color[] LABEL_BACKGROUND = { ColorConstants.titleBackground,
			ColorConstants.menuBackground };

	/**
	 * CLabel gradient percents take one entry fewer than the colors: 100 makes the fade from title
	 * to menu background span the full label width.
	 */
	public static final int[] LABEL_BACKGROUND_PERCENTS = { 100 };

	protected void init() {
		final CLabel[] labels = new CLabel[] {
			_commandsLabel,
			_markersLabel,
			_playControlsLabel,
			_playListLabel,
		};
		final int n = labels.length;
		for (int i = 0; i < n; i++) {
			final CLabel label = labels[i];
			label.setBackground(LABEL_BACKGROUND, LABEL_BACKGROUND_PERCENTS);
			label.setForeground(ColorConstants.titleForeground);
		}
		// The listener releases the player whenever this widget is disposed, including when a
		// parent's disposal cascades down without calling the dispose override.
		addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				onDispose();
			}
		});

	}

	protected void onDispose() {
		// _player is null when no player is active or its creation threw before assignment.
		if (null != _player) {
			_player.dispose();
		}
	}

	/**
	 * Creates the active external player inside parent and hides its frame. When there is no
	 * active player or any step throws, an empty Composite takes its place, so the layout keeps
	 * the same children.
	 */
	protected void initPlayer(Composite parent) {
		Composite frame = null;
		try {
			final Players players = Main.getInstance().getSettings().getPlayers();
			if (players.hasActivePlayer()) {
				final ExternalPlayer activePlayer = players.getActivePlayer().toExternalPlayer();
				IPlayer player = activePlayer.create(parent, SWT.NONE);
				_player = player;
				frame = player.getFrame();
			}
		} catch (Exception e) {
			// ignore
		}
		if (null == frame) {
			frame = new Composite(parent, SWT.NONE);
		}
		// heightHint 0 stops GridLayout from giving the frame any height while it stays in the
		// widget tree.
		GridData gd = new GridData();
		gd.heightHint = 0;
		frame.setLayoutData(gd);
		frame.setSize(0, 0);
	}

	/**
	 * super.dispose runs first, which fires the listener registered in init; onDispose is then
	 * called here as well.
	 */
	public void dispose() {
		super.dispose();
		onDispose();
	}

	/**
	 * The embedded player, or null; it is set only by initPlayer.
	 */
	public IPlayer _player;

	public TableViewer _playListTable;
	public TableViewer _commandsTable;
	public TableViewer _markersTable;
	public Scale _scale;
	public CLabel _commandsLabel;
	public CLabel _markersLabel;
	public CLabel _playControlsLabel;
	public CLabel _playListLabel;
	public ViewForm _commandsMarkersViewForm;

	/**
	 * The Main passed to the constructor; initPlayer reads settings through Main.getInstance()
	 * instead.
	 */
	public Main _main;

}
