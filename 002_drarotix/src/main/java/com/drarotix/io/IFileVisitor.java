/*
 * Callback for XFile.accept's walk; returning false stops the walk there.
 */
package com.drarotix.io;

import java.io.File;

public interface IFileVisitor
{
    public boolean visit(File file, Object context);
} // end interface
