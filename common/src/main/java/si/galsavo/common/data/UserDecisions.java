/*
 * Records answers keyed by decision id, keeping insertion order; YES and NO are the predefined
 * answers, but makeDecision accepts any string.
 */
package si.galsavo.common.data;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class UserDecisions implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String YES = "YES";
	public static final String NO = "NO";

	private final Map<String, String> decisions = new LinkedHashMap<>();

	public void makeDecision(String decisionId, String decision) {
		decisions.put(decisionId, decision);
	}

	public void makeYesDecision(String decisionId) {
		makeDecision(decisionId, YES);
	}

	public void makeNoDecision(String decisionId) {
		makeDecision(decisionId, NO);
	}

	public boolean containsDecision(String decisionId) {
		return decisions.containsKey(decisionId);
	}

	public String getDecision(String decisionId) {
		return decisions.get(decisionId);
	}

	/**
	 * Compares constant-first, so an id with no decision, or a null answer, just returns false
	 * instead of throwing.
	 */
	public boolean isYesDecision(String decisionId) {
		return YES.equals(decisions.get(decisionId));
	}

	public boolean isNoDecision(String decisionId) {
		return NO.equals(decisions.get(decisionId));
	}

	public void removeDecision(String decisionId) {
		decisions.remove(decisionId);
	}

	public void clearAll() {
		decisions.clear();
	}

	/**
	 * Returns the live map, so changes through it alter this object's decisions.
	 */
	public Map<String, String> getDecisions() {
		return decisions;
	}
}
