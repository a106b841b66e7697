/*
 * Declares the event types for workers, work types, worker tasks, task statuses and task templates
 * as static nested classes of one abstract holder, so callers refer to them as WorkerEvents.X.
 * Most of them declare no fields, so a receiver can tell them apart only by their class. The
 * ...WriteToDBSuccessEvent and ...DeleteFromDBSuccessEvent classes each bind a generic success
 * base from MainEvents to one entity type. Only ShowWorkerTaskManagerViewEvent and
 * ShowWorkerTaskTimelineViewEvent carry data: a timesheet flag and, for the timeline, a timeline
 * type.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.Delavci;
import si.galsavo.mm.entities.Nndelavc;
import si.galsavo.mm.entities.NndelavcTemplate;
import si.galsavo.mm.entities.Tipservis;
import si.galsavo.mm.entities.WorkerTaskStatus;
import si.galsavo.webcommon.events.base.MainEvents;

/**
 * Abstract and without members of its own, so it is never instantiated directly; it is only a
 * namespace for the nested classes.
 */
public abstract class WorkerEvents {
	
	/*---------------------- WORKER EVENTS ------------------------*/
	
	public static class InsertWorkerEvent {
		/**
		 * Declares no state, so any two instances are interchangeable and only the class itself
		 * tells a subscriber what happened.
		 */
		public InsertWorkerEvent() {}
	}
	
	public static class EditWorkerEvent {
		public EditWorkerEvent() {}
	}
	
	/**
	 * Gives Nndelavc write results a class of their own, separate from the Tipservis, Delavci,
	 * WorkerTaskStatus and NndelavcTemplate success events below, although all of them share the
	 * MainEvents base type.
	 */
	public static class WorkerWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Nndelavc> {
		public WorkerWriteToDBSuccessEvent() {}
	}
	
	public static class ShowWorkerManagerViewEvent {
		public ShowWorkerManagerViewEvent() {}
	}
	
	public static class ShowWorkerSearchViewEvent {
		public ShowWorkerSearchViewEvent() {}
	}	

	public static class WorkerFormViewCloseEvent {
		public WorkerFormViewCloseEvent() {}
	}
	
	public static class InsertWorkTypeEvent {
		public InsertWorkTypeEvent() {}
	}
	
	public static class EditWorkTypeEvent {
		public EditWorkTypeEvent() {}
	}
	
	/**
	 * Same pattern as the worker write-success event, bound here to Tipservis.
	 */
	public static class WorkTypeWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Tipservis> {
		public WorkTypeWriteToDBSuccessEvent() {}
	}
	
	public static class ShowWorkTypeManagerViewEvent {
		public ShowWorkTypeManagerViewEvent() {}
	}
	
	/*---------------------- WORKER TASK EVENTS ------------------------*/
	
	public static class InsertWorkerTaskEvent {
		public InsertWorkerTaskEvent() {}
	}
	
	public static class EditWorkerTaskEvent {
		public EditWorkerTaskEvent() {}
	}
	
	/**
	 * Binds the write-success base to Delavci; the next class is its delete counterpart.
	 */
	public static class WorkerTaskWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<Delavci> {
		public WorkerTaskWriteToDBSuccessEvent() {}
	}
	
	/**
	 * Only Delavci and NndelavcTemplate get a delete-success event in this holder; the other
	 * entities have write-success events only.
	 */
	public static class WorkerTaskDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<Delavci> {
		public WorkerTaskDeleteFromDBSuccessEvent() {}
	}
	
	public static class ApproveWorkerTasksEvent {
		public ApproveWorkerTasksEvent() {}
	}
	
	public static class WorkerTasksApproveSuccessEvent {
		public WorkerTasksApproveSuccessEvent() {}
	}
	
	/**
	 * This and the two hour-approval events after it declare no fields, so the event itself does
	 * not say which tasks are meant.
	 */
	public static class ApprovePlannedHoursEvent {
		public ApprovePlannedHoursEvent() {}
	}
	
	public static class ApproveActualHoursEvent {
		public ApproveActualHoursEvent() {}
	}
	
	public static class ApproveAllHoursEvent {
		public ApproveAllHoursEvent() {}
	}
					
	public static class ShowWorkerTaskFormViewEvent {
		public ShowWorkerTaskFormViewEvent() {}
	}
	
	public static class ShowWorkerTaskSourceViewEvent {
		public ShowWorkerTaskSourceViewEvent() {}
	}
	
	public static class ShowWorkerTaskSimpleManagerViewEvent {
		public ShowWorkerTaskSimpleManagerViewEvent() {}
	}
	
