/*
 * Holds one memberless event type, named for showing the long-operation manager view.
 */
package si.galsavo.mmweb.events.main;

public abstract class LongOperationEvents {
	
	public static class ShowLongOperationManagerViewEvent {}

}
