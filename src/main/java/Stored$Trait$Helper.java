/*
 * Ends the store and delete chains that the traits above pass down: store() returns the object,
 * and delete() clears its pointer through a call by name, so any object with a setPointer method
 * works. storeFilters and preStore do nothing here; a data type or trait overrides them or chains
 * to them.
 */
import com.disney.groovity.data.Pointer;
import com.disney.groovity.data.Store;
import com.disney.groovity.model.Model;
import com.disney.groovity.model.ModelFilter;

import groovy.json.JsonSlurper;

import java.util.List;

import org.codehaus.groovy.runtime.InvokerHelper;

/** The Stored trait's methods, each working on the object passed as $self. */
public class Stored$Trait$Helper {
	public static void $static$init$(Class<?> $static$self) {
	}

	public static void $init$(Stored $self) {
	}

	// the traits applied over this one have stored the object by now
	public static Store store(Stored $self) {
		return $self;
	}

	public static void delete(Stored $self) {
		InvokerHelper.invokeMethod($self, "setPointer", new Object[] { null });
	}

	public static void storeFilters(Stored $self, List<ModelFilter> filters) {
	}

	// a hook for data types: store() calls it with the version stored before, or null
	public static void preStore(Stored $self, Model old) {
	}

	// change is the changed data as JSON; a change at another pointer is not this model's
	public static void offerChange(Stored $self, Pointer pointer, String change) {
		// The parsed change goes through the object's own ingest, so a _version in it reaches the
		// version field rather than the map, as ElasticMapTest checks.
		if (pointer.equals(InvokerHelper.invokeMethod($self, "getPointer", null)))
			InvokerHelper.invokeMethod($self, "ingest", new Object[] { new JsonSlurper().parseText(change) });
	}
}
