// Stand-in for the engine that loads this data type: a model kept in a data source.
package com.disney.groovity.data;

public interface Store {
	Store store();

	void delete();
}
