/*
 * Checks the io helpers in a JUnit temporary folder: XFile writing, copying, reading, relative
 * paths, name splitting and visitor walks, FileSet's handling of equal files, the exceptions that
 * failures must raise, and that Io.copy passes every byte and closes the output.
 */
package com.drarotix.io;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IoTest {

    @Test
    void filesAreWrittenCopiedWalkedAndCollected(@TempDir Path dir) {
        File root = dir.toFile();
        File a = new File(XFile.createFolder(new File(root, "x/y")), "a.tar.gz");
        XFile.setContents(a, "sample text");
        File b = new File(root, "z/b.txt");
        XFile.copy(a, b);
        assertEquals("sample text", XFile.getContents(b));
        assertEquals("x/y/a.tar.gz", XFile.getPath(a, root));
        // With two dots the extension starts at the first dot and the local name ends at the last:
        // a.tar.gz gives tar.gz and a.tar.
        assertEquals("tar.gz", XFile.getExtension(a.getName()));
        assertEquals("a.tar", XFile.getLocalName(a.getName()));

        final Files found = new Files();
        XFile.accept(root, new IFileVisitor() {
            public boolean visit(File file, Object context) {
                if (file.isFile()) {
                    found.add(file);
                }
                // Returning false for folder z must keep the walk out of it, so only a is
                // collected.
                return !file.getName().equals("z");
            }
        });
        assertEquals(1, found.size());
        assertEquals(a, found.getFirst());
        // listFiles gives null, as File does when it cannot list a folder, and the walk must still
        // return true.
        File unlistable = new File(root, "x") {
            public File[] listFiles() {
                return null;
            }
        };
        assertTrue(XFile.accept(unlistable, (file, context) -> true));

        FileSet set = new FileSet();
        set.add(a);
        // A second File object for the same path counts as the same member, so the set keeps one
        // entry.
        set.add(new File(a.getPath()));
        assertEquals(1, set.size());
        assertTrue(set.contains(a));

        XFile.delete(b);
        assertFalse(b.exists());
    }

    @Test
    void failuresBecomeIoExceptions(@TempDir Path dir) {
        File missing = new File(dir.toFile(), "missing.txt");
        assertThrows(IoException.class, () -> XFile.getContents(missing));
        assertThrows(IoException.class, () -> XFile.copy(missing, new File(dir.toFile(), "c.txt")));
        CannotDeleteFileException e = assertThrows(CannotDeleteFileException.class, () -> XFile.delete(missing));
        assertTrue(e.getMessage().contains(missing.getAbsolutePath()));
    }

    @Test
    void streamIsCopiedAndClosed() {
        // An array lets the anonymous subclass record the close, since a captured local must be
        // effectively final.
        final boolean[] closed = new boolean[1];
        ByteArrayOutputStream out = new ByteArrayOutputStream() {
            public void close() {
                closed[0] = true;
            }
        };
        Io.copy(new ByteArrayInputStream(new byte[5000]), out);
        assertEquals(5000, out.size());
        assertTrue(closed[0]);
    }
}
