/*
 * Lets an object say whether it can be selected.
 */
package si.galsavo.common.interfaces;

public interface Selectable {

	boolean isSelectable();
}
