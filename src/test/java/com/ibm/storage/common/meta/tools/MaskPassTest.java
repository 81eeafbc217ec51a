/*
 * Checks that MaskPass reads one line from standard input, without its newline, and gives an empty
 * string once input is used up.
 */
package com.ibm.storage.common.meta.tools;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

public class MaskPassTest {
	@Test
	public void returnsTheTypedLineAndEmptyAtEndOfInput() {
		// Kept so the finally block can restore the real standard input for later tests.
		InputStream stdin = System.in;
		try {
			System.setIn(new ByteArrayInputStream("s3cret\nnext\n".getBytes()));
			assertEquals("s3cret", new MaskPass().askTextWithoutEcho("Password: "));
			// An empty stream gives end of input at once.
			System.setIn(new ByteArrayInputStream(new byte[0]));
			assertEquals("", new MaskPass().askTextWithoutEcho("Password: "));
		} finally {
			System.setIn(stdin);
		}
	}
}
