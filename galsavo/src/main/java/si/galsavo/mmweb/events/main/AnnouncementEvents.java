/*
 * Groups event classes for announcements and the crane views: cancel, complete and report
 * requests, show requests for the manager, form, planning and legend views, and close events. Only
 * ShowCranePlanningViewEvent carries data.
 */
package si.galsavo.mmweb.events.main;

public abstract class AnnouncementEvents {

	public static class InsertAnnouncementEvent {
	}

	public static class EditAnnouncementEvent {
	}

	public static class CancelAnnouncementEvent {
	}

	public static class CompleteAnnouncementEvent {
	}

	public static class CreateReportEvent {
	}

	public static class ShowCraneManagerViewEvent {
	}

	public static class CraneManagerViewCloseEvent {
	}

	public static class ShowCraneFormViewEvent {
	}

	public static class CraneFormViewCloseEvent {
	}

	public static class ShowCraneViewEvent {
	}

	public static class ShowCranePlanningLegendViewEvent {
	}

	public static class CranePlanningViewCloseEvent {
	}
	
	/**
	 * The web call id is set once in the constructor and has no setter; the no-argument form
	 * leaves it null.
	 */
	public static class ShowCranePlanningViewEvent {
		private Long idWebCall;
		
		public ShowCranePlanningViewEvent() { }
		
		public ShowCranePlanningViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}
	}
}
