/*
 * Asks for a search in another table, giving the property id the search starts from and the class
 * whose table is searched. Both values are fixed at construction.
 */
package si.galsavo.webcommon.events.search;

public class SearchInOtherTableEvent {

	private String sourcePropertyID;
	private Class<?> targetSearchClass;

	public SearchInOtherTableEvent(String sourcePropertyID, Class<?> targetSearchClass) {
		this.sourcePropertyID = sourcePropertyID;
		this.targetSearchClass = targetSearchClass;
	}

	public String getSourcePropertyID() {
		return sourcePropertyID;
	}

	public Class<?> getTargetSearchClass() {
		return targetSearchClass;
	}

}
