/*
 * Checks the typed lists and maps of the lang package, StringNumberComparator, Range bounds and
 * Wildcard matching.
 */
package com.drarotix.lang;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import com.drarotix.util.Range;
import com.drarotix.util.StringNumberComparator;
import com.drarotix.util.Wildcard;

import org.junit.jupiter.api.Test;

class LangTest {

    @Test
    void typedListsSortAndConvert() {
        Objects objects = new Objects();
        objects.add("ccc");
        objects.add("a");
        objects.add("bb");
        objects.sort(new Objects.Comparator() {
            public int compare(Object o1, Object o2) {
                // Orders by length, so ccc, a, bb becomes a, bb, ccc.
                return ((String) o1).length() - ((String) o2).length();
            }
        });
        assertEquals("a", objects.get(0));
        assertEquals("ccc", objects.get(2));

        Strings strings = new Strings();
        strings.add("v10");
        strings.add("v9");
        strings.add("v9.1");
        strings.sort(new Strings.Comparator() {
            public int compare(String a, String b) {
                return new StringNumberComparator().compare(a, b);
            }
        });
        // Digit runs compare by value, so v9 comes before v10, which plain text order would put
        // first.
        assertEquals(Arrays.asList("v9", "v9.1", "v10"), Arrays.asList(strings.toArray()));

        // The runs are 1, 10 and 2, and 10 stays one number.
        Ints ints = StringNumberComparator.parseNumbers("v1.10-b2");
        assertEquals(3, ints.size());
        assertEquals(10, ints.get(1));

        String2Int map = new String2Int();
        // put returns the previous value, or 0 when there was none, the same 0 that get gives for
        // a missing key.
        assertEquals(0, map.put("a", 5));
        assertEquals(5, map.put("a", 6));
        assertEquals(0, map.get("missing"));
        assertThrows(RuntimeException.class, () -> map.getRequired("missing"));

        StringSet set = new StringSet();
        set.add("x");
        set.add("x");
        assertEquals(1, set.size());
    }

    @Test
    void rangesAndWildcards() {
        Range range = new Range(1, 10);
        assertTrue(range.isValid(1));
        assertTrue(range.isValid(10));
        assertFalse(range.isValid(11));
        // The false flags exclude both ends, leaving 2 to 9 valid.
        Range open = new Range(1, false, 10, false);
        assertFalse(open.isValid(1));
        assertTrue(open.isValid(2));
        assertFalse(open.isValid(10));

        assertTrue(new Wildcard("-abc?*cba-").matches("-abcAsdfcba-"));
        // Case is ignored here: *.WAV accepts take1.wav.
        assertTrue(new Wildcard("*.WAV").matches("take1.wav"));
        // ? needs one character, so in -abccba- it takes the c that cba- needs.
        assertFalse(new Wildcard("-abc?*cba-").matches("-abccba-"));
        assertFalse(new Wildcard("a?").matches("a"));
    }
}
