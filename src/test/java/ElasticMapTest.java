/*
 * Checks ElasticMap without a server. It covers how a hit is split between metadata fields and map
 * entries, JSON rendering, change offers filtered by pointer, and the metadata filter. It also
 * covers the static script-helper calls that are expected to reach a Groovy binding and a folder
 * of scripts.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.disney.groovity.data.Pointer;
import com.disney.groovity.model.Model;
import com.disney.groovity.model.ModelFilter;
import com.disney.groovity.util.ScriptHelper;

import groovy.lang.Binding;
import groovy.lang.Closure;
import groovy.lang.Script;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ElasticMapTest {
	@Test
	void ingestsAHitAndAnotherModel() {
		ElasticMap map = new ElasticMap();
		map.ingest(Map.of("_index", "books", "_type", "book", "_id", 7, "_version", 3, "_score", 1.5, "shelf", "a",
				"_source", Map.of("title", "Dune")));
		// The hit's number id 7 is expected back as the string "7", and version 3 as 3L.
		assertEquals(List.of("books", "book", "7", 3L), List.of(map.get_index(), map.get_type(), map.get_id(),
				map.get_version()));
		// Only the four metadata keys become fields. _score and shelf stay as entries, and the
		// title from _source is merged in beside them.
		assertEquals(Set.of("_score", "shelf", "title"), map.keySet());
		assertEquals("Dune", map.get("title"));
		ElasticMap copy = new ElasticMap();
		// Copying a model passes its map entries only, so copy is expected to get _score, shelf
		// and title but none of the metadata fields.
		copy.ingest((Model) map);
		assertEquals(map, copy);
	}

	@Test
	void rendersEntriesAsJson() {
		ElasticMap map = new ElasticMap(Map.of("title", "Dune"));
		assertEquals("{\"title\":\"Dune\"}", map.toString());
		assertEquals("{title=Dune}", map.super$2$toString());
	}

	@Test
	void takesInChangesAtItsOwnPointerOnly() {
		ElasticMap map = new ElasticMap();
		map.setPointer(new Pointer("elasticsearch", "books/book/7"));
		// The pointers differ in id only, 8 against 7, so the change is dropped and the map stays
		// empty.
		map.offerChange(new Pointer("elasticsearch", "books/book/8"), "{\"title\":\"Emma\",\"_version\":9}");
		assertTrue(map.isEmpty());
		map.offerChange(new Pointer("elasticsearch", "books/book/7"), "{\"title\":\"Dune\",\"_version\":4}");
		assertEquals(Map.of("title", "Dune"), map);
		// The change's _version went to the field, which leaves title alone in the map.
		assertEquals(4L, map.get_version());
	}

	@Test
	void keepsMetadataOutOfWhatIsStored() {
		List<ModelFilter> filters = new ArrayList<>();
		new ElasticMap().storeFilters(filters);
		assertEquals(1, filters.size());
		assertFalse(filters.get(0).accept("_score", 1.5));
		assertTrue(filters.get(0).accept("title", "Dune"));
	}

	@Test
	void forwardsScriptCallsToTheHelper(@TempDir File scripts) throws Exception {
		// Assignments without def store the closures as binding variables. The script's value is
		// greeting + ' world'.
		Files.writeString(new File(scripts, "setup.groovy").toPath(),
				"twice = { it * 2 }; box = { attributes, body -> \"<${attributes.size()}>${body()}\" }; "
						+ "inside = { 'in' }; greeting + ' world'");
		Binding binding = new Binding();
		StringWriter out = new StringWriter();
		binding.setVariable("out", out);
		binding.setVariable("greeting", "hello");
		ElasticMap.___GroovityScriptHelper = new ScriptHelper(binding, scripts);
		assertSame(binding, ElasticMap.getBinding());
		assertInstanceOf(Script.class, ElasticMap.load("setup"));
		assertEquals("hello world", ElasticMap.run("setup"));
		// load is expected to report a script that cannot be loaded as ClassNotFoundException.
		assertThrows(ClassNotFoundException.class, () -> ElasticMap.load("missing"));
		ElasticMap.stream("streamed");
		assertEquals("streamed", out.toString());
		Closure<?> inside = (Closure<?>) binding.getVariable("inside");
		// box gets the attributes and the body, giving "<" + attribute count + ">" + body(), here
		// <1>in.
		assertEquals("<1>in", ElasticMap.tag("box", Map.of("a", 1), inside).toString());
		assertEquals("<0>in", ElasticMap.tag("box", inside).toString());
		ElasticMap map = new ElasticMap();
		// Missing methods and properties are expected to resolve through the binding: twice(2)
		// gives 4, and greeting reads "hello".
		assertEquals(4, map.methodMissing("twice", new Object[] { 2 }));
		assertEquals(6, ElasticMap.$static_methodMissing("twice", new Object[] { 3 }));
		assertEquals("hello", map.propertyMissing("greeting"));
		assertEquals("hello", ElasticMap.$static_propertyMissing("greeting"));
		map.propertyMissing("greeting", "hi");
		assertEquals("hi", binding.getVariable("greeting"));
	}
}
