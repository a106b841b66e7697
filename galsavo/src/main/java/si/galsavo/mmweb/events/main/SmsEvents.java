/*
 * Defines the SMS events, and only the write success, which carries an Sms, and the form-view
 * event carry data. The form-view event holds an optional web call id.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Sms;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class SmsEvents {

	public static class InsertSmsEvent { }

	public static class SendAllSmsEvent { }	
	
	public static class DeleteSmsEvent { }

	public static class SmsWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Sms> { }

	public static class ShowStatusMessageEvent { }

    public static class ShowSmsManagerViewEvent { }
    
    public static class ShowSmsFormViewEvent {
    	private Long idWebCall;

		/**
		 * The no-argument constructor leaves idWebCall null.
		 */
		public ShowSmsFormViewEvent() {
			
		}
    	
		public ShowSmsFormViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
    }
}
