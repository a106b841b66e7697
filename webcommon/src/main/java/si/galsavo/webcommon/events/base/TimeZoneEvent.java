/*
 * Carries one integer time-zone offset, fixed at construction with no setter.
 */
package si.galsavo.webcommon.events.base;

public class TimeZoneEvent {

	private int offset;

	public TimeZoneEvent(int offset) {
		this.offset = offset;
	}

	public int getOffset() {
		return offset;
	}

}
