/*
 * Exposes a value, its display name and an internal description.
 */
package si.galsavo.common.interfaces;

public interface ValueNameRetrievable {

	Object getValue();

	String getName();

	String getInternalDesc();
}
