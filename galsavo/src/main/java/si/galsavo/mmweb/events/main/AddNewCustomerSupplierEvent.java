/*
 * Event asking for a new customer or supplier, with an optional web call id.
 */
package si.galsavo.mmweb.events.main;

public class AddNewCustomerSupplierEvent {
	private Long idWebCall;
	
	/**
	 * The id stays null with this constructor.
	 */
	public AddNewCustomerSupplierEvent() { }
	
	public AddNewCustomerSupplierEvent(Long idWebCall) {
		setIdWebCall(idWebCall);
	}

	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}
	
}
