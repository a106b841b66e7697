/*
 * Collects one error message per field id in a LinkedHashMap, so messages keep the order in which
 * fields first got an error.
 */
package si.galsavo.common.data;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class FieldInputErrors implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Map<String, String> errors = new LinkedHashMap<>();

	/**
	 * A second error for the same field replaces the message but keeps the field's original
	 * position.
	 */
	public void addFieldInputError(String fieldId, String error) {
		errors.put(fieldId, error);
	}

	public void removeFieldInputError(String fieldId) {
		errors.remove(fieldId);
	}

	public boolean isEmpty() {
		return errors.isEmpty();
	}

	public String getAllErrorsInStringByLines() {
		return String.join("\n", errors.values());
	}
}
