package com.pelrivio.common.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelrivio.wanalarm.util.Utils;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app log: lines logged through Utils.initLogger are appended to files/applog.log. */
@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

	@Test
	public void linesAreAppendedToTheAppLog() throws Exception {
		Logger logger = Utils.initLogger(RuntimeEnvironment.getApplication());
		logger.log("alarm 1 enter schedule");
		logger.log("dismiss 31-03-04 06:45");

		File file = configuredLogFile(logger);
		assertEquals("applog.log", file.getName());
		assertEquals("files", file.getParentFile().getName());
		List<String> lines = Files.readAllLines(file.toPath());
		assertTrue(lines.size() >= 2);
		assertTrue(lines.get(lines.size() - 2).matches("\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} alarm 1 enter schedule"));
		assertTrue(lines.get(lines.size() - 1).matches("\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} dismiss 31-03-04 06:45"));
	}

	/**
	 * The logger is configured once per process, so its file may be in the files directory of an
	 * earlier test's context.
	 */
	private static File configuredLogFile(Logger logger) throws Exception {
		Field config = Logger.class.getDeclaredField("config");
		config.setAccessible(true);
		return ((LogConfig) config.get(logger)).getLogFile();
	}
}
