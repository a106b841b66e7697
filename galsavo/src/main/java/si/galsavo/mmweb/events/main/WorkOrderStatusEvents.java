/*
 * Declares the work order status event types as nested classes of an abstract holder; only the
 * write success type extends a MainEvents base, bound to Nnstatdn.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Nnstatdn;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class WorkOrderStatusEvents {
	
	public static class InsertWorkOrderStatusEvent {}
	
	public static class EditWorkOrderStatusEvent {}
	
	public static class WorkOrderStatusWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nnstatdn>{}
	
	public static class ShowWorkOrderStatusManagerViewEvent {}
	
}
