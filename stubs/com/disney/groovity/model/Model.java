// Stand-in for the engine that loads this data type: the marker of data models.
package com.disney.groovity.model;

public interface Model {
}
