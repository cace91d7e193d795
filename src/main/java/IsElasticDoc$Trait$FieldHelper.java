/** The IsElasticDoc trait's fields, kept by the class that applies the trait. */
public interface IsElasticDoc$Trait$FieldHelper {
	/**
	 * Boxed, so a version can be absent. IsElasticDoc$Trait$Helper fills it as a Long from the
	 * _version of a hit or an answer.
	 */
	Long IsElasticDoc___version$get();

	Long IsElasticDoc___version$set(Long value);

	String IsElasticDoc___index$get();

	String IsElasticDoc___index$set(String value);

	String IsElasticDoc___type$get();

	String IsElasticDoc___type$set(String value);

	String IsElasticDoc___id$get();

	String IsElasticDoc___id$set(String value);
}
