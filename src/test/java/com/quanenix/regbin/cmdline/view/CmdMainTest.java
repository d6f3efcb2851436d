/*
 * Drives CmdMain.main end to end, with System.out and System.err swapped for in-memory buffers
 * around each test. run() clears only the captured stdout, calls main, insists stderr stayed empty
 * and hands back the printed text. Generate tests first build a workbook with POI in the JUnit
 * temporary folder, then compare the output file byte for byte or, on failure, the printed message
 * followed by the usage text. The error tests get that usage text from run("-h").
 */
package com.quanenix.regbin.cmdline.view;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.quanenix.regbin.cmdline.Messages;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.eclipse.osgi.util.NLS;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CmdMainTest {
    /**
     * Only the start of the usage text is fixed here; helpPrintsUsageOnce checks it appears once
     * and first.
     */
    private static final String USAGE_FIRST_LINE = "regbin.jar --generate [excelFile] <outputFile>";

    @TempDir
    Path dir;

    /**
     * Cleared before every run, so each run returns only its own output.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Never cleared, so stderr text from any earlier run in the same test also fails every later
     * run() check.
     */
    private final ByteArrayOutputStream err = new ByteArrayOutputStream();
    private PrintStream stdout;
    private PrintStream stderr;

    @BeforeEach
    void capture() {
        // Saved before the swap so restore can put the real streams back; otherwise later tests
        // would print into these buffers.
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
        // lastIndexOf returning 0 proves the first line is printed only once, at the very start.
        assertEquals(0, usage.lastIndexOf(USAGE_FIRST_LINE));
        // Upper-case "-H" and the unknown "--bogus" must both give exactly the no-argument text.
        assertEquals(usage, run("-H"));
        assertEquals(usage, run("--bogus"));
    }

    @Test
    void versionPrintsNameAndNumber() {
        assertEquals("RegBin version: 1.0.2\n", run("--VERSION"));
    }

    @Test
    void generateWritesRegBin() throws Exception {
        Path excel = workbook("regs.xlsx", "0x10", true);
        Path bin = dir.resolve("out.bin");

        assertEquals(Messages.GENERATESUCCESSFULLY + "\n", run("-g", excel.toString(), bin.toString()));

        int[] expected = {
            0x12000010, 0x5, 0, 0x43, // write: 8 bits from bit 0, standby wakeup, enabled
            0x12000010, 0xFF00, 10, 0x4043, // name and offset of the row above; start bit 8
            0x12000000, 0, 100, 0, // DELAY: no attributes
            0x20000004, 0x1, 0, 0x180D0000, // read: 1 bit from bit 3, normal boot, enabled
            0, 0, 0, 0 };
        // Each int becomes four little-endian bytes, so 0x5 is written as 05 00 00 00; the closing
        // zero words must be in the file too.
        ByteBuffer bytes = ByteBuffer.allocate(expected.length * 4).order(ByteOrder.LITTLE_ENDIAN);
        for (int word : expected) {
            bytes.putInt(word);
        }
        assertArrayEquals(bytes.array(), Files.readAllBytes(bin));
    }

    @Test
    void generateErrorsPrintMessageThenUsage() throws Exception {
        String usage = run("-h");
        Path excel = workbook("regs.xlsx", "0x10", true);

        // Only one path after -g is too few arguments, even when the workbook is valid.
        assertEquals(Messages.ARGUMENTSWRONG + "\n" + usage, run("-g", excel.toString()));
        assertEquals(Messages.FILENOTEXIST + "\n" + usage,
                run("-g", dir.resolve("missing.xlsx").toString(), dir.resolve("out.bin").toString()));
        // a write that fails is no success
        assertEquals(usage, run("-g", excel.toString(), dir.resolve("no/such/folder/out.bin").toString()));
        // a file that is no workbook is let go
        Path text = Files.writeString(dir.resolve("notes.xlsx"), "not a workbook");
        assertEquals(usage, run("-g", text.toString(), dir.resolve("out.bin").toString()));
        // On Linux /proc/self/fd lists the files this process has open; none may resolve to the
        // text file, so the failed load must have closed it.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertNotEquals(text.toRealPath().toString(), fd.getCanonicalPath());
        }
    }

    @Test
    void generateStopsOnWorkbookThatDoesNotLoad() throws Exception {
        String usage = run("-h");
        Path bin = dir.resolve("out.bin");

        // "0xZZ" is no hex number, so the ddr sheet fails to load; the text after the bound
        // message varies, so only its start and the closing usage are checked.
        String printed = run("-g", workbook("bad.xlsx", "0xZZ", true).toString(), bin.toString());
        assertTrue(printed.startsWith(NLS.bind(Messages.CheckWorkbookAndError, "ddr", "")), printed);
        assertTrue(printed.endsWith("\n" + usage), printed);

        // Without module sheets the workbook has only "main", which gives the not-found message
        // instead.
        assertEquals(NLS.bind(Messages.CheckWorkbookAndNotFound, "") + "\n" + usage,
                run("-g", workbook("main.xlsx", "0x10", false).toString(), bin.toString()));
        // Neither failed load may leave an output file behind.
        assertFalse(Files.exists(bin));
    }

    /**
     * A "main" sheet, then, with modules, "ddr" (with a function column) and "clk" (without one,
     * and without its title row, so its registers are found only when a missing row keeps its
     * place).
     */
    private Path workbook(String name, String firstOffset, boolean modules) throws Exception {
        Path path = dir.resolve(name);
        try (XSSFWorkbook wb = new XSSFWorkbook(); OutputStream os = Files.newOutputStream(path)) {
            row(wb.createSheet("main"), 0, "version", "v1");
            if (modules) {
                Sheet ddr = wb.createSheet("ddr");
                header(ddr, "DDR", "0x12000000", "Y", "N");
                // The title row sits at index 5, after the five header rows, and data starts at
                // index 6.
                row(ddr, 5, "Register", "Offset", "Function", "Value", "Delay", "Read/Write", "Bit", "Start Bit");
                row(ddr, 6, "REG_A", firstOffset, "fnA", "0x5", 0, "write", 8, 0);
                row(ddr, 7, null, null, "fnB", "0xFF00", 10, "write", 8, 8);
                row(ddr, 8, "DELAY", "0x0", null, "0", 100, "write");
                Sheet clk = wb.createSheet("clk");
                header(clk, "CLK", "0x20000000", "N", "Y");
                // Its columns run Register, Offset, Value, Delay, Read/Write, Bit, Start Bit, one
                // fewer than ddr because there is no Function column.
                row(clk, 6, "CLK_EN", "0x4", "0x1", 0, "read", 1, 3);
            }
            wb.write(os);
        }
        return path;
    }

    private static void header(Sheet sheet, String module, String base, String standby, String normalBoot) {
        row(sheet, 0, "Module Name", module);
        row(sheet, 1, "Base Address", base);
        // Priority is a numeric cell, so the tool reads it as the shown text "1" and not "1.0".
        row(sheet, 2, "Priority", 1);
        row(sheet, 3, "Execution Required for Standby Wakeup", standby);
        row(sheet, 4, "Execution Required for Normal Boot", normalBoot);
    }

    /** Numbers become numeric cells, as typed in Excel; null leaves the cell empty. */
    private static void row(Sheet sheet, int index, Object... cells) {
        Row row = sheet.createRow(index);
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] instanceof Number) {
                // Stored as a double, so 8 becomes 8.0 in the file, and the reader must turn it
                // back into "8".
                row.createCell(i).setCellValue(((Number) cells[i]).doubleValue());
            } else if (cells[i] != null) {
                // Null creates no cell at all, so the reader leaves that slot null.
                row.createCell(i).setCellValue((String) cells[i]);
            }
        }
    }
}
