/*
 * Holds the empty insert, edit and show-manager event types for Nnpattern, plus a write-success
 * type that binds the MainEvents base to that entity.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Nnpattern;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class PatternEvents {
	
	public static class InsertPatternEvent { }

	public static class EditPatternEvent { }
	
	public static class PatternWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nnpattern> { }

	public static class ShowPatternManagerViewEvent { }
}
