/*
 * Runs the example on three files against an ElasticStandIn on a free port and checks what it
 * printed. new-book.json has no _id, so it gets a server-chosen id and version 1. dune.json,
 * stored twice under id dune, prints version 2 on the third line, with only author and title in
 * its JSON.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class ElasticMapExampleTest {
	@Test
	void storesEachFileAndPrintsALine() throws Exception {
		ElasticStandIn standIn = new ElasticStandIn(0);
		System.setProperty("elasticsearch.url", "http://127.0.0.1:" + standIn.getPort());
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Swapped before main runs, since main binds out to whatever System.out is at that moment.
		System.setOut(new PrintStream(printed, true));
		try {
			ElasticMapExample.main(new String[] { "example/new-book.json", "example/dune.json", "example/dune.json" });
		} finally {
			System.setOut(console);
			standIn.stop();
		}
		String[] lines = printed.toString().split("\n");
		assertEquals(3, lines.length);
		assertTrue(lines[0].matches("elasticsearch:books/book/\\S+ version 1 \\{.*\"title\":\"Emma\".*"), lines[0]);
		assertEquals("elasticsearch:books/book/dune version 2 {\"author\":\"Frank Herbert\",\"title\":\"Dune\"}",
				lines[2]);
	}
}
