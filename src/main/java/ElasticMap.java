/*
 * A HashMap that also carries the behaviour of three Groovy traits, IsElasticDoc, Stored and
 * DataModel. Most public methods forward to the matching trait helper class through cached dynamic
 * call sites, while the trait state (version, index, type, id and pointer) lives in private fields
 * that the helpers reach through the $get/$set accessors. Each trait method has a companion
 * "trait$super$" method that passes the call on to the next trait or, at the end of the chain, to
 * a proxy target or the HashMap level. Static script functions and missing members go to one
 * shared ScriptHelper, and store and delete are timed with statistics. Call sites are built lazily
 * from a 71-entry name table held through a soft reference.
 */
import com.disney.groovity.compile.GatherStatistics;
import com.disney.groovity.compile.SkipStatistics;
import com.disney.groovity.data.Ingest;
import com.disney.groovity.data.Pointer;
import com.disney.groovity.data.Store;
import com.disney.groovity.doc.Arg;
import com.disney.groovity.model.Model;
import com.disney.groovity.model.ModelFilter;
import com.disney.groovity.stats.GroovityStatistics;
import com.disney.groovity.util.ScriptHelper;

import groovy.lang.Binding;
import groovy.lang.Closure;
import groovy.lang.GeneratedGroovyProxy;
import groovy.lang.GroovyObject;
import groovy.lang.MetaClass;
import groovy.lang.Script;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.InvokerHelper;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;
import org.codehaus.groovy.transform.trait.Traits;

