// Stand-in for the engine that loads this data type: the per-script helper, over a binding and a folder
// of scripts.
package com.disney.groovity.util;

import groovy.lang.Binding;
import groovy.lang.Closure;
import groovy.lang.Script;
import groovy.util.GroovyScriptEngine;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import org.codehaus.groovy.runtime.InvokerHelper;

public class ScriptHelper {
	private final Binding binding;
	private final GroovyScriptEngine engine;

	public ScriptHelper(Binding binding, File scripts) throws IOException {
		this.binding = binding;
		this.engine = new GroovyScriptEngine(scripts.getAbsolutePath());
	}

	public Binding getBinding() {
		return binding;
	}

	public Object getProperty(String name) {
		return binding.getVariable(name);
	}

	public Object staticPropertyMissing(String name) {
		return binding.getVariable(name);
	}

	public void setProperty(String name, Object value) {
		binding.setVariable(name, value);
	}

	// a method the script lacks is a closure of the binding
	public Object invokeMethod(String name, Object args) {
		return ((Closure<?>) binding.getVariable(name)).call(InvokerHelper.asArray(args));
	}

	public Object tag(String name, Map attributes, Closure body) {
		return ((Closure<?>) binding.getVariable(name)).call(attributes, body);
	}

	public Object tag(String name, Closure body) {
		return tag(name, Collections.emptyMap(), body);
	}

	public Script load(String path) throws ClassNotFoundException {
		try {
			return engine.createScript(path + ".groovy", binding);
		} catch (Exception notLoaded) {
			throw new ClassNotFoundException(path, notLoaded);
		}
	}

	public Object run(String path) throws ClassNotFoundException {
		return load(path).run();
	}

	public void stream(Object obj) {
		InvokerHelper.invokeMethod(binding.hasVariable("out") ? binding.getVariable("out") : System.out, "print", obj);
	}
}
