package com.quanenix.regbin.cmdline.view;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CmdMainTest {
    private static final String USAGE_FIRST_LINE = "regbin.jar --generate [excelFile] <outputFile>";

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final ByteArrayOutputStream err = new ByteArrayOutputStream();
    private PrintStream stdout;
    private PrintStream stderr;

    @BeforeEach
    void capture() {
        stdout = System.out;
        stderr = System.err;
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
    }

    @AfterEach
    void restore() {
        System.setOut(stdout);
        System.setErr(stderr);
    }

    /** Runs the tool and returns what it printed; it may print nothing but its own messages. */
    private String run(String... args) {
        out.reset();
        CmdMain.main(args);
        assertEquals("", err.toString());
        return out.toString();
    }

    @Test
    void helpPrintsUsageOnce() {
        String usage = run();
        assertTrue(usage.startsWith(USAGE_FIRST_LINE));
        assertEquals(0, usage.lastIndexOf(USAGE_FIRST_LINE));
        assertEquals(usage, run("-H"));
        assertEquals(usage, run("--bogus"));
    }

    @Test
    void versionPrintsNameAndNumber() {
        assertEquals("RegBin version: 1.0.2\n", run("--VERSION"));
    }

}
