/*
 * Memberless insert, edit and manager-view events, plus a write-success event that binds
 * MainEvents' generic base to MPriceList.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.MPriceList;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class MPriceListEvents {

	public static class InsertMPriceListEvent {}
	
	public static class EditMPriceListEvent {}
	
	public static class MPriceListWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<MPriceList> {}
	
	
	public static class ShowMPriceListManagerViewEvent {}
	
}
