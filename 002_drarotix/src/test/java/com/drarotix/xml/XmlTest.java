/*
 * Exercises XmlNode: building, saving and reloading a tree, path queries, the exceptions for
 * missing nodes and broken files, filtering with XmlNodes, keying with XmlIndex and moving
 * children between trees.
 */
package com.drarotix.xml;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class XmlTest {

    @Test
    void documentIsCreatedQueriedEditedSavedAndLoaded(@TempDir Path dir) {
        XmlNode root = new XmlNode("tracks");
        root.add("track").add("title").setValue("Blue Moon");
        root.add("track").add("title").setValue("So What");
        // get takes the first track, so Blue Moon is renamed, and getAll keeps document order, so
        // index 1 is the second track.
        root.get("track").get("title").setValue("Blue Moon (live)");
        root.getAll("track").get(1).setAttribute("id", "2");

        File file = dir.resolve("t.xml").toFile();
        root.save(file);
        XmlNode loaded = new XmlNode(file);

        assertEquals("tracks", loaded.getName());
        assertEquals(2, loaded.getAll("track").size());
        // Path indexes are 1-based: track[1] is the renamed first track.
        assertEquals("Blue Moon (live)", loaded.selectValue("track[1]/title"));
        assertEquals("So What", loaded.selectFirst("track[@id='2']").getValue("title"));
        // getIndex is 1-based too.
        assertEquals(2, loaded.getAll("track").get(1).getIndex());
        // The default is returned for an absent child, where get would throw.
        assertEquals("none", loaded.getValue("artist", "none"));
    }

    @Test
    void savedTextIsUtf8WhateverThePlatformCharset(@TempDir Path dir) throws Exception {
        Path source = Files.writeString(dir.resolve("Save.java"), "public class Save { public static void main(String[] a) {"
                + " com.drarotix.xml.XmlNode n = new com.drarotix.xml.XmlNode(\"t\"); n.add(\"title\").setValue(\"Gr\\u00fc\\u00dfe\");"
                + " n.save(new java.io.File(a[0])); } }");
        File file = dir.resolve("t.xml").toFile();
        // The child JVM is asked for ISO-8859-1 as its default charset, so reading back ü and ß
        // shows that save does not write in that default.
        Process save = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dfile.encoding=ISO-8859-1",
                "-cp", System.getProperty("java.class.path"), source.toString(), file.getPath()).inheritIO().start();
        assertEquals(0, save.waitFor());
        assertEquals("Gr\u00fc\u00dfe", new XmlNode(file).getValue("title"));
    }

    @Test
    void missingNodesAndBrokenFilesThrow(@TempDir Path dir) throws Exception {
        XmlNode root = new XmlNode("a");
        XmlNodeNotFoundException e = assertThrows(XmlNodeNotFoundException.class, () -> root.get("b"));
        assertEquals("'b' could not be found", e.getMessage());
        assertThrows(XmlNodeNotFoundException.class, () -> root.selectFirst("b/c"));
        // With a null default, selectFirst returns it instead of throwing.
        assertNull(root.selectFirst("b", null));

        File broken = dir.resolve("broken.xml").toFile();
        // <b> is never closed, so the parse must fail as XmlException.
        Files.writeString(broken.toPath(), "<a><b></a>");
        assertThrows(XmlException.class, () -> new XmlNode(broken));
    }

    @Test
    void nodesAreFilteredMovedAndIndexed() {
        // The true flag makes the string parse as XML text instead of naming a new element.
        XmlNode from = new XmlNode("<l><i><k>x</k></i><i><k>y</k></i><i/></l>", true);
        XmlNodes items = from.getAll("i");
        XmlNodes keyed = items.select(new XmlNodes.Filter() {
            public boolean matches(XmlNode item) {
                return item.has("k");
            }
        });
        assertEquals(2, keyed.size());

        XmlIndex index = new XmlIndex(keyed, "k");
        assertEquals(2, index.size());
        assertEquals(keyed.get(1), index.get("y"));
        assertThrows(RuntimeException.class, () -> index.getRequired("z"));

        XmlNode to = new XmlNode("l");
        // Children move rather than copy: to gets all three i, the empty one included, and from
        // keeps none.
        to.addChildren(from);
        assertEquals(3, to.getAll("i").size());
        assertTrue(from.getAll().isEmpty());
    }
}
