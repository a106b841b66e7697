/*
 * Immutable event wrapping one Integer, which may be null because nothing checks it.
 */
package si.galsavo.webmobilecommon.events.base;

public class NumberSelectEvent {
	private final Integer number;
	
	public NumberSelectEvent(Integer number) {
		this.number = number;
	}

	public Integer getNumber() {
		return number;
	}
}
