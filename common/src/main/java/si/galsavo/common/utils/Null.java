/*
 * A class that cannot be instantiated and has no members besides its private constructor.
 */
package si.galsavo.common.utils;

public final class Null {

	private Null() {
	}
}
