/*
 * Two empty signals: insert an owner email and open its manager view.
 */
package si.galsavo.mmweb.events.main;

public abstract class OwnerEmailEvents {

	public static class InsertOwnerEmailEvent {}

	public static class ShowOwnerEmailManagerViewEvent {}
}
