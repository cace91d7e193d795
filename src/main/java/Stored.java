/*
 * Declares the hooks that Stored$Trait$Helper gives empty or default bodies: the filters of what
 * is stored, the old copy seen before a store, and JSON changes offered for a pointer.
 */
import com.disney.groovity.data.Pointer;
import com.disney.groovity.data.Store;
import com.disney.groovity.model.Model;
import com.disney.groovity.model.ModelFilter;

import java.util.List;

/**
 * The Stored trait, in the compiled form that ElasticMap applies: the end of the store and delete
 * chains, and the hooks a data type overrides. Stored$Trait$Helper does the work.
 */
public interface Stored extends Store {
	void storeFilters(List<ModelFilter> filters);

	void preStore(Model old);

	void offerChange(Pointer pointer, String change);
}
