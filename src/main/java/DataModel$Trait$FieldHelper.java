/*
 * Accessors that DataModel$Trait$Helper casts the object to, to reach its pointer field.
 */
import com.disney.groovity.data.Pointer;

/** The DataModel trait's field, kept by the class that applies the trait. */
public interface DataModel$Trait$FieldHelper {
	Pointer DataModel__pointer$get();

	Pointer DataModel__pointer$set(Pointer value);
}
