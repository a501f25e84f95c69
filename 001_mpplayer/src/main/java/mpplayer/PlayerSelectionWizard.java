/*
 * Wizard with a single player-selection page that holds the settings document; the page reads it
 * back through its wizard. The page is built the first time getPage is called, and addPages
 * registers that same instance. Subclasses decide what finishing does.
 */
package mpplayer;

import mpplayer.model.SettingsDocument;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class PlayerSelectionWizard extends Wizard
{
	public PlayerSelectionWizard(SettingsDocument settings)
	{
		super();

		setSettings(settings);

		setWindowTitle("Select / Discover Embedded Player");
	}

	public void addPages()
	{
		super.addPages();

		addPage(getPage());
	}

	public abstract void doFinish(IProgressMonitor pm);

	// lazy create Property
	private PlayerSelectionWizardPage _page;

	public PlayerSelectionWizardPage getPage()
	{
		try
		{
			if (_page == null)
			{
				_page = new PlayerSelectionWizardPage();
			}

			return _page;
		} catch (Throwable undeclared) {
			// The page constructor declares ClassNotFoundException, and rethrow passes it on
			// unwrapped, so getPage needs no throws clause.
			throw rethrow(undeclared);
		}
	}

	// ---- Model instance access -----------------------------------

	private SettingsDocument _settings;

	protected SettingsDocument getSettings()
	{
		return _settings;
	}

	protected void setSettings(SettingsDocument settings)
	{
		_settings = settings;
	}

	// rethrows a checked exception without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
