/*
 * Event carrying an optional web call id; the no-argument constructor leaves it null.
 */
package si.galsavo.mmweb.events.main;

public class MarinaOverviewEvent {

	private Long idWebCall;

	public MarinaOverviewEvent() {
		super();
	}
	
	public MarinaOverviewEvent(Long idWebCall) {
		this.idWebCall = idWebCall;
	}
	
	public Long getIdWebCall() {
		return idWebCall;
	}
	
}
