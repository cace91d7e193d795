/*
 * Declares the calls that DataModel$Trait$Helper implements. Both ingest overloads that take a map
 * end in the single-field ingest of Ingest, one put per entry.
 */
import com.disney.groovity.data.Ingest;
import com.disney.groovity.data.Pointer;
import com.disney.groovity.model.Model;

import java.util.Map;

/**
 * The DataModel trait, in the compiled form that ElasticMap applies: a model whose fields are the
 * entries of the map it is, kept at a pointer. DataModel$Trait$Helper does the work.
 */
public interface DataModel extends Model, Ingest {
	Ingest ingest(Model data);

	Ingest ingest(Map<String, Object> data);

	String toString();

	Pointer getPointer();

	void setPointer(Pointer pointer);
}
