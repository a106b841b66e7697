/*
 * Holds two events: one asking to deactivate the item named by idDogodka, and one asking to show
 * the event manager view.
 */
package si.galsavo.mmweb.events.main;

public abstract class EventEvents {
	
	public static class EventDeactivationEvent {
		private Long idDogodka;
		
		/**
		 * Leaves idDogodka null, which getIdDogodka then returns unchanged.
		 */
		public EventDeactivationEvent() {}
		
		public EventDeactivationEvent(Long idDogodka) {
			this.idDogodka = idDogodka;
		}
		
		public Long getIdDogodka() {
			return idDogodka;
		}
	}
	
	public static class ShowEventManagerViewEvent {}
}
