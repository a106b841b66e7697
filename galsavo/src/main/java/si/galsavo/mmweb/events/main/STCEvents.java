/*
 * Defines the event types for resources, events, plans, questions, application forms,
 * participants, certificates and the portal. Unlike the other holders, it builds its payload types
 * on two local abstract bases rather than the shared generic bases. SingleValueEvent holds one
 * typed value, and DragDropEvent holds source and target item ids. Both are filled by chained
 * setters after construction, so a value reads as null until it is set. The remaining classes have
 * no members and are told apart by type alone.
 */
package si.galsavo.mmweb.events.main;

import java.util.Map;

import si.galsavo.mm.entities.MembCertificate;
import si.galsavo.mm.entities.Nncertificate;
import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScAppFormQuestion;
import si.galsavo.mm.entities.ScAppFormSection;
import si.galsavo.mm.entities.ScEvSub;
import si.galsavo.mm.entities.ScEvType;
import si.galsavo.mm.entities.ScEvent;
import si.galsavo.mm.entities.ScEventCertificate;
import si.galsavo.mm.entities.ScEventDetail;
import si.galsavo.mm.entities.ScEventParticipant;
import si.galsavo.mm.entities.ScEventParticipantAtt;
import si.galsavo.mm.entities.ScEventRes;
import si.galsavo.mm.entities.ScQuestion;
import si.galsavo.mm.entities.ScQuestionAnswer;
import si.galsavo.mm.entities.ScRTPDet;
import si.galsavo.mm.entities.ScRTProp;
import si.galsavo.mm.entities.ScResType;
import si.galsavo.mm.entities.ScResource;
import si.galsavo.webcommon.interfaces.AnswerProvider;

public abstract class STCEvents {

	/**
	 * Like Resources, EventTypes and the other section classes below, it has no members; it
	 * differs from its write-success siblings only in type.
	 */
	public static class ResourceTypes {}
	public static class ResourceTypeProperties {}

	/**
	 * The value is null until setValue runs. setValue returns this with the static type
	 * SingleValueEvent<T>, so new Events().setValue(7L) needs a cast back to Events before use as
	 * that subclass.
	 */
	public static abstract class SingleValueEvent<T> {
		private T value;
		public SingleValueEvent<T> setValue(T entity) {
			this.value = entity;
			return this;
		}
		public T getValue() {
			return value;
		}
	}

	public static abstract class DragDropEvent {
		/**
		 * Both ids are plain Object values, and either may still be null if its setter was
		 * skipped; each setter returns this so the two can be chained.
		 */
		private Object sourceItemId;
		private Object targetItemId;
		public DragDropEvent setSourceItemId(Object sourceItemId) {
			this.sourceItemId = sourceItemId;
			return this;
		}
		public Object getSourceItemId() {
			return sourceItemId;
		}
		public Object getTargetItemId() {
			return targetItemId;
		}
		public DragDropEvent setTargetItemId(Object targetItemId) {
			this.targetItemId = targetItemId;
			return this;
		}
	}

	public static class ResTypeWriteToDBSuccessEvent extends SingleValueEvent<ScResType> {}
	public static class RTPropWriteToDBSuccessEvent extends SingleValueEvent<ScRTProp> {}
	public static class RTPDetWriteToDBSuccessEvent extends SingleValueEvent<ScRTPDet> {}

	public static class Resources {}
	public static class ResourceWriteToDBSuccessEvent extends SingleValueEvent<ScResource> {}
	public static class EventTypes {}
	public static class EvTypeWriteToDBSuccessEvent extends SingleValueEvent<ScEvType> {}
	public static class EventSubTypes {}
	public static class EvSubTypeWriteToDBSuccessEvent extends SingleValueEvent<ScEvSub> {}
	/**
	 * Carries a Long, unlike its sibling classes without members, such as EventTypes; EventPlan
	 * below carries one the same way.
	 */
	public static class Events extends SingleValueEvent<Long> {}
	public static class EventWriteToDBSuccessEvent extends SingleValueEvent<ScEvent> {}

	public static class EventInsertFormCloseEvent {}
	public static class EventPlan extends SingleValueEvent<Long> {}
	public static class EventPlanEventsClick {}
	public static class EventPlanResourcesClick {}
	public static class EventResInsertFormCloseEvent {}
	public static class EventResWriteToDBSuccessEvent extends SingleValueEvent<ScEventRes> {}
	/**
	 * The value is a boxed Boolean that stays null until set, so unboxing getValue() into a
	 * boolean before setValue throws NullPointerException; the three show events after it behave
	 * the same.
	 */
	public static class EventResBoatShowEvent extends SingleValueEvent<Boolean> {}
	public static class EventResRoomShowEvent extends SingleValueEvent<Boolean> {}
	public static class EventResInstructorShowEvent extends SingleValueEvent<Boolean> {}
	public static class EventResCustomShowEvent extends SingleValueEvent<Boolean> {}
	public static class EventResFiltersChanged {}
	public static class EventSelectedTabChanged {}

	public static class Questions {}
	public static class QuestionWriteToDBSuccessEvent extends SingleValueEvent<ScQuestion> {}
	public static class QuestionAnswersShowEvent {}
	public static class QuestionAnswerWriteToDBSuccessEvent extends SingleValueEvent<ScQuestionAnswer> {}
	/**
	 * The only subclass of DragDropEvent here; it inherits both ids without adding anything.
	 */
	public static class QuestionAnswerDragDropEvent extends DragDropEvent {}

	public static class ApplicationForms {}
	public static class AppFormWriteToDBSuccessEvent extends SingleValueEvent<ScAppForm> {}
	public static class AppFormSectionWriteToDBSuccessEvent extends SingleValueEvent<ScAppFormSection> {}
	public static class AppFormQuestionWriteToDBSuccessEvent extends SingleValueEvent<ScAppFormQuestion> {}
	/**
	 * Maps each ScAppFormQuestion to an AnswerProvider; lookups in that map rely on the question
	 * entity's equals and hashCode.
	 */
	public static class AppFormConfirmedEvent extends SingleValueEvent<Map<ScAppFormQuestion, AnswerProvider>> {}

	public static class EventParticipantWriteToDBSuccessEvent extends SingleValueEvent<ScEventParticipant> {}
	public static class EventCertificateWriteToDBSuccessEvent extends SingleValueEvent<ScEventCertificate> {}
	public static class EventParticipantAttWriteToDBSuccessEvent extends SingleValueEvent<ScEventParticipantAtt> {}
	public static class ParticipantPrepareServicesEvent {}
	public static class ParticipantPrepareServicesSuccessEvent {}

	public static class PortalEvents {}
	public static class EventSetVisibilityEvent {}
	public static class EventPublishClicked {}
	public static class EventCompleteClicked {}
	public static class Certificates {}
	public static class CertificateWriteToDBSuccessEvent extends SingleValueEvent<Nncertificate> {}
	public static class OwnerCertificates {}
	public static class OwnerCertificateWriteToDBSuccessEvent extends SingleValueEvent<MembCertificate> {}
	public static class EventEmailSendClicked {}
	public static class InsertEventDetailEvent {}
	public static class EventDetailWriteToDBSuccessEvent extends SingleValueEvent<ScEventDetail> {}
	public static class SelectAllOwnerTypesForVisibilityEvent {}

}
