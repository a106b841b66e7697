/*
 * Contract taking a converted value as an untyped Object to set.
 */
package si.galsavo.webcommon.interfaces;

public interface ConvertedValueModifiable {

	void setConvertedValue(Object value);
}
