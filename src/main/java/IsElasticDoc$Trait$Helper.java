/*
 * Implements IsElasticDoc as static methods on $self, with the four metadata values kept in fields
 * reached through IsElasticDoc$Trait$FieldHelper. Calls down the trait chain go by name through
 * InvokerHelper, so the object must have the IsElasticDoctrait$super$ methods, preStore and
 * setPointer. store() fetches the stored copy, runs preStore, filters the map and writes it; it
 * then takes back _id and _version and sets the pointer before handing on. delete() hands on only
 * after its DELETE succeeds.
 */
import com.disney.groovity.data.Pointer;
import com.disney.groovity.data.Store;
import com.disney.groovity.model.ModelFilter;

import groovy.json.JsonOutput;
import groovy.json.JsonSlurper;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpRequest.BodyPublishers;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.groovy.runtime.InvokerHelper;
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;

/**
 * The IsElasticDoc trait's methods, each working on the object passed as $self. The system property
 * elasticsearch.url names the server.
 */
public class IsElasticDoc$Trait$Helper {
	private static final HttpClient client = HttpClient.newHttpClient();

	public static void $static$init$(Class<?> $static$self) {
	}

	// _id, _index, _type and _version have no initial value
	public static void $init$(IsElasticDoc $self) {
	}

	public static String get_id(IsElasticDoc $self) {
		return ((IsElasticDoc$Trait$FieldHelper) $self).IsElasticDoc___id$get();
	}

	public static void set_id(IsElasticDoc $self, String id) {
		((IsElasticDoc$Trait$FieldHelper) $self).IsElasticDoc___id$set(id);
	}

	public static String get_index(IsElasticDoc $self) {
		return ((IsElasticDoc$Trait$FieldHelper) $self).IsElasticDoc___index$get();
	}

	public static void set_index(IsElasticDoc $self, String index) {
		((IsElasticDoc$Trait$FieldHelper) $self).IsElasticDoc___index$set(index);
	}

	public static String get_type(IsElasticDoc $self) {
		return ((IsElasticDoc$Trait$FieldHelper) $self).IsElasticDoc___type$get();
	}

	public static void set_type(IsElasticDoc $self, String type) {
		((IsElasticDoc$Trait$FieldHelper) $self).IsElasticDoc___type$set(type);
	}

	public static Long get_version(IsElasticDoc $self) {
		return ((IsElasticDoc$Trait$FieldHelper) $self).IsElasticDoc___version$get();
	}

	public static void set_version(IsElasticDoc $self, Long version) {
		((IsElasticDoc$Trait$FieldHelper) $self).IsElasticDoc___version$set(version);
	}

	// Takes in a field of a hit or of an answer: the metadata goes to the fields, the source's
	// entries and every other key to the map.
	public static boolean ingest(IsElasticDoc $self, String key, Object value) {
		switch (key) {
		case "_id":
			// castToString keeps null and turns a number into its string, so the 7 of a hit
			// becomes "7".
			$self.set_id(ShortTypeHandling.castToString(value));
			break;
		case "_index":
			$self.set_index(ShortTypeHandling.castToString(value));
			break;
		case "_type":
			$self.set_type(ShortTypeHandling.castToString(value));
			break;
		case "_version":
			$self.set_version(((Number) value).longValue());
			break;
		case "_source":
			// The source map goes to the object's map-taking ingest, so each of its entries comes
			// back through this switch; a key such as title lands in the default branch.
			InvokerHelper.invokeMethod($self, "ingest", new Object[] { value });
			break;
		default:
			// Every other key, metadata such as _score included, is handed down by name, and that
			// call's answer is returned instead of true.
			return (Boolean) InvokerHelper.invokeMethod($self, "IsElasticDoctrait$super$ingest",
					new Object[] { key, value });
		}
		return true;
	}

	// keys starting with "_" are Elasticsearch's, like _score, not the document's
	public static void storeFilters(IsElasticDoc $self, List<ModelFilter> filters) {
		// The filters from below come first and this one is appended. Order does not matter, since
		// store() keeps an entry only when every filter accepts it.
		InvokerHelper.invokeMethod($self, "IsElasticDoctrait$super$storeFilters", new Object[] { filters });
		filters.add((key, value) -> !key.startsWith("_"));
	}

