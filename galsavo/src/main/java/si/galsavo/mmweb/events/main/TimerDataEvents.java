/*
 * Defines the timer events. Only the write and selection success events carry a TimerData, and
 * they report it on two different bases. The remaining events are empty and cover cancelling,
 * simulation, debug and the query views.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.TimerData;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class TimerDataEvents {

	public static class ConfirmTimerDataSelectionEvent { }

	public static class InsertTimerDataEvent { }

	public static class EditTimerDataEvent { }

	public static class TimerDataWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<TimerData> { }

	public static class TimerDataSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<TimerData> { }

    public static class ShowTimerDataManagerViewEvent { }
    
    public static class ShowTimerDebugInfoEvent { }

    public static class CancelTimerEvent { }

    /**
     * This empty event pairs with CancelTimerEvent to report that a cancel succeeded.
     */
    public static class CancelTimerSuccessEvent { }

	public static class SimulateTimerExecutionEvent { }

	public static class ShowTimerMemoryDataManagerViewEvent { }
	
	public static class InsertTimerDataQueryEvent { }
	
	public static class DeleteTimerDataQueryEvent { }
	
	public static class ShowTimerDataQueryViewEvent { }
	
}
