/*
 * Builds SWT images from this resource's resolved URL through a JFace descriptor, optionally
 * caching them per resource in an ImageMap.
 */
package com.drarotix.eclipse.ui.resource;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

public abstract class UiResource extends com.drarotix.resource.Resource
{
protected UiResource()
{
}

public ImageDescriptor getImageDescriptor()
{
return ImageDescriptor.createFromURL(resolve());
}

public Image createImage()
{
return getImageDescriptor().createImage();
}

public Image createImage(ImageMap imageMap)
{
Image result;

// Uses containsKey rather than a null check, so a stored null is returned as it is.
if(imageMap.containsKey(this))
{
result = imageMap.get(this);
}
else
{
result = createImage();

imageMap.put(this, result);
}

return result;
}

}