	public static class WorkerTaskSimpleManagerViewCloseEvent {
		public WorkerTaskSimpleManagerViewCloseEvent() {}
	}
	
	public static class WorkerTaskFormViewCloseEvent {
		public WorkerTaskFormViewCloseEvent() {}
	}
	
	public static class ShowWorkerTaskTimelineLegendViewEvent {
		public ShowWorkerTaskTimelineLegendViewEvent() {}
	}
	
	public static class RefreshWorkerTaskTimelineViewEvent {
		public RefreshWorkerTaskTimelineViewEvent() {}
	}
	
	public static class WorkerTaskManagerViewCloseEvent {
		public WorkerTaskManagerViewCloseEvent() {}
	}
	
	/**
	 * Carries only userTimesheet. It has no setter, so the flag is fixed at construction, and the
	 * no-argument constructor leaves it false, Java's default for boolean.
	 */
	public static class ShowWorkerTaskManagerViewEvent {
		private boolean userTimesheet;
		
		public ShowWorkerTaskManagerViewEvent() {
		}
		
		public ShowWorkerTaskManagerViewEvent(boolean userTimesheet) {
			this.userTimesheet = userTimesheet;
		}
		
		public boolean isUserTimesheet() {
			return userTimesheet;
		}
	}
		
	/**
	 * Carries a timeline type and the same timesheet flag. The timeline type can still change
	 * after construction through setTimelineType, but userTimesheet is set only by the
	 * two-argument constructor.
	 */
	public static class ShowWorkerTaskTimelineViewEvent {
		private Delavci.TimelineType timelineType;
		private boolean userTimesheet;
		
		/**
		 * Leaves timelineType null and userTimesheet false, so getTimelineType() returns null
		 * until setTimelineType is called.
		 */
		public ShowWorkerTaskTimelineViewEvent() {
		}
		
		public ShowWorkerTaskTimelineViewEvent(Delavci.TimelineType timelineType) {
			// Delegates with userTimesheet false; for example, new
			// ShowWorkerTaskTimelineViewEvent(t) ends up in the same state as new
			// ShowWorkerTaskTimelineViewEvent(t, false).
			this(timelineType, false);
		}
		
		public ShowWorkerTaskTimelineViewEvent(Delavci.TimelineType timelineType, boolean userTimesheet) {
			this.timelineType = timelineType;
			this.userTimesheet = userTimesheet;
		}
		
		public Delavci.TimelineType getTimelineType() {
			return timelineType;
		}
		
		public void setTimelineType(Delavci.TimelineType timelineType) {
			this.timelineType = timelineType;
		}
		
		public boolean isUserTimesheet() {
			return userTimesheet;
		}
	}
	
	/*---------------------- WORKER TASK STATUS EVENTS ------------------------*/
	
	public static class InsertWorkerTaskStatusEvent {
		public InsertWorkerTaskStatusEvent() {}
	}
	
	public static class EditWorkerTaskStatusEvent {
		public EditWorkerTaskStatusEvent() {}
	}
	
	/**
	 * Binds the write-success base to WorkerTaskStatus; this group has no delete-success event.
	 */
	public static class WorkerTaskStatusWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<WorkerTaskStatus> {
		public WorkerTaskStatusWriteToDBSuccessEvent() {}
	}
	
	public static class ShowWorkerTaskStatusManagerViewEvent {
		public ShowWorkerTaskStatusManagerViewEvent() {}
	}
	
	/*---------------------- WORKER TASK TEMPLATE EVENTS ------------------------*/
	
	public static class InsertWorkerTaskTemplateEvent {
		public InsertWorkerTaskTemplateEvent() {}
	}
	
	public static class EditWorkerTaskTemplateEvent {
		public EditWorkerTaskTemplateEvent() {}
	}
	
	public static class WorkerTaskTemplateWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<NndelavcTemplate> {
		public WorkerTaskTemplateWriteToDBSuccessEvent() {}
	}
	
	/**
	 * Delete counterpart of the template write-success event above, bound to NndelavcTemplate.
	 */
	public static class WorkerTaskTemplateDeleteFromDBSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<NndelavcTemplate> {
		public WorkerTaskTemplateDeleteFromDBSuccessEvent() {}
	}
	
	/**
	 * Last of the field-less request events; like the others, it is only a type to post and match
	 * on.
	 */
	public static class ShowWorkerTaskTemplateManagerViewEvent {
		public ShowWorkerTaskTemplateManagerViewEvent() {}
	}
}
