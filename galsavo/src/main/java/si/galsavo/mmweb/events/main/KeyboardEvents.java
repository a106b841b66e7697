/*
 * Holds two memberless event types named for the up and down arrow keys.
 */
package si.galsavo.mmweb.events.main;

public abstract class KeyboardEvents {
	
	public static class ArrowUpEvent {}
	
	public static class ArrowDownEvent {}

}
