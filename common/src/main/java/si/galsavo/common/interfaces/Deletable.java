/*
 * Lets an object say whether it may be deleted.
 */
package si.galsavo.common.interfaces;

public interface Deletable {

	boolean isDeletable();
}
