/*
 * Lets an object report whether it is in an active status.
 */
package si.galsavo.common.interfaces;

public interface ActiveStatusRetrievable {

	boolean isActiveStatus();
}
