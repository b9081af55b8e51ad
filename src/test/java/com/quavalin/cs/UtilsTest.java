/*
 * Tests the helpers on utils against real inputs rather than mocks: a loopback HTTP server for
 * requestURL, in-memory streams for readString and writeString, and digests worked out separately
 * with MessageDigest for md5. Temporary files check getFileMD5, and a sample URL checks
 * getFileDirByUrl. heldOpen reads /proc/self/fd, so the file test relies on Linux.
 */
package com.quavalin.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.stream.Stream;

/** The network and digest helpers. */
public class UtilsTest {
    /**
     * JUnit makes a fresh folder before each test and deletes it afterwards, so files from one
     * test never reach another.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void requestUrlReadsTheBodyAndGivesNullForAnErrorStatus() throws IOException {
        // Port 0 lets the system pick a free port, which is read back when the base URL is built;
        // backlog 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Contexts match by path prefix, so "/conf/missing" also reaches this handler and gets a
        // 404 with the same body, which requestURL must then discard.
        server.createContext("/conf", exchange -> {
            // The body uses CRLF and has no final newline, yet the expected text has "\n" endings
            // and a trailing "\n", so the test pins a line-by-line rebuild.
            byte[] body = "{\"v\":1}\r\nline2".getBytes(StandardCharsets.UTF_8);
            int status = exchange.getRequestURI().getPath().equals("/conf") ? 200 : 404;
            // The length must be sent before the body is written, and it must match the byte count
            // exactly.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertEquals("{\"v\":1}\nline2\n", utils.requestURL(base + "/conf"));
            assertNull(utils.requestURL(base + "/conf/missing"));
        } finally {
            // Stopping in finally frees the port and the server thread even when an assertion
            // fails.
            server.stop(0);
        }
    }

    @Test
    public void readStringGivesEmptyForEmptyInputAndWriteStringClosesTheStream() {
        assertEquals("", utils.readString(new ByteArrayInputStream(new byte[0])));
        // A one-element array lets the anonymous class record the close, because it can capture
        // only effectively final locals.
        boolean[] closed = {false};
        ByteArrayOutputStream out = new ByteArrayOutputStream() {
            @Override
            public void close() {
                closed[0] = true;
            }
        };
        utils.writeString("ver=51", out);
        assertEquals("ver=51", out.toString());
        assertTrue(closed[0]);
    }

    @Test
    public void md5IsPaddedTo32HexDigits() throws Exception {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", utils.md5(""));
        String input = null;
        // The loop tries "v0", "v1" and so on until a digest starts with a zero byte, about one
        // input in 256. Its hex form then needs a leading "00" that BigInteger.toString(16) would
        // drop.
        for (int i = 0; input == null; i++) {
            byte[] digest = MessageDigest.getInstance("MD5").digest(("v" + i).getBytes(StandardCharsets.UTF_8));
            if (digest[0] == 0) input = "v" + i;
        }
        String md5 = utils.md5(input);
        assertEquals(32, md5.length());
        assertTrue(md5.startsWith("00"));
        // Comparing numeric values checks the digits themselves, apart from the padding.
        assertEquals(new BigInteger(1, MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8))),
                new BigInteger(md5, 16));
    }

    /** Whether this process still holds the file open, read from Linux's /proc/self/fd. */
    private static boolean heldOpen(File file) throws IOException {
        // toRealPath resolves any symlinks in the temp path, because the links in /proc/self/fd
        // point to real paths.
        Path target = file.toPath().toRealPath();
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            return fds.anyMatch(fd -> {
                try {
                    // A descriptor can close between the listing and this read, including the one
                    // that the listing itself uses, so a failed read counts as no match.
                    return Files.readSymbolicLink(fd).equals(target);
                } catch (IOException gone) {
                    return false;
                }
            });
        }
    }

    @Test
    public void fileMd5MatchesTheContentAndIsNullForAFolder() throws IOException {
        File file = folder.newFile("game.js");
        Files.write(file.toPath(), "var a = 1;\n".getBytes(StandardCharsets.UTF_8));
        assertEquals(utils.md5("var a = 1;\n"), utils.getFileMD5(file));
        assertFalse(heldOpen(file));
        assertEquals(utils.md5(""), utils.getFileMD5(folder.newFile("empty.js")));
        // A folder and a missing file both give null rather than throwing.
        assertNull(utils.getFileMD5(folder.getRoot()));
        assertNull(utils.getFileMD5(new File(folder.getRoot(), "missing.js")));
    }

    @Test
    public void fileDirByUrlKeepsTheFolderAsAPath() {
        assertEquals("https/cdn.game.example#0A8080/res/en/",
                utils.getFileDirByUrl("https://cdn.game.example:8080/res/en/version.json"));
    }
}
