/*
 * Names an XmlNodeProperty "delegate", which PlayListDocument uses to hold its root node.
 */
package mpplayer.model;

import mpplayer.lang.XmlNodeProperty;

public class Delegate extends XmlNodeProperty {
    public Delegate() {
        super("delegate");
    }
}
