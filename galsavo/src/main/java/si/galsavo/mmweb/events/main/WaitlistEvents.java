/*
 * Declares the waitlist event types as nested classes of an abstract holder. Only the two write
 * success types extend a MainEvents base, bound to Waitlist and WaitlistType; the rest are empty
 * markers identified by class alone.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Waitlist;
import si.galsavo.mm.entities.WaitlistType;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class WaitlistEvents {
	
	public static class InsertWaitlistEvent {}
	
	public static class EditWaitlistEvent {}
	
	public static class WaitlistWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Waitlist>{}
	
	public static class ShowWaitlistManagerViewEvent {}
	
	public static class ShowWaitlistSearchViewEvent {}
	
	public static class InsertWaitlistTypeEvent {}
	
	public static class EditWaitlistTypeEvent {}
	
	public static class WaitlistTypeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<WaitlistType>{}
	
	public static class ShowWaitlistTypeManagerViewEvent {}
	
}
