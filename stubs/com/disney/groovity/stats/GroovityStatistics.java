// Stand-in for the engine that loads this data type: counts and times executions per label.
package com.disney.groovity.stats;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GroovityStatistics {
	private record Execution(String label, long nanos) {
	}

	/** Per label, the executions that ended and their total time. */
	public record Figures(long count, long nanos) {
	}

	// each thread's open executions, so that an end is paired with the latest start
	private static final ThreadLocal<Deque<Execution>> started = ThreadLocal.withInitial(ArrayDeque::new);
	private static final Map<String, Figures> statistics = new ConcurrentHashMap<>();

	public static void startExecution(String label) {
		started.get().push(new Execution(label, System.nanoTime()));
	}

	public static void endExecution() {
		Execution execution = started.get().pop();
		statistics.merge(execution.label(), new Figures(1, System.nanoTime() - execution.nanos()),
				(before, added) -> new Figures(before.count() + added.count(), before.nanos() + added.nanos()));
	}

	public static Map<String, Figures> getStatistics() {
		return statistics;
	}
}
