/*
 * Holds no fields, so only the type of an instance carries meaning.
 */
package si.galsavo.webcommon.events.base;

public class DatabaseWriteSuccessEvent {
	
	public DatabaseWriteSuccessEvent() {
	}
	
}
