/*
 * Stores and deletes ElasticMap documents against one ElasticStandIn shared by the whole class. It
 * is started on a free port before the tests, with elasticsearch.url pointing at it, and stopped
 * after them. Book keeps the old copy that store() hands to preStore, which shows whether an
 * earlier version was found.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.disney.groovity.data.Pointer;
import com.disney.groovity.model.Model;
import com.disney.groovity.stats.GroovityStatistics;

import java.io.IOException;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

public class ElasticStoreTest {
	private static ElasticStandIn standIn;

	/** A data type that keeps what store() hands to preStore. */
	public static class Book extends ElasticMap {
		// this until preStore is called
		Model old = this;

		@Override
		public void preStore(Model old) {
			this.old = old;
		}
	}

	@BeforeAll
	static void start() throws IOException {
		standIn = new ElasticStandIn(0);
		System.setProperty("elasticsearch.url", "http://127.0.0.1:" + standIn.getPort());
	}

	@AfterAll
	static void stop() {
		standIn.stop();
	}

	@Test
	void storesNewAndExistingDocuments() {
		Book book = new Book();
		// With no _id the first store is a POST, and the "_" filter keeps _score out of the body.
		book.ingest(Map.of("_index", "books", "_type", "book", "_score", 1.5, "title", "Dune"));
		assertSame(book, book.store());
		// Null, because there was no _id to look up before the POST.
		assertNull(book.old);
		assertNotNull(book.get_id());
		assertEquals(1L, book.get_version());
		assertEquals(new Pointer("elasticsearch", "books/book/" + book.get_id()), book.getPointer());
		book.put("title", "Emma");
		book.store();
		assertEquals(2L, book.get_version());
		Book old = (Book) book.old;
		// The old copy was read back from the server before the second PUT, so it still has
		// version 1 and title Dune.
		assertEquals(Map.of("title", "Dune"), old);
		assertEquals(1L, old.get_version());
		assertEquals(book.get_id(), old.get_id());
	}

	@Test
	void deletesDocuments() {
		Book book = new Book();
		book.ingest(Map.of("_index", "books", "_type", "book", "_id", "gone", "title", "Dune"));
		book.store();
		book.delete();
		assertNull(book.getPointer());
		// After the delete, the GET finds nothing, so old is null and the PUT creates the document
		// anew.
		book.store();
		assertNull(book.old);
		book.delete();
		// The document is already gone, so the server answers 404, and the IOException comes
		// through unwrapped.
		IOException missing = assertThrows(IOException.class, book::delete);
		assertTrue(missing.getMessage().contains("404"), missing.getMessage());
	}

	@Test
	void timesStoreAndDeleteEvenWhenTheyFail() {
		long stores = count("store()"), deletes = count("delete()");
		// A new ElasticMap has no _index, so both calls throw before any request. Each must still
		// be counted once under its label.
		assertEquals("_index is not set", assertThrows(IllegalStateException.class, () -> new ElasticMap().store())
				.getMessage());
		assertThrows(IllegalStateException.class, () -> new ElasticMap().delete());
		assertEquals(stores + 1, count("store()"));
		assertEquals(deletes + 1, count("delete()"));
	}

	private static long count(String method) {
		// A label with no figures yet counts as 0, so the assertions also hold on the first run.
		GroovityStatistics.Figures figures = GroovityStatistics.getStatistics()
				.get("/data/types/elasticsearch->ElasticMap." + method);
		return figures == null ? 0 : figures.count();
	}
}
