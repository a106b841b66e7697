/*
 * Declares people counter events: empty insert, edit and close types, a write-success type for
 * PeopleCounter, and a show event that may carry an idWebCall.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.PeopleCounter;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class PeopleCounterEvents {
	
	
	public static class InsertPeopleCounterEvent { }

	public static class EditPeopleCounterEvent { }

	public static class PeopleCounterWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<PeopleCounter> { }

	public static class PeopleCounterManagerViewCloseEvent {  }
	
	/**
	 * With the no-argument constructor, idWebCall stays null and getIdWebCall returns null. There
	 * is no setter, so only the constructor can supply the value.
	 */
	public static class ShowPeopleCounterManagerViewEvent {
	
		private Long idWebCall;
		
		public ShowPeopleCounterManagerViewEvent() { }
		
		public ShowPeopleCounterManagerViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}
	}
}
