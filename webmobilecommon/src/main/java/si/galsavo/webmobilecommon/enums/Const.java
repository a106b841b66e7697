/*
 * Holds two shared int sizes, POPOVER_WIDTH and POPOVER_HEIGHT.
 */
package si.galsavo.webmobilecommon.enums;

public class Const {
	
	public static final int POPOVER_WIDTH = 400;
	public static final int POPOVER_HEIGHT = 200;
}
