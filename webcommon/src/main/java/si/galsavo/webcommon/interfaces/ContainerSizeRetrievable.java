/*
 * Contract exposing a container size to callers as an int.
 */
package si.galsavo.webcommon.interfaces;

public interface ContainerSizeRetrievable {

	int getContainerSize();
}
