/*
 * Runs AppReleaseInfo.main with -t and checks its standard output, restoring System.out in finally
 * even if main fails.
 */
package taldelix;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class AppReleaseInfoTest {

	@Test
	public void printsTheReleaseInfoWithT() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		System.setOut(new PrintStream(text));
		try {
			AppReleaseInfo.main(new String[] { "-t" });
		} finally {
			System.setOut(out);
		}
		// The expected lines come in the same order as JReleaseInfoViewer's NAMES.
		assertTrue(text.toString().contains("Project: TaldeLix\nVersion: TS-3.2.0\nBuildNumber: 112\n"));
		assertTrue(text.toString().contains("Home: http://www.vendor.example\n"));
	}
}
