/*
 * Base wizard that gives every subclass the default_wiz resource image as its default page image.
 */
package mpplayer;

import mpplayer.resource.Resource;

public abstract class Wizard extends com.drarotix.eclipse.ui.wizard.Wizard {
	
	public Wizard() {		
		setDefaultPageImageDescriptor(Resource.default_wiz.getImageDescriptor());
	}
		
}
