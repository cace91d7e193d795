/*
 * Stores each JSON file named on the command line through ElasticMap. The static script helper
 * runs over a binding whose out is standard output. Files go in order. The first failure prints
 * the file and its message to standard error and exits with status 1, so later files are never
 * tried.
 */
import com.disney.groovity.util.ScriptHelper;

import groovy.json.JsonSlurper;
import groovy.lang.Binding;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * Does the engine's part for ElasticMap: hands it a script helper, then stores each file named in
 * args, a document in Elasticsearch's hit form, and prints where it went, its version and its JSON.
 */
public class ElasticMapExample {
	@SuppressWarnings("unchecked")
	public static void main(String[] args) throws IOException {
		Binding binding = new Binding();
		binding.setVariable("out", System.out);
		ElasticMap.___GroovityScriptHelper = new ScriptHelper(binding, new File("."));
		for (String file : args) {
			try {
				ElasticMap map = new ElasticMap();
				map.ingest((Map<String, Object>) new JsonSlurper().parse(new File(file)));
				map.store();
				ElasticMap.stream(map.getPointer() + " version " + map.get_version() + " " + map + "\n");
			} catch (Exception failed) {
				System.err.println(file + ": " + failed.getMessage());
				System.exit(1);
			}
		}
	}
}
