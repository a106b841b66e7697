/*
 * CRM view events: a close signal, a manager view signal, and a main view event carrying an
 * optional web call id that stays null with the no-argument constructor.
 */
package si.galsavo.mmweb.events.main;

public abstract class OwnerCRMEvents {

	public static class OwnerCRMMainViewCloseEvent {}

	public static class ShowOwnerCRMManagerViewEvent {}
	public static class ShowOwnerCRMMainViewEvent {

		private Long idWebCall;

		public ShowOwnerCRMMainViewEvent() {
			super();
		}

		public ShowOwnerCRMMainViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}
}
