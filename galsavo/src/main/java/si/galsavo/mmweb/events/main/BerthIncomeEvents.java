/*
 * Declares berth-income event types, nearly all empty markers; the show-view event can carry an
 * idWebCall.
 */
package si.galsavo.mmweb.events.main;

public abstract class BerthIncomeEvents {

	public static class RefreshBerthIncomeEvent {}

	public static class RecalculateBerthIncomeEvent {}

	public static class RefreshBerthIncomeSchedulerEvent {}

	public static class RefreshBerthIncomeNowEvent {}

	public static class ShowBerthIncomeViewEvent {
		private Long idWebCall;

		/**
		 * Leaves idWebCall null. The one-argument constructor stores the given id, so getIdWebCall
		 * returns null only for events built here or built with null.
		 */
		public ShowBerthIncomeViewEvent() {

		}

		public ShowBerthIncomeViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}

	public static class BerthIncomeViewCloseEvent {}

	public static class BerthIncomeViewFocusEvent {}

	public static class ServiceBerthIncomeManagerViewCloseEvent {}

	public static class ShowBerthIncomeLegendViewEvent {}

	public static class ShowBerthIncomeFilterFormViewEvent {}

	public static class ShowServiceBerthIncomeManagerViewEvent {}

}
