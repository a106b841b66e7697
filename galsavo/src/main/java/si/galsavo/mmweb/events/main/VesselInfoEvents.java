/*
 * Holds one payload-free event type that asks for the vessel info view.
 */
package si.galsavo.mmweb.events.main;

public abstract class VesselInfoEvents {
	
	public static class ShowVesselInfoViewEvent {}
}
