/*
 * A single event class, not a holder, carrying an optional idWebCall that is null when built with
 * no arguments.
 */
package si.galsavo.mmweb.events.main;

public class BerthReservationEvent {

	private Long idWebCall;

	public BerthReservationEvent() {

	}

	public BerthReservationEvent(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	public Long getIdWebCall() {
		return idWebCall;
	}

}
