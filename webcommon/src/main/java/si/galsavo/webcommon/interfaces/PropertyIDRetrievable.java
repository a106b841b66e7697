/*
 * Contract exposing a property id string for the implementing object.
 */
package si.galsavo.webcommon.interfaces;

public interface PropertyIDRetrievable {

	String getPropertyID();
}