	@SuppressWarnings("unchecked")
	public static Store store(IsElasticDoc $self) {
		// path() throws IllegalStateException before any request when _index or _type is unset, so
		// a failed store sends nothing.
		String path = path($self);
		// With no _id there is nothing to fetch. A 404 answer to the GET also gives null, and
		// preStore then sees null.
		Map<String, Object> found = $self.get_id() == null ? null : request("GET", path + "/" + $self.get_id(), null);
		IsElasticDoc old = null;
		if (found != null) {
			// Built with the class's no-argument constructor, so a subclass such as a data type
			// gets an old copy of its own type.
			old = (IsElasticDoc) InvokerHelper.invokeConstructorOf($self.getClass(), null);
			// Replaying these keys sets the copy's metadata fields and fills its map from _source,
			// for example version 1 and title Dune in ElasticStoreTest. The answer's other keys,
			// such as found, are left out.
			for (String key : new String[] { "_index", "_type", "_id", "_version", "_source" })
				old.ingest(key, found.get(key));
		}
		// preStore runs before filtering, so entries it adds or changes are part of the body that
		// is sent.
		InvokerHelper.invokeMethod($self, "preStore", new Object[] { old });
		List<ModelFilter> filters = new ArrayList<>();
		$self.storeFilters(filters);
		Map<String, Object> source = new LinkedHashMap<>();
		((Map<String, Object>) $self).forEach((key, value) -> {
			if (filters.stream().allMatch(filter -> filter.accept(key, value)))
				source.put(key, value);
		});
		// Without an _id, POST to /index/type lets the server choose one. With an _id, PUT creates
		// or replaces that document.
		Map<String, Object> answer = $self.get_id() == null ? request("POST", path, source)
				: request("PUT", path + "/" + $self.get_id(), source);
		$self.ingest("_id", answer.get("_id"));
		$self.ingest("_version", answer.get("_version"));
		// substring(1) drops the leading slash, so /books/book with id abc becomes the pointer id
		// books/book/abc.
		InvokerHelper.invokeMethod($self, "setPointer",
				new Object[] { new Pointer("elasticsearch", path.substring(1) + "/" + $self.get_id()) });
		return (Store) InvokerHelper.invokeMethod($self, "IsElasticDoctrait$super$store", null);
	}

	public static void delete(IsElasticDoc $self) {
		// No request is sent when _index, _type or _id is unset. A document that is already gone
		// answers 404, which request() turns into an IOException, so the chain below is never
		// reached.
		request("DELETE", path($self) + "/" + required("_id", $self.get_id()), null);
		InvokerHelper.invokeMethod($self, "IsElasticDoctrait$super$delete", null);
	}

	private static String path(IsElasticDoc $self) {
		return "/" + required("_index", $self.get_index()) + "/" + required("_type", $self.get_type());
	}

	private static String required(String name, String value) {
		if (value == null)
			throw new IllegalStateException(name + " is not set");
		return value;
	}

	// Sends body as JSON and reads the JSON answer. A missing document is an answer to a GET (null)
	// and a failure of any other request.
	@SuppressWarnings("unchecked")
	private static Map<String, Object> request(String method, String path, Map<String, Object> body) {
		try {
			HttpRequest request = HttpRequest
					.newBuilder(URI.create(System.getProperty("elasticsearch.url", "http://localhost:9200") + path))
					.header("Content-Type", "application/json")
					.method(method, body == null ? BodyPublishers.noBody() : BodyPublishers.ofString(JsonOutput.toJson(body)))
					.build();
			HttpResponse<String> response = client.send(request, BodyHandlers.ofString());
			if (response.statusCode() == 404 && method.equals("GET"))
				return null;
			// The message carries the method, path, status and the server's body, for example
			// DELETE /books/book/gone answered 404 followed by the body.
			if (response.statusCode() >= 400)
				throw new IOException(method + " " + path + " answered " + response.statusCode() + ": " + response.body());
			return (Map<String, Object>) new JsonSlurper().parseText(response.body());
		} catch (IOException | InterruptedException failed) {
			throw rethrow(failed);
		}
	}

	// Rethrows a checked throwable undeclared, as store() and delete() declare none
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked after erasure, so the throwable is thrown as it is. The
		// return type only lets callers write throw rethrow(...).
		throw (T) thrown;
	}
}
