/*
 * Lets an object be compared with another of type T by identifier.
 */
package si.galsavo.common.interfaces;

public interface IDComparable<T> {

	boolean equalsByID(T other);
}