public class ElasticMap extends HashMap implements DataModel, Stored, IsElasticDoc, IsElasticDoc$Trait$FieldHelper,
		DataModel$Trait$FieldHelper, GroovyObject {
	/**
	 * Shared by every instance and every static script method below. Nothing in this class assigns
	 * it, so it must be set before any of those methods runs, or they throw NullPointerException.
	 */
	protected static ScriptHelper ___GroovityScriptHelper;

	/**
	 * Backing storage for IsElasticDoc state. It is read and written only through the $get/$set
	 * accessors further down, not through get_version or set_version, which go through the trait
	 * helper.
	 */
	private Long IsElasticDoc___version;
	private String IsElasticDoc___index;
	private String IsElasticDoc___type;
	private String IsElasticDoc___id;
	/**
	 * DataModel's pointer. The raw DataModel__pointer$get/$set accessors reach this field
	 * directly, while getPointer and setPointer route through the DataModel helper.
	 */
	private Pointer DataModel__pointer;
	/**
	 * Cached ClassInfo for the exact ElasticMap type, filled on first use by $getStaticMetaClass.
	 * Subclass instances never read or fill it.
	 */
	private static ClassInfo $staticClassInfo;
	public static transient boolean __$stMC;
	/**
	 * Transient, so it is null after Java deserialisation of this map; getMetaClass rebuilds it on
	 * the next access.
	 */
	private transient MetaClass metaClass;
	/**
	 * Held softly so the call-site table can be reclaimed under memory pressure; $getCallSiteArray
	 * rebuilds it whenever the reference has been cleared.
	 */
	private static SoftReference<CallSiteArray> $callSiteArray;

	static {
		// Runs each trait's static initialisation once per class load, in the same trait order
		// that every constructor uses for per-instance initialisation.
		IsElasticDoc$Trait$Helper.$static$init$(ElasticMap.class);
		Stored$Trait$Helper.$static$init$(ElasticMap.class);
		DataModel$Trait$Helper.$static$init$(ElasticMap.class);
	}

	/**
	 * Every constructor follows the same steps: HashMap sizes or fills the map, the metaclass is
	 * assigned, then the per-instance $init$ of IsElasticDoc, Stored and DataModel runs in that
	 * order. Each constructor has its own three call-site slots, all named "$init$": 0–2 here,
	 * then 3–5, 6–8 and 9–11 below.
	 */
	public ElasticMap(int initialCapacity) {
		super(initialCapacity);
		CallSite[] callSites = $getCallSiteArray();
		// Assigned before any trait initialiser receives this object, so the object already has a
		// metaclass when the initialisers run.
		metaClass = this.$getStaticMetaClass();
		try {
			callSites[0].call(IsElasticDoc$Trait$Helper.class, this);
			callSites[1].call(Stored$Trait$Helper.class, this);
			callSites[2].call(DataModel$Trait$Helper.class, this);
		} catch (Throwable undeclared) {
			// Whatever an initialiser throws, checked or not, leaves the constructor as the same
			// throwable, not wrapped; see rethrow.
			throw rethrow(undeclared);
		}
	}

	public ElasticMap() {
		CallSite[] callSites = $getCallSiteArray();
		metaClass = this.$getStaticMetaClass();
		try {
			callSites[3].call(IsElasticDoc$Trait$Helper.class, this);
			callSites[4].call(Stored$Trait$Helper.class, this);
			callSites[5].call(DataModel$Trait$Helper.class, this);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public ElasticMap(Map<? extends Object, ? extends Object> map) {
		// super(map) copies the entries before the trait initialisers run, so those initialisers
		// see an already populated map.
		super(map);
		CallSite[] callSites = $getCallSiteArray();
		metaClass = this.$getStaticMetaClass();
		try {
			callSites[6].call(IsElasticDoc$Trait$Helper.class, this);
			callSites[7].call(Stored$Trait$Helper.class, this);
			callSites[8].call(DataModel$Trait$Helper.class, this);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public ElasticMap(int initialCapacity, float loadFactor) {
		// HashMap validates the arguments first. A negative capacity or a non-positive or NaN load
		// factor throws IllegalArgumentException before any trait initialiser runs.
		super(initialCapacity, loadFactor);
		CallSite[] callSites = $getCallSiteArray();
		metaClass = this.$getStaticMetaClass();
		try {
			callSites[9].call(IsElasticDoc$Trait$Helper.class, this);
			callSites[10].call(Stored$Trait$Helper.class, this);
			callSites[11].call(DataModel$Trait$Helper.class, this);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@GatherStatistics
	@Override
	public Store store() {
		// The label names this method for the statistics record. endExecution sits in finally so
		// every start is paired with an end, even when the helper throws.
		GroovityStatistics.startExecution("/data/types/elasticsearch->ElasticMap.store()");
		try {
			// Calls the IsElasticDoc helper directly rather than through a call site, so this path
			// never touches the call-site table.
			return IsElasticDoc$Trait$Helper.store(this);
		} finally {
			GroovityStatistics.endExecution();
		}
	}

	@GatherStatistics
	@Override
	public void delete() {
		// Timed like store, with the same start and end pairing around the helper call.
		GroovityStatistics.startExecution("/data/types/elasticsearch->ElasticMap.delete()");
		try {
			IsElasticDoc$Trait$Helper.delete(this);
		} finally {
			GroovityStatistics.endExecution();
		}
	}

	/**
	 * The static and instance missing-member hooks pass only the name and arguments to the shared
	 * helper. The receiver is never passed, so the helper resolves names without knowing which
	 * instance asked.
	 */
	public static Object $static_propertyMissing(String propertyName) {
		return ___GroovityScriptHelper.staticPropertyMissing(propertyName);
	}

	public static Object $static_methodMissing(String methodName, Object methodArgs) {
		return ___GroovityScriptHelper.invokeMethod(methodName, methodArgs);
	}

	/**
	 * Groovy's metaclass calls these hooks when normal method or property lookup on this object
	 * fails. Checked exceptions from the helper propagate, as declared.
	 */
	public Object methodMissing(String methodName, Object args) throws Exception {
		return ___GroovityScriptHelper.invokeMethod(methodName, args);
	}

	public Object propertyMissing(String propertyName) {
		return ___GroovityScriptHelper.getProperty(propertyName);
	}

	public void propertyMissing(String propertyName, Object newValue) {
		___GroovityScriptHelper.setProperty(propertyName, newValue);
	}

	/**
	 * The script functions binding, load, run, stream and tag are plain pass-throughs to the one
	 * static helper, so every ElasticMap shares the same binding.
	 */
	public static Binding getBinding() {
		return ___GroovityScriptHelper.getBinding();
	}

	public static Script load(String path) throws InstantiationException, IllegalAccessException,
			ClassNotFoundException {
		return ___GroovityScriptHelper.load(path);
	}

	public static Object run(String path) throws InstantiationException, IllegalAccessException, ClassNotFoundException,
			IOException {
		return ___GroovityScriptHelper.run(path);
	}

	public static void stream(Object obj) {
		___GroovityScriptHelper.stream(obj);
	}

	/**
	 * Two tag overloads: this one passes an attribute map, the next passes only the body closure.
	 */
	public static Object tag(String tagName, Map attributes, Closure body) throws Exception {
		return ___GroovityScriptHelper.tag(tagName, attributes, body);
	}

	public static Object tag(String tagName, Closure body) throws Exception {
		return ___GroovityScriptHelper.tag(tagName, body);
	}

	/**
	 * For delete, IsElasticDoc's super call resolves to the Stored helper through slot 12. A
	 * delete therefore chains from IsElasticDoc to Stored and then to Storedtrait$super$delete.
	 */
	public void IsElasticDoctrait$super$delete() {
		try {
			$getCallSiteArray()[12].callStatic(Stored$Trait$Helper.class, this);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * End of the delete chain, where no trait is left to handle the call.
	 */
	public void Storedtrait$super$delete() {
		CallSite[] callSites = $getCallSiteArray();
		try {
			// a generated proxy forwards the call to its proxy target
			if (this instanceof GeneratedGroovyProxy) {
				// Slot 14 fetches the proxy target, and slot 13 calls InvokerHelper.invokeMethod
				// on it with an empty argument array.
				callSites[13].callStatic(InvokerHelper.class, callSites[14].call(this), "delete",
						new Object[0]);
			} else {
				// Without a proxy, "delete" is dispatched starting at the HashMap level, which
				// skips this class's own delete and avoids looping back into the chain.
				ScriptBytecodeAdapter.invokeMethodOnSuper0(HashMap.class, this, "delete");
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * Like delete, store passes from IsElasticDoc to Stored through slot 15. castToType lets a
	 * null result pass through, and the value must otherwise be usable as a Store.
	 */
	public Store IsElasticDoctrait$super$store() {
		try {
			return (Store) ScriptBytecodeAdapter.castToType($getCallSiteArray()[15]
					.callStatic(Stored$Trait$Helper.class, this), Store.class);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public Store Storedtrait$super$store() {
		CallSite[] callSites = $getCallSiteArray();
		try {
			if (this instanceof GeneratedGroovyProxy) {
				// Slots 17 and 16 form the proxy pair for store; the fallback below dispatches at
				// the HashMap level.
				return (Store) ScriptBytecodeAdapter.castToType(callSites[16].callStatic(InvokerHelper.class,
						callSites[17].call(this), "store", new Object[0]), Store.class);
			}
			return (Store) ScriptBytecodeAdapter.castToType(
					ScriptBytecodeAdapter.invokeMethodOnSuper0(HashMap.class, this, "store"), Store.class);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@SkipStatistics
	@Traits.TraitBridge(traitClass = IsElasticDoc.class, desc = "()Ljava/lang/String;")
	public String get_id() {
		try {
			// castToString keeps null as null and turns any other non-String result into its
			// string form, so the caller always receives a String or null.
			return ShortTypeHandling.castToString($getCallSiteArray()[18].call(IsElasticDoc$Trait$Helper.class, this));
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * Only IsElasticDoc supplies get_id, so its super call goes straight to the proxy target or
	 * the HashMap level without a further trait.
	 */
	public String IsElasticDoctrait$super$get_id() {
		CallSite[] callSites = $getCallSiteArray();
		try {
			if (this instanceof GeneratedGroovyProxy) {
				return ShortTypeHandling.castToString(callSites[19].callStatic(InvokerHelper.class,
						callSites[20].call(this), "get_id", new Object[0]));
			}
			return ShortTypeHandling.castToString(
					ScriptBytecodeAdapter.invokeMethodOnSuper0(HashMap.class, this, "get_id"));
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@SkipStatistics
	@Traits.TraitBridge(traitClass = IsElasticDoc.class, desc = "(Ljava/lang/String;)V")
	public void set_id(String id) {
		try {
			// Slot 21 passes the new id to the helper; the helper can store it through
			// IsElasticDoc___id$set.
			$getCallSiteArray()[21].call(IsElasticDoc$Trait$Helper.class, this, id);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * The end of the set_id chain. The id is wrapped in a one-element array for the dynamic call.
	 */
	public void IsElasticDoctrait$super$set_id(String id) {
		CallSite[] callSites = $getCallSiteArray();
		try {
			if (this instanceof GeneratedGroovyProxy) {
				callSites[22].callStatic(InvokerHelper.class, callSites[23].call(this), "set_id",
						new Object[] { id });
			} else {
				ScriptBytecodeAdapter.invokeMethodOnSuperN(HashMap.class, this, "set_id", new Object[] { id });
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Traits.TraitBridge(traitClass = IsElasticDoc.class, desc = "(Ljava/util/List;)V")
	public void storeFilters(@Arg(nullable = false, name = "filters", info = "") List<ModelFilter> filters) {
		try {
			$getCallSiteArray()[24].call(IsElasticDoc$Trait$Helper.class, this, filters);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * For storeFilters, IsElasticDoc's super call goes to the Stored helper through slot 25, and
	 * Stored's super call ends at the proxy or HashMap level below.
	 */
	public void IsElasticDoctrait$super$storeFilters(List<ModelFilter> filters) {
		try {
			$getCallSiteArray()[25].callStatic(Stored$Trait$Helper.class, this, filters);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public void Storedtrait$super$storeFilters(List<ModelFilter> filters) {
		CallSite[] callSites = $getCallSiteArray();
		try {
			if (this instanceof GeneratedGroovyProxy) {
				callSites[26].callStatic(InvokerHelper.class, callSites[27].call(this), "storeFilters",
						new Object[] { filters });
			} else {
				ScriptBytecodeAdapter.invokeMethodOnSuperN(HashMap.class, this, "storeFilters",
						new Object[] { filters });
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@SkipStatistics
	@Traits.TraitBridge(traitClass = IsElasticDoc.class, desc = "()Ljava/lang/String;")
	public String get_type() {
		try {
			// Slot 28 reads the type through the helper; the result is coerced with the same
			// string rule as get_id.
			return ShortTypeHandling.castToString($getCallSiteArray()[28].call(IsElasticDoc$Trait$Helper.class, this));
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public String IsElasticDoctrait$super$get_type() {
		CallSite[] callSites = $getCallSiteArray();
		try {
			if (this instanceof GeneratedGroovyProxy) {
				return ShortTypeHandling.castToString(callSites[29].callStatic(InvokerHelper.class,
						callSites[30].call(this), "get_type", new Object[0]));
			}
			return ShortTypeHandling.castToString(
					ScriptBytecodeAdapter.invokeMethodOnSuper0(HashMap.class, this, "get_type"));
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Traits.TraitBridge(traitClass = IsElasticDoc.class, desc = "(Ljava/lang/String;Ljava/lang/Object;)Z")
	public boolean ingest(@Arg(nullable = false, name = "key", info = "") String key,
			@Arg(nullable = false, name = "value", info = "") Object value) {
		try {
			// booleanUnbox applies Groovy truth to the helper's result, so a null result becomes
			// false.
			return DefaultTypeTransformation.booleanUnbox($getCallSiteArray()[31]
					.call(IsElasticDoc$Trait$Helper.class, this, key, value));
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * Unlike store and delete, the two-argument ingest chains from IsElasticDoc to DataModel (slot
	 * 32), not to Stored.
	 */
	public boolean IsElasticDoctrait$super$ingest(String key, Object value) {
		try {
			return DefaultTypeTransformation.booleanUnbox($getCallSiteArray()[32]
					.callStatic(DataModel$Trait$Helper.class, this, key, value));
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * End of the two-argument ingest chain. Both key and value are passed on in one array.
	 */
	public boolean DataModeltrait$super$ingest(String key, Object value) {
		CallSite[] callSites = $getCallSiteArray();
		try {
			if (this instanceof GeneratedGroovyProxy) {
				return DefaultTypeTransformation.booleanUnbox(callSites[33].callStatic(InvokerHelper.class,
						callSites[34].call(this), "ingest", new Object[] { key, value }));
			}
			return DefaultTypeTransformation.booleanUnbox(ScriptBytecodeAdapter.invokeMethodOnSuperN(HashMap.class,
					this, "ingest", new Object[] { key, value }));
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@SkipStatistics
	@Traits.TraitBridge(traitClass = IsElasticDoc.class, desc = "(Ljava/lang/Long;)V")
	public void set_version(Long version) {
		try {
			// Slot 35 hands the version to the helper, which can keep it through
			// IsElasticDoc___version$set.
			$getCallSiteArray()[35].call(IsElasticDoc$Trait$Helper.class, this, version);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public void IsElasticDoctrait$super$set_version(Long version) {
		CallSite[] callSites = $getCallSiteArray();
		try {
			if (this instanceof GeneratedGroovyProxy) {
				callSites[36].callStatic(InvokerHelper.class, callSites[37].call(this), "set_version",
						new Object[] { version });
			} else {
				ScriptBytecodeAdapter.invokeMethodOnSuperN(HashMap.class, this, "set_version",
						new Object[] { version });
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@SkipStatistics
	@Traits.TraitBridge(traitClass = IsElasticDoc.class, desc = "()Ljava/lang/Long;")
	public Long get_version() {
		try {
			// castToType coerces the helper's result to Long, and a null version is returned as
			// null.
			return (Long) ScriptBytecodeAdapter.castToType($getCallSiteArray()[38]
					.call(IsElasticDoc$Trait$Helper.class, this), Long.class);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * The end of the get_version chain. Slots 39 and 40 form its proxy pair.
	 */
	public Long IsElasticDoctrait$super$get_version() {
		CallSite[] callSites = $getCallSiteArray();
		try {
			if (this instanceof GeneratedGroovyProxy) {
				return (Long) ScriptBytecodeAdapter.castToType(callSites[39].callStatic(InvokerHelper.class,
						callSites[40].call(this), "get_version", new Object[0]), Long.class);
			}
			return (Long) ScriptBytecodeAdapter.castToType(
					ScriptBytecodeAdapter.invokeMethodOnSuper0(HashMap.class, this, "get_version"), Long.class);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@SkipStatistics
	@Traits.TraitBridge(traitClass = IsElasticDoc.class, desc = "(Ljava/lang/String;)V")
	public void set_type(String type) {
		try {
			// Like set_id, the value goes to the helper through slot 41, not directly into
			// IsElasticDoc___type.
			$getCallSiteArray()[41].call(IsElasticDoc$Trait$Helper.class, this, type);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public void IsElasticDoctrait$super$set_type(String type) {
		CallSite[] callSites = $getCallSiteArray();
		try {
			if (this instanceof GeneratedGroovyProxy) {
				callSites[42].callStatic(InvokerHelper.class, callSites[43].call(this), "set_type",
						new Object[] { type });
			} else {
				ScriptBytecodeAdapter.invokeMethodOnSuperN(HashMap.class, this, "set_type", new Object[] { type });
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@SkipStatistics
	@Traits.TraitBridge(traitClass = IsElasticDoc.class, desc = "()Ljava/lang/String;")
	public String get_index() {
		try {
			// Slot 44 reads the index through the helper, with the same string coercion as get_id.
			return ShortTypeHandling.castToString($getCallSiteArray()[44].call(IsElasticDoc$Trait$Helper.class, this));
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public String IsElasticDoctrait$super$get_index() {
		CallSite[] callSites = $getCallSiteArray();
		try {
			if (this instanceof GeneratedGroovyProxy) {
				return ShortTypeHandling.castToString(callSites[45].callStatic(InvokerHelper.class,
						callSites[46].call(this), "get_index", new Object[0]));
			}
			return ShortTypeHandling.castToString(
					ScriptBytecodeAdapter.invokeMethodOnSuper0(HashMap.class, this, "get_index"));
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@SkipStatistics
	@Traits.TraitBridge(traitClass = IsElasticDoc.class, desc = "(Ljava/lang/String;)V")
	public void set_index(String index) {
		try {
			// Slot 47 forwards the index to the helper.
			$getCallSiteArray()[47].call(IsElasticDoc$Trait$Helper.class, this, index);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * The end of the set_index chain, using proxy slots 48 and 49.
	 */
	public void IsElasticDoctrait$super$set_index(String index) {
		CallSite[] callSites = $getCallSiteArray();
		try {
			if (this instanceof GeneratedGroovyProxy) {
				callSites[48].callStatic(InvokerHelper.class, callSites[49].call(this), "set_index",
						new Object[] { index });
			} else {
				ScriptBytecodeAdapter.invokeMethodOnSuperN(HashMap.class, this, "set_index", new Object[] { index });
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * Raw accessors that bypass the trait helpers. Each $set returns the value it assigned:
	 * IsElasticDoc___version$set(5L) stores 5L and returns 5L.
	 */
	public Long IsElasticDoc___version$get() {
		return this.IsElasticDoc___version;
	}

	public String IsElasticDoc___index$get() {
		return this.IsElasticDoc___index;
	}

	public String IsElasticDoc___type$get() {
		return this.IsElasticDoc___type;
	}

	public String IsElasticDoc___id$get() {
		return this.IsElasticDoc___id;
	}

	public Long IsElasticDoc___version$set(Long value) {
		return (this.IsElasticDoc___version = value);
	}

	public String IsElasticDoc___id$set(String value) {
		return (this.IsElasticDoc___id = value);
	}

	public String IsElasticDoc___type$set(String value) {
		return (this.IsElasticDoc___type = value);
	}

	public String IsElasticDoc___index$set(String value) {
		return (this.IsElasticDoc___index = value);
	}

	@Traits.TraitBridge(traitClass = Stored.class, desc = "(Lcom/disney/groovity/data/Pointer;Ljava/lang/String;)V")
	public void offerChange(@Arg(nullable = false, name = "pointer", info = "") Pointer pointer,
			@Arg(nullable = false, name = "change", info = "") String change) {
		try {
			// Slot 50 sends the pointer and the change string to the Stored helper; the chain ends
			// at Storedtrait$super$offerChange.
			$getCallSiteArray()[50].call(Stored$Trait$Helper.class, this, pointer, change);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public void Storedtrait$super$offerChange(Pointer pointer, String change) {
		CallSite[] callSites = $getCallSiteArray();
		try {
			if (this instanceof GeneratedGroovyProxy) {
				callSites[51].callStatic(InvokerHelper.class, callSites[52].call(this), "offerChange",
						new Object[] { pointer, change });
			} else {
				ScriptBytecodeAdapter.invokeMethodOnSuperN(HashMap.class, this, "offerChange",
						new Object[] { pointer, change });
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Traits.TraitBridge(traitClass = Stored.class, desc = "(Lcom/disney/groovity/model/Model;)V")
	public void preStore(@Arg(nullable = false, name = "old", info = "") Model old) {
		try {
			// Slot 53 passes the previous model to the Stored helper, which receives it before
			// storing.
			$getCallSiteArray()[53].call(Stored$Trait$Helper.class, this, old);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * The end of the preStore chain, using proxy slots 54 and 55.
	 */
	public void Storedtrait$super$preStore(Model old) {
		CallSite[] callSites = $getCallSiteArray();
		try {
			if (this instanceof GeneratedGroovyProxy) {
				callSites[54].callStatic(InvokerHelper.class, callSites[55].call(this), "preStore",
						new Object[] { old });
			} else {
				ScriptBytecodeAdapter.invokeMethodOnSuperN(HashMap.class, this, "preStore", new Object[] { old });
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	@SkipStatistics
	@Traits.TraitBridge(traitClass = DataModel.class, desc = "()Ljava/lang/String;")
	public String toString() {
		try {
			// The map's printed form comes from the DataModel helper through slot 56, not from
			// HashMap; super$2$toString still gives the inherited form.
			return ShortTypeHandling.castToString($getCallSiteArray()[56].call(DataModel$Trait$Helper.class, this));
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public String DataModeltrait$super$toString() {
		CallSite[] callSites = $getCallSiteArray();
		try {
			if (this instanceof GeneratedGroovyProxy) {
				return ShortTypeHandling.castToString(callSites[57].callStatic(InvokerHelper.class,
						callSites[58].call(this), "toString", new Object[0]));
			}
			return ShortTypeHandling.castToString(
					ScriptBytecodeAdapter.invokeMethodOnSuper0(HashMap.class, this, "toString"));
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	@SkipStatistics
	@Traits.TraitBridge(traitClass = DataModel.class, desc = "(Lcom/disney/groovity/data/Pointer;)V")
	public void setPointer(Pointer pointer) {
		try {
			// Goes through the DataModel helper, while DataModel__pointer$set writes the field
			// with no helper involved.
			$getCallSiteArray()[59].call(DataModel$Trait$Helper.class, this, pointer);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public void DataModeltrait$super$setPointer(Pointer pointer) {
		CallSite[] callSites = $getCallSiteArray();
		try {
			if (this instanceof GeneratedGroovyProxy) {
				callSites[60].callStatic(InvokerHelper.class, callSites[61].call(this), "setPointer",
						new Object[] { pointer });
			} else {
				ScriptBytecodeAdapter.invokeMethodOnSuperN(HashMap.class, this, "setPointer",
						new Object[] { pointer });
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Traits.TraitBridge(traitClass = DataModel.class, desc = "(Lcom/disney/groovity/model/Model;)Lcom/disney/groovity/data/Ingest;")
	public Ingest ingest(@Arg(nullable = false, name = "data", info = "") Model data) {
		try {
			// Both one-argument ingest overloads use call sites named "ingest" (62 and 65).
			// Because call sites dispatch on runtime types, which helper overload runs depends on
			// the argument's actual class.
			return (Ingest) ScriptBytecodeAdapter.castToType($getCallSiteArray()[62]
					.call(DataModel$Trait$Helper.class, this, data), Ingest.class);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public Ingest DataModeltrait$super$ingest(Model data) {
		CallSite[] callSites = $getCallSiteArray();
		try {
			if (this instanceof GeneratedGroovyProxy) {
				return (Ingest) ScriptBytecodeAdapter.castToType(callSites[63].callStatic(InvokerHelper.class,
						callSites[64].call(this), "ingest", new Object[] { data }), Ingest.class);
			}
			return (Ingest) ScriptBytecodeAdapter.castToType(ScriptBytecodeAdapter.invokeMethodOnSuperN(HashMap.class,
					this, "ingest", new Object[] { data }), Ingest.class);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Traits.TraitBridge(traitClass = DataModel.class, desc = "(Ljava/util/Map;)Lcom/disney/groovity/data/Ingest;")
	public Ingest ingest(@Arg(nullable = false, name = "data", info = "") Map<String, Object> data) {
		try {
			// The Map overload takes slot 65; its result is coerced to Ingest, and null passes
			// through.
			return (Ingest) ScriptBytecodeAdapter.castToType($getCallSiteArray()[65]
					.call(DataModel$Trait$Helper.class, this, data), Ingest.class);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public Ingest DataModeltrait$super$ingest(Map<String, Object> data) {
		CallSite[] callSites = $getCallSiteArray();
		try {
			if (this instanceof GeneratedGroovyProxy) {
				return (Ingest) ScriptBytecodeAdapter.castToType(callSites[66].callStatic(InvokerHelper.class,
						callSites[67].call(this), "ingest", new Object[] { data }), Ingest.class);
			}
			return (Ingest) ScriptBytecodeAdapter.castToType(ScriptBytecodeAdapter.invokeMethodOnSuperN(HashMap.class,
					this, "ingest", new Object[] { data }), Ingest.class);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	@SkipStatistics
	@Traits.TraitBridge(traitClass = DataModel.class, desc = "()Lcom/disney/groovity/data/Pointer;")
	public Pointer getPointer() {
		try {
			// Slot 68 reads the pointer through the helper, not straight from DataModel__pointer.
			return (Pointer) ScriptBytecodeAdapter.castToType($getCallSiteArray()[68]
					.call(DataModel$Trait$Helper.class, this), Pointer.class);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public Pointer DataModeltrait$super$getPointer() {
		CallSite[] callSites = $getCallSiteArray();
		try {
			if (this instanceof GeneratedGroovyProxy) {
				return (Pointer) ScriptBytecodeAdapter.castToType(callSites[69].callStatic(InvokerHelper.class,
						callSites[70].call(this), "getPointer", new Object[0]), Pointer.class);
			}
			return (Pointer) ScriptBytecodeAdapter.castToType(
					ScriptBytecodeAdapter.invokeMethodOnSuper0(HashMap.class, this, "getPointer"), Pointer.class);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	public Pointer DataModel__pointer$get() {
		return this.DataModel__pointer;
	}

	public Pointer DataModel__pointer$set(Pointer value) {
		return (this.DataModel__pointer = value);
	}

	protected MetaClass $getStaticMetaClass() {
		// A subclass instance gets its own class's metaclass from initMetaClass. Only the exact
		// ElasticMap type uses the cached $staticClassInfo.
		if (getClass() != ElasticMap.class) return ScriptBytecodeAdapter.initMetaClass(this);
		ClassInfo classInfo = $staticClassInfo;
		if (classInfo == null)
			classInfo = $staticClassInfo = ClassInfo.getClassInfo(this.getClass());
		return classInfo.getMetaClass();
	}

	@Override
	public MetaClass getMetaClass() {
		// The field is read once into a local, so a concurrent setMetaClass cannot make the null
		// check and the returned value disagree.
		MetaClass localMetaClass = metaClass;
		if (localMetaClass != null)
			return localMetaClass;
		// A null metaclass, left by setMetaClass(null) or by deserialisation, is rebuilt here and
		// stored for later calls.
		metaClass = this.$getStaticMetaClass();
		return metaClass;
	}

	@Override
	public void setMetaClass(MetaClass metaClass) {
		this.metaClass = metaClass;
	}

	@Override
	public Object invokeMethod(String name, Object args) {
		// These GroovyObject hooks all go through getMetaClass, so replacing the metaclass changes
		// every dynamic call, property read and property write on this object.
		return this.getMetaClass().invokeMethod(this, name, args);
	}

	@Override
	public Object getProperty(String propertyName) {
		return this.getMetaClass().getProperty(this, propertyName);
	}

	@Override
	public void setProperty(String propertyName, Object newValue) {
		this.getMetaClass().setProperty(this, propertyName, newValue);
	}

	public String super$2$toString() {
		// Exposes the map's inherited toString, which the DataModel override otherwise hides.
		return super.toString();
	}

	private static CallSiteArray $createCallSiteArray() {
		// 71 slots, indices 0 to 70, each filled by $createCallSiteArray_1. A new call site needs
		// both a larger size here and a name entry, or its index throws
		// ArrayIndexOutOfBoundsException.
		String[] names = new String[71];
		$createCallSiteArray_1(names);
		return new CallSiteArray(ElasticMap.class, names);
	}

	private static CallSite[] $getCallSiteArray() {
		CallSiteArray callSiteArray;
		// The reference or its referent may be gone, and either case triggers a rebuild. The local
		// keeps the new table reachable until it is returned. Racing threads may each build a
		// table, and each uses the one it holds.
		if ($callSiteArray == null || (callSiteArray = $callSiteArray.get()) == null)
			$callSiteArray = new SoftReference<CallSiteArray>(callSiteArray = $createCallSiteArray());
		return callSiteArray.array;
	}

	/**
	 * Slot layout: 0–11 are the trait $init$ calls for the four constructors. After that, each
	 * trait method takes one slot, and each method with a proxy branch adds an
	 * "invokeMethod"/"getProxyTarget" pair. For example, get_version uses slot 38, and its super
	 * method uses 39 and 40.
	 */
	private static void $createCallSiteArray_1(String[] names) {
		names[0] = "$init$";
		names[1] = "$init$";
		names[2] = "$init$";
		names[3] = "$init$";
		names[4] = "$init$";
		names[5] = "$init$";
		names[6] = "$init$";
		names[7] = "$init$";
		names[8] = "$init$";
		names[9] = "$init$";
		names[10] = "$init$";
		names[11] = "$init$";
		// Slot 12 is the Stored helper's delete, reached from IsElasticDoctrait$super$delete.
		names[12] = "delete";
		names[13] = "invokeMethod";
		names[14] = "getProxyTarget";
		names[15] = "store";
		names[16] = "invokeMethod";
		names[17] = "getProxyTarget";
		names[18] = "get_id";
		names[19] = "invokeMethod";
		names[20] = "getProxyTarget";
		names[21] = "set_id";
		names[22] = "invokeMethod";
		names[23] = "getProxyTarget";
		names[24] = "storeFilters";
		// Slot 24 targets the IsElasticDoc helper and slot 25 the Stored helper; both are named
		// storeFilters.
		names[25] = "storeFilters";
		names[26] = "invokeMethod";
		names[27] = "getProxyTarget";
		names[28] = "get_type";
		names[29] = "invokeMethod";
		names[30] = "getProxyTarget";
		names[31] = "ingest";
		// Slot 31 targets IsElasticDoc's ingest and slot 32 DataModel's ingest, the next link in
		// the chain.
		names[32] = "ingest";
		names[33] = "invokeMethod";
		names[34] = "getProxyTarget";
		names[35] = "set_version";
		names[36] = "invokeMethod";
		names[37] = "getProxyTarget";
		names[38] = "get_version";
		names[39] = "invokeMethod";
		names[40] = "getProxyTarget";
		names[41] = "set_type";
		names[42] = "invokeMethod";
		names[43] = "getProxyTarget";
		names[44] = "get_index";
		names[45] = "invokeMethod";
		names[46] = "getProxyTarget";
		names[47] = "set_index";
		names[48] = "invokeMethod";
		names[49] = "getProxyTarget";
		names[50] = "offerChange";
		names[51] = "invokeMethod";
		names[52] = "getProxyTarget";
		names[53] = "preStore";
		names[54] = "invokeMethod";
		names[55] = "getProxyTarget";
		names[56] = "toString";
		names[57] = "invokeMethod";
		names[58] = "getProxyTarget";
		names[59] = "setPointer";
		names[60] = "invokeMethod";
		names[61] = "getProxyTarget";
		names[62] = "ingest";
		names[63] = "invokeMethod";
		names[64] = "getProxyTarget";
		names[65] = "ingest";
		names[66] = "invokeMethod";
		names[67] = "getProxyTarget";
		names[68] = "getPointer";
		names[69] = "invokeMethod";
		names[70] = "getProxyTarget";
	}

	// Rethrows any throwable, including checked ones, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so no check happens at runtime, and the original throwable
		// escapes as it is. The method never returns normally. Its RuntimeException return type
		// only lets callers write "throw rethrow(x)" so the compiler treats that branch as ending.
		throw (T) thrown;
	}

}
