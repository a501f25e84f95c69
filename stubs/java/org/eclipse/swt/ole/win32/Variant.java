/*
 * Stand-in for SWT's Windows-only Variant: holds a String, a number or an OleAutomation.
 */
package org.eclipse.swt.ole.win32;

public class Variant {

    private final Object value;

    public Variant(String value) {
        this.value = value;
    }

    public Variant(float value) {
        this.value = Float.valueOf(value);
    }

    public Variant(int value) {
        this.value = Integer.valueOf(value);
    }

    public Variant(OleAutomation value) {
        this.value = value;
    }

    /**
     * Only casts a held number, while SWT's Variant converts other types too.
     */
    public int getInt() {
        return ((Number) value).intValue();
    }

    public float getFloat() {
        return ((Number) value).floatValue();
    }

    public OleAutomation getAutomation() {
        return (OleAutomation) value;
    }

    String getString() {
        return (String) value;
    }
}
