/*
 * Groups event classes for access groups and access data: insert, edit and show-manager requests,
 * a manager close event, and write-success events typed on the saved entity. The holder is
 * abstract, so it is never created itself. The nested classes are static, so each can be created
 * without it.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.AccessData;
import si.galsavo.mm.entities.AccessGroup;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class AccessDataEvents {
	
	public static class InsertAccessGroupEvent {}
	
	public static class EditAccessGroupEvent {}
	
	public static class AccessGroupWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<AccessGroup> {}
	
	public static class ShowAccessGroupManagerViewEvent{}
	
	public static class InsertAccessDataEvent {}
	
	public static class EditAccessDataEvent {}
	
	public static class AccessDataWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<AccessData> {}
	
	public static class ShowAccessDataManagerViewEvent{}
	
	public static class AccessDataManagerViewCloseEvent {}
}
