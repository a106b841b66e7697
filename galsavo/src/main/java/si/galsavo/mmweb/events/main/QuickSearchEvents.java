/*
 * Declares quick search events for Nniskanje: empty insert, edit, manager and select types, a
 * write-success type, and a proxy-view event that may carry an idWebCall.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Nniskanje;
import si.galsavo.webcommon.events.base.MainEvents;

public class QuickSearchEvents {
	
	public static class InsertQuickSearchEvent { }

	public static class EditQuickSearchEvent { }

	public static class QuickSearchWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nniskanje> { }
	
	public static class ShowQuickSearchManagerViewEvent { }
	
	public static class ShowQuickSearchSelectViewEvent { }
	
	/**
	 * idWebCall is null unless the Long constructor is used. A null argument gives the same result
	 * as the no-argument form.
	 */
	public static class ShowQuickSearchProxyViewEvent { 
		private Long idWebCall;
		
		public ShowQuickSearchProxyViewEvent() { }
		
		public ShowQuickSearchProxyViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}
	}
}
