/*
 * Wizard page that lists the configured players in a two-column table and lets the user pick one.
 * Discover probes each player by creating it inside a zero-height frame. A player that can be
 * created is marked available; one that throws is marked not available. The settings are saved
 * only if some state changed. The page counts as complete only while the selected player is
 * available, and this is checked again after every selection change and every discovery.
 */
package mpplayer;

import com.drarotix.eclipse.ui.frame.WizardPageMainFrame;
import com.drarotix.eclipse.ui.model.ModelWizardPage;

import mpplayer.model.Player;
import mpplayer.model.PlayerAvailableState;
import mpplayer.model.Players;
import mpplayer.model.SettingsDocument;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class PlayerSelectionWizardPage extends ModelWizardPage
{

	public PlayerSelectionWizardPage() throws ClassNotFoundException
	{
		super(PlayerSelectionWizardPage.class.getName());

		setTitle("Embedded Player");
		setDescription("Select the Embedded Player you wish to use");
	}

	// ------------------------- UI Controls ----------------------------------

	public void createControl(Composite parent)
	{
		// The frame style is applied only after setControl, and the page is initialized last, once
		// every control exists.
		WizardPageMainFrame main = new WizardPageMainFrame(parent, SWT.NONE);
		main.setLayout(new GridLayout());

		Composite composite
			= new Composite(main, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		Label label = new Label(composite, SWT.NONE);
		label.setText("&Player");
		label.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL));

			// The table has no SWT.MULTI flag, so at most one row is selected; getSelectedPlayer
			// relies on this when it takes the first element.
			TableViewer tableViewer = new TableViewer(composite, SWT.BORDER | SWT.FULL_SELECTION);
			tableViewer.addDoubleClickListener(new IDoubleClickListener()
			{
				public void doubleClick(DoubleClickEvent e)
				{
					onPlayersTableDoubleClick();
				}
			});
			tableViewer.addSelectionChangedListener(new ISelectionChangedListener()
			{
				public void selectionChanged(SelectionChangedEvent e)
				{
					onPlayersTableSelectionChanged();
				}
			});
			_playersTable = tableViewer;
			tableViewer.setLabelProvider(new ExternalPlayerLabelProvider());
			tableViewer.setContentProvider(new ExternalPlayerContentProvider());

				Table table = tableViewer.getTable();
				table.setHeaderVisible(true);
				GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
				// Fixed height of 110 pixels; the table grows only horizontally.
				gridData.heightHint = 110;
				table.setLayoutData(gridData);
	
					// Column widths are 274 + 136 = 410 pixels in total.
					TableColumn tableColumn = new TableColumn(table, SWT.NONE);
					tableColumn.setWidth(274);
					tableColumn.setText("Name");
	
					tableColumn = new TableColumn(table, SWT.NONE);
					tableColumn.setWidth(136);
					tableColumn.setText("State");

			// hidden host for the players created during discovery
			Composite playerFrame = new Composite(composite, SWT.NONE);
			playerFrame.setLayout(new FillLayout());
			_playerFrame = playerFrame;
			gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
			// Zero height keeps players created during discovery out of view, while FillLayout
			// still gives them the frame's full width.
			gridData.heightHint = 0;
			playerFrame.setLayoutData(gridData);
		
			Button button = new Button(composite, SWT.NONE);
			button.addSelectionListener(new SelectionAdapter()
			{
				public void widgetSelected(SelectionEvent e)
				{
					onDiscover();
				}
			});
			// The button sits at the right end and is 90 pixels wide.
			gridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
			gridData.widthHint = 90;
			button.setLayoutData(gridData);
			button.setText("&Discover");
	
		setControl(main);

		main.applyFrameStyle();

		initPlayerSelectionWizardPage();
	}

	protected SettingsDocument getSettings()
	{
		// Works only while this page belongs to a PlayerSelectionWizard; any other wizard makes
		// the cast fail.
		return ((PlayerSelectionWizard)getWizard()).getSettings();
	}

	protected void initPlayerSelectionWizardPage()
	{
		// The input is set before any selection is made, so the rows already exist when the active
		// player is selected.
		_playersTable.setInput(new Object());

		Players players = getSettings().getPlayers();
		if (players.hasActivePlayer())
		{
			setSelectedPlayer(players.getActivePlayer());
		}
		// Calling the handler directly sets page completeness even when there is no active player
		// and nothing was selected.
		onPlayersTableSelectionChanged();
	}

	/**
	 * Double-click does nothing here; subclasses can override this hook.
	 */
	protected void onPlayersTableDoubleClick()
	{
	}

	/**
		The page is complete only when an available player is selected.
	*/

	public void onPlayersTableSelectionChanged()
	{
		// Example: with no selection the page is incomplete. A selected player whose state is not
		// available also leaves it incomplete.
		boolean ok = hasSelectedPlayer();
		if (ok)
		{
			Player player = getSelectedPlayer();
			ok = player.getPlayerAvailableState().isAvailable();
		}
		setPageComplete(ok);
	}

	public void onDiscover()
	{
		// showWhile runs the probe on the calling thread and shows a busy cursor, so the refresh
		// below sees every updated state.
		BusyIndicator.showWhile(getShell().getDisplay(), new Runnable()
		{ 
			public void run()
			{
				boolean stateChanged = false;

				SettingsDocument settings = getSettings();
				Players.Iterator players = settings.getPlayers().iterator();
				while (players.hasNext())
				{
					Player player = players.next();

					ExternalPlayer exPlayer = player.toExternalPlayer();
					PlayerAvailableState oldState = player.getPlayerAvailableState();
					PlayerAvailableState newState;
					try
					{
						// a player counts as available if it can be created
						IPlayer p = exPlayer.create(_playerFrame, SWT.BORDER);
						// The probe player and its frame are disposed at once; only the fact that
						// creation succeeded is kept.
						p.dispose();
						p.getFrame().dispose();
						newState = PlayerAvailableState.available; 
					} catch (Exception e) {
						newState = PlayerAvailableState.notAvailable;
					}
					player.setPlayerAvailableState(newState);
					// States are compared by reference. Example: three players where one goes from
					// available to not available give stateChanged true, and the settings are
					// saved once.
					if (oldState != newState)
					{
						stateChanged = true;
					}
				}

				if (stateChanged)
				{
					Main main = Main.getInstance();
					main.setSettings(settings);
					main.saveSettings();
				}
			}
		});
		
		// The selected player's state may have changed, so the table is redrawn and completeness
		// is computed again.
		_playersTable.refresh();
		onPlayersTableSelectionChanged();
	}

	// ---- table access -----------------------------------------------------

	protected void setSelectedPlayer(Player player)
	{
		_playersTable.setSelection(new StructuredSelection(player));
	}

	public Player getSelectedPlayer()
	{
		// Returns null when nothing is selected; hasSelectedPlayer depends on this.
		return (Player)((IStructuredSelection)_playersTable.getSelection()).getFirstElement();
	}

	public boolean hasSelectedPlayer()
	{
		if (getSelectedPlayer() != null)
		{
			return true;
		}
		return false;
	}

	public TableViewer _playersTable;
	private Composite _playerFrame;
}
