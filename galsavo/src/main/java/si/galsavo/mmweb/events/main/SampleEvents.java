/*
 * Defines sample event types as static nested classes that carry no data of their own, apart from
 * the web call id on the form event, so subscribers tell them apart by class. The success events
 * reuse the shared write, delete, object-write and object-edit bases from MainEvents, typed on
 * MVzorciPs, a list of it, or MVzorciInvoice.
 */
package si.galsavo.mmweb.events.main;

import si.galsavo.mm.entities.MVzorciInvoice;
import java.util.List;

import si.galsavo.mm.entities.MVzorciPs;
import si.galsavo.webcommon.events.base.MainEvents;

/**
 * Sample events; note the list and single entity write success variants.
 */
public abstract class SampleEvents {
	public static class InsertSampleEvent {}

	public static class InsertSampleFromTemplateEvent {}
	
	public static class EditSampleEvent {}

	public static class ReverseSampleEvent {}
	
	/**
	 * Carries a whole list of written samples, unlike SampleWriteToDBSuccessEvent.
	 */
	public static class SamplesWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<List<MVzorciPs>> {}
	
	/**
	 * Single-entity counterpart of the list event above; generic arguments are erased at run time,
	 * so only the subclass separates the two.
	 */
	public static class SampleWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<MVzorciPs> {}
	
	public static class SampleObjectWriteSuccessEvent extends MainEvents.ObjectWriteSucessEvent<MVzorciPs> {}
	
	public static class SampleObjectEditSuccessEvent extends MainEvents.ObjectEditSucessEvent<MVzorciPs> {}

	public static class ShowSampleServicesViewEvent {}
	
	public static class SampleFormViewCloseEvent {}

	/**
	 * The web call id is null with the empty constructor.
	 */
	public static class ShowSampleFormViewEvent {
		private Long idWebCall;
		public ShowSampleFormViewEvent() {}
		public ShowSampleFormViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}
		public Long getIdWebCall() {
			return idWebCall;
		}
	}

	public static class UpdatePricesOnAllSamplesEvent {}

	public static class SetActiveInactiveEvent {}

	public static class SampleActiveInactiveSucessEvent {}

	/**
	 * The payment plan events are typed on MVzorciInvoice, not MVzorciPs, and delete and write are
	 * told apart by class.
	 */
	public static class PaymentPlanDeleteSuccessEvent extends MainEvents.DeleteFromDbSucessEvent<MVzorciInvoice> {}

	public static class PaymentPlanWriteToDBSuccessEvent extends MainEvents.WriteToDbSucessEvent<MVzorciInvoice> {}
}
