/*
 * Checks that FzjLogTool turns a dotted log name into a file under its base directory, appends one
 * time-stamped line per call, and does not throw when the file cannot be created.
 */
package cc.brasarix.fzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FzjLogToolTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writeLogAppendsToDottedPath() throws Exception {
		FzjLogTool log = new FzjLogTool(tmp.getRoot().getPath());
		log.writeLog("dir1.java.log.log461", "first");
		log.writeLog("dir1.java.log.log461", FzjLogToolTest.class, "second");
		// Each dot in the name becomes a directory separator and ".txt" is added to the end.
		List<String> lines = Files.readAllLines(new File(tmp.getRoot(), "dir1/java/log/log461.txt").toPath(), StandardCharsets.UTF_8);
		assertEquals(2, lines.size());
		String date = "\\[\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}\\]";
		assertTrue(lines.get(0).matches(date + "first"));
		// The overload that takes a class puts its fully qualified name in angle brackets between
		// the timestamp and the text.
		assertTrue(lines.get(1).matches(date + "<cc\\.brasarix\\.fzj\\.FzjLogToolTest>second"));
	}

	@Test
	public void writeLogSurvivesAFileThatCannotBeOpened() throws Exception {
		// The base path is an ordinary file, so no directory can be made under it. The test passes
		// as long as no exception escapes.
		FzjLogTool log = new FzjLogTool(tmp.newFile("notadir").getPath());
		log.writeLog("log1", "lost");
		log.writeLog("log1", FzjLogToolTest.class, "lost");
	}
}
