/*
 * Defines the vessel owner event types, several of which carry the ids of a vessel (idPlovila) and
 * an owner (idLastnika). Markers request the insert, options, search and contract search views.
 * The info view event and the inserted-in-DB event pass ids to listeners, and the insert event
 * carries whether to show the info view afterwards.
 */
package si.galsavo.mmweb.events.main;

public abstract class VesselOwnerEvents {
	
	public static class ShowVesselOwnerInsertView {}
	
	public static class ShowMPogodbeSearchViewForOwnerAndVesselEvent {}
	
	public static class ShowVesselOwnerOptionsViewEvent {}
	
	public static class ShowVesselOwnerSearchViewEvent {}
	
	public static class VesselOwnerInfoViewCloseEvent {}
	
	/**
	 * Only idPlovila can be given at construction; idLastnika starts null and can be filled only
	 * through setIdLastnika.
	 */
	public static class ShowVesselOwnerInfoViewEvent {
		private Long idPlovila;
		private Long idLastnika;

		public ShowVesselOwnerInfoViewEvent() {}
		
		public ShowVesselOwnerInfoViewEvent(Long idPlovila) {
			this.idPlovila = idPlovila;
		}

		public Long getIdPlovila() {
			return idPlovila;
		}

		public void setIdPlovila(Long idPlovila) {
			this.idPlovila = idPlovila;
		}

		public Long getIdLastnika() {
			return idLastnika;
		}

		public void setIdLastnika(Long idLastnika) {
			this.idLastnika = idLastnika;
		}
	}
	
	/**
	 * senderId is null after the no-argument constructor, and no format is checked here.
	 */
	public static class ShowVesselOwnerManagerViewEvent {
		
		private String senderId;

		public ShowVesselOwnerManagerViewEvent() {}
		
		public ShowVesselOwnerManagerViewEvent(String senderId) {
			this.senderId = senderId;
		}

		public String getSenderId() {
			return senderId;
		}
	}
	
	public static class VesselOwnerInsertEvent {
		
		/**
		 * Defaults to false when the no-argument constructor is used.
		 */
		private boolean showVesselOwnerInfoViewAfterInsert;
		
		public VesselOwnerInsertEvent() {}
		
		public VesselOwnerInsertEvent(boolean showVesselOwnerInfoViewAfterInsert) {
			this.showVesselOwnerInfoViewAfterInsert = showVesselOwnerInfoViewAfterInsert;
		}
	
		public boolean isShowVesselOwnerInfoViewAfterInsert() {
			return showVesselOwnerInfoViewAfterInsert;
		}
	}
	
	/**
	 * The two-id constructor leaves callerClass null, and only setCallerClass can fill it. Both
	 * ids are fixed once the event is built.
	 */
	public static class VesselOwnerInsertedInDBEvent {
		
		private Class<?> callerClass;
		private Long idLastnika;
		private Long idPlovila;
		
		public VesselOwnerInsertedInDBEvent() {}
		
		public VesselOwnerInsertedInDBEvent(Long idLastnika, Long idPlovila) {
			this.idLastnika = idLastnika;
			this.idPlovila = idPlovila;
		}

		public Class<?> getCallerClass() {
			return callerClass;
		}

		public void setCallerClass(Class<?> callerClass) {
			this.callerClass = callerClass;
		}

		public Long getIdLastnika() {
			return idLastnika;
		}

		public Long getIdPlovila() {
			return idPlovila;
		}
	}
}
