// Stand-in for the engine that loads this data type: the address of a stored model, a type and an id.
package com.disney.groovity.data;

import java.util.Objects;

public class Pointer {
	private final String type;
	private final String id;

	public Pointer(String type, String id) {
		this.type = type;
		this.id = id;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Pointer && Objects.equals(type, ((Pointer) other).type)
				&& Objects.equals(id, ((Pointer) other).id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, id);
	}

	@Override
	public String toString() {
		return type + ":" + id;
	}
}
