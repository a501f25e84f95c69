/*
 * Wizard with a single settings page that holds the settings document given to its constructor.
 * The page is built the first time getPage is called, and addPages registers that same instance.
 * Finishing does nothing, because doFinish is empty.
 */
package mpplayer;

import mpplayer.model.SettingsDocument;

import org.eclipse.core.runtime.IProgressMonitor;

public class SettingsWizard extends Wizard
{
	public SettingsWizard(SettingsDocument settings)
	{
		super();

		setSettings(settings);

		setWindowTitle("Joystick Settings");
	}

	public void addPages()
	{
		super.addPages();

		addPage(getPage());
	}

	// lazy create Property
	private SettingsWizardPage _page;

	public SettingsWizardPage getPage()
	{
		try
		{
			if (_page == null)
			{
				_page = new SettingsWizardPage();
			}

			return _page;
		} catch (Throwable undeclared) {
			// Any throwable raised while building the page, checked or not, is rethrown as it is
			// and not wrapped.
			throw rethrow(undeclared);
		}
	}

	public void doFinish(IProgressMonitor pm)
	{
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
