/*
 * Declares the four Nholiday events: insert and edit requests, a write result typed by Nholiday,
 * and a show-manager-view request.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Nholiday;
import si.galsavo.webcommon.events.base.MainEvents;

public class HolidayEvents {

	public static class InsertHolidayEvent {}
	
	public static class EditHolidayEvent {}
	
	public static class HolidayWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nholiday> {}
	
	public static class ShowHolidayManagerViewEvent {}
}
