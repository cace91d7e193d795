// Stand-in for the engine that loads this data type: decides which fields of a model are stored.
package com.disney.groovity.model;

public interface ModelFilter {
	boolean accept(String key, Object value);
}
