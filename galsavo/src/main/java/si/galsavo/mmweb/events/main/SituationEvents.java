/*
 * Defines the events for two entity kinds, Nnsituation and EventSituation. Each kind has insert,
 * edit, write-success and manager-view events. Only ShowSituationManagerViewEvent carries data, an
 * optional web call id.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.EventSituation;
import si.galsavo.mm.entities.Nnsituation;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class SituationEvents {

	public static class InsertSituationEvent { }

	public static class EditSituationEvent { }

	public static class SituationWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nnsituation> { }

    public static class ShowSituationManagerViewEvent {
    	private Long idWebCall;
  
    	/**
    	 * Built this way, getIdWebCall returns null.
    	 */
    	public ShowSituationManagerViewEvent() {
			
		}
    	
    	public ShowSituationManagerViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
    }
    
    public static class InsertEventSituationEvent { }

	public static class EditEventSituationEvent { }
	
	public static class EventSituationWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<EventSituation> { }
	
	public static class ShowEventSituationManagerViewEvent { }
	
	public static class ConfirmAlarmingEventSituationsEvent { }
}
