/*
 * Tests XCrc16 on a stream of the ASCII digits 1 to 9 and on a failing stream, and Javac on a good
 * and a bad source, once with a null compiler name and once with javac.
 */
package com.drarotix.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import com.drarotix.lang.Strings;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import sun.misc.CRC16;

class UtilTest {

    @Test
    void crc16OfAStream() {
        InputStream in = new ByteArrayInputStream("123456789".getBytes(StandardCharsets.US_ASCII));
        // String.valueOf gives decimal, so the checksum is expected back as a base-ten string.
        assertEquals(String.valueOf(0x31C3), XCrc16.getInputStreamCRC(new CRC16(), in));
    }

    @Test
    void crc16ReadFailureIsWrapped() {
        InputStream broken = new InputStream() {
            public int read() throws java.io.IOException {
                throw new java.io.IOException("gone");
            }
        };
        // The IOException from read must arrive wrapped in UtilException.
        assertThrows(UtilException.class, () -> XCrc16.getInputStreamCRC(new CRC16(), broken));
    }

    @Test
    void goodFileCompilesInProcessAndAsChildProcess(@TempDir Path dir) throws Exception {
        File good = write(dir, "Good.java", "public class Good {}\n");
        Strings args = new Strings();
        args.add("-d");
        args.add(dir.toString());
        Javac.compile(null, args, good);
        assertTrue(dir.resolve("Good.class").toFile().exists());
        // Deleting the class file lets the second assertion prove that the javac run wrote it
        // anew.
        Files.delete(dir.resolve("Good.class"));
        Javac.compile("javac", args, good);
        assertTrue(dir.resolve("Good.class").toFile().exists());
    }

    @Test
    void badFileGivesFileAndLine(@TempDir Path dir) throws Exception {
        File bad = write(dir, "Bad.java", "public class Bad {\n  int x = ;\n}\n");
        Strings args = new Strings();
        args.add("-d");
        args.add(dir.toString());
        for (String compiler : new String[] { null, "javac" }) {
            CompileException e = assertThrows(CompileException.class, () -> Javac.compile(compiler, args, bad));
            assertEquals(bad.getAbsolutePath(), e.getFile());
            assertEquals(2, e.getLine());
        }
    }

    private static File write(Path dir, String name, String source) throws Exception {
        return Files.writeString(dir.resolve(name), source).toFile();
    }
}
