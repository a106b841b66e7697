/*
 * Holds one empty event for processing temporary data.
 */
package si.galsavo.mmweb.events.main;

public abstract class TempDataEvents {

	public static class ProcessTemporaryDataEvent { }
	
}
