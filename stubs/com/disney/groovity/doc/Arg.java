// Stand-in for the engine that loads this data type: documents a parameter of a script-facing method.
package com.disney.groovity.doc;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Arg {
	String name();

	String info();

	boolean nullable();
}
