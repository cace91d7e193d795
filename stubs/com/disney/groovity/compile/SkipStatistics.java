// Stand-in for the engine that loads this data type: marks a method whose executions are not timed.
package com.disney.groovity.compile;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SkipStatistics {
}
