// Stand-in for the engine that loads this data type: takes in one field of data.
package com.disney.groovity.data;

public interface Ingest {
	boolean ingest(String key, Object value);
}
