/*
 * Gives DataModel its behaviour as static methods that take the object as $self. The object must
 * also be a Map and a DataModel$Trait$FieldHelper, or the casts fail. Fields are plain map
 * entries, the pointer is a separate field, and the rendering is the JSON of the entries alone.
 */
import com.disney.groovity.data.Ingest;
import com.disney.groovity.data.Pointer;
import com.disney.groovity.model.Model;

import groovy.json.JsonOutput;

import java.util.Map;

/** The DataModel trait's methods, each working on the object passed as $self. */
public class DataModel$Trait$Helper {
	public static void $static$init$(Class<?> $static$self) {
	}

	// the pointer has no initial value
	public static void $init$(DataModel $self) {
	}

	@SuppressWarnings("unchecked")
	public static boolean ingest(DataModel $self, String key, Object value) {
		((Map<Object, Object>) $self).put(key, value);
		// Always true: every key is put, and it replaces any entry already under it.
		return true;
	}

	// each entry goes to the object, so that a trait applied over this one sees it
	public static Ingest ingest(DataModel $self, Map<String, Object> data) {
		data.forEach($self::ingest);
		return $self;
	}

	// called here and not on the object: a model is also a map, and the object would send it back
	// to this method
	@SuppressWarnings("unchecked")
	public static Ingest ingest(DataModel $self, Model data) {
		return ingest($self, (Map<String, Object>) data);
	}

	public static String toString(DataModel $self) {
		// Values kept outside the map, such as the pointer, do not appear in this JSON.
		return JsonOutput.toJson((Map<?, ?>) $self);
	}

	public static Pointer getPointer(DataModel $self) {
		return ((DataModel$Trait$FieldHelper) $self).DataModel__pointer$get();
	}

	public static void setPointer(DataModel $self, Pointer pointer) {
		((DataModel$Trait$FieldHelper) $self).DataModel__pointer$set(pointer);
	}
}
