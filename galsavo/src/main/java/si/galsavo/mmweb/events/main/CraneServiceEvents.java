/*
 * Declares crane service event types as nested static classes. One type holds no data, and the
 * other two each keep one idHash string, set by a constructor and returned by a getter.
 */
package si.galsavo.mmweb.events.main;

public abstract class CraneServiceEvents {

	public static class ShowCraneServiceManagerViewEvent {}
	
	public static class LaunchMyBoatCancelEvent{
		
		private String idHash;

		/**
		 * The no-argument constructor leaves idHash null, so getIdHash then returns null.
		 */
		public LaunchMyBoatCancelEvent() {}
		
		public LaunchMyBoatCancelEvent(String idHash) {
			this.idHash = idHash;
		}

		public String getIdHash() {
			return idHash;
		}
	}
	
	public static class LaunchMyBoatCancelFormEvent{
		
		private String idHash;

		public LaunchMyBoatCancelFormEvent() {}
		
		public LaunchMyBoatCancelFormEvent(String idHash) {
			this.idHash = idHash;
		}

		public String getIdHash() {
			return idHash;
		}
	}

}
