/*
 * Contract to read, set or erase a component value as a plain Object.
 */
package si.galsavo.webcommon.interfaces;

public interface ValueModifiable {

	void eraseValue();

	void setComponentValue(Object value);

	Object getComponentValue();
}
