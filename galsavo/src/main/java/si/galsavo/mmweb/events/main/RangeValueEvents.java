/*
 * Groups the range-value event types as static nested classes of an abstract holder; only the
 * write-success type has a generic base, bound to RangeValue.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.RangeValue;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class RangeValueEvents {
	public static class InsertRangeValueEvent {}
	
	public static class EditRangeValueEvent {}
	
	public static class RangeValueWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<RangeValue> {}
	
	public static class RangeValueManagerViewCloseEvent {}
	
	public static class ShowRangeValueManagerViewEvent {}
}
