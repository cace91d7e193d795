/*
 * Declares what IsElasticDoc$Trait$Helper implements: accessors for the four metadata values, an
 * ingest that separates metadata from source, the filters of what is stored, and store and delete,
 * which send their request before handing on down the chain.
 */
import com.disney.groovity.data.Store;
import com.disney.groovity.model.ModelFilter;

import java.util.List;

/**
 * The IsElasticDoc trait, in the compiled form that ElasticMap applies: a document kept in
 * Elasticsearch at /_index/_type/_id. IsElasticDoc$Trait$Helper does the work.
 */
public interface IsElasticDoc {
	String get_id();

	void set_id(String id);

	String get_index();

	void set_index(String index);

	String get_type();

	void set_type(String type);

	Long get_version();

	void set_version(Long version);

	boolean ingest(String key, Object value);

	void storeFilters(List<ModelFilter> filters);

	Store store();

	void delete();
}
