/*
 * Event types for owner search, selection, viewing, editing, contact and balance actions. Most are
 * empty signals; those with data take it through constructors and, apart from the two phone-number
 * events, expose it only through getters. Several view events overload their constructors by
 * identifier kind, so at most one field is set and the rest stay null; receivers have to check
 * which getter returned a value. Selection success comes in a single form typed to VKupci and a
 * plural form carrying a list of ids.
 */
package si.galsavo.mmweb.events.main;

import java.util.List;

import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.webcommon.events.base.MainEvents;

public abstract class OwnerEvents {

	public static class ActivateOwnersEvent {}
	public static class ActivateOwnersSuccessEvent {}
	public static class ClearOwnerEvent {}
	public static class AddNewOwnerEvent {}
	public static class ExistingOwnerEvent {}
	public static class RemoveOwnerCompanyEvent {}

	public static class SearchOwnerEvent {

		/**
		 * The Kupci object used as the search filter; the event keeps the reference passed in and
		 * does not copy it.
		 */
		private Kupci kupciFilterData;

		public SearchOwnerEvent(Kupci kupciFilterData) {
			this.kupciFilterData = kupciFilterData;
		}

		public Kupci getKupciFilterData() {
			return kupciFilterData;
		}
	}

	public static class ShowOwnerSearchViewEvent {

		private String id;

		public ShowOwnerSearchViewEvent() {
			super();
		}

		public ShowOwnerSearchViewEvent(String id) {
			this.id = id;
		}

		public String getId() {
			return id;
		}
	}

	public static class ShowOwnerCRMOptionsViewEvent {}

	public static class ShowOwnerQuickSearchViewEvent {}

	public static class ShowOwnerSelectionViewEvent {}

	public static class ShowOwnerDuplicatesViewEvent {}
	public static class OwnerDuplicatesMergeSuccessEvent {}

	public static class ShowOwnerViewEvent {

		/**
		 * The String constructor sets id and the Long one sets idWebCall. A bare null argument
		 * matches both one-argument constructors and does not compile, so a null must be cast, as
		 * in new ShowOwnerViewEvent((Long) null).
		 */
		private String id;
		private Long idWebCall;

		public ShowOwnerViewEvent() {
			super();
		}

		public ShowOwnerViewEvent(String id) {
			this.id = id;
		}
		
		public ShowOwnerViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}
		
		public String getId() {
			return id;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}
	}

	public static class OwnerInfoViewCloseEvent {}
	public static class ShowDefaultPosOwnerInfoViewAndServicesEvent {}
	public static class ShowOwnerInfoViewEvent { //ogled stranke

		/**
		 * Same pattern: the Long constructor sets idLastnika, the String constructor sets id, and
		 * a bare null argument is ambiguous between them.
		 */
		private Long idLastnika;
		private String id;

		public ShowOwnerInfoViewEvent() {
			super();
		}

		public ShowOwnerInfoViewEvent(String id) {
			this.id = id;
		}

		public ShowOwnerInfoViewEvent(Long idLastnika) {
			this.idLastnika = idLastnika;
		}

		public Long getIdLastnika() {
			return idLastnika;
		}

		public String getId() {
			return id;
		}
	}

	public static class OwnerFormViewCloseEvent {}
	public static class ShowOwnerFormViewEvent { //vnos stranke

		private Long idWebCall;

		public ShowOwnerFormViewEvent() {
			super();
		}

		public ShowOwnerFormViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}

		public Long getIdWebCall() {
			return idWebCall;
		}
	}

	public static class OwnerViewClosedEvent {}

	public static class OwnerSelectionSuccessEvent extends MainEvents.SelectionSucessEvent<VKupci> {}
	public static class OwnersSelectionSuccessEvent {

		/**
		 * The list reference is stored as given, so later changes to the caller's list show
		 * through the getter; it is null with the no-argument constructor.
		 */
		private List<Long> idKupciList;

		public OwnersSelectionSuccessEvent() {
			super();
		}

		public OwnersSelectionSuccessEvent(List<Long> idKupciList) {
			this.idKupciList = idKupciList;
		}

		public List<Long> getIdKupciList() {
			return idKupciList;
		}
	}

	public static class OwnerSelectSuccessEvent {

		/**
		 * The only constructor takes the id, so this event has no empty form, though the id itself
		 * may be null.
		 */
		private Long idKupca;

		public OwnerSelectSuccessEvent(Long idKupca) {
			this.idKupca = idKupca;
		}

		public Long getIdKupca() {
			return idKupca;
		}
	}

	public static class SignUpEvent {}
	public static class CheckInOutEvent {}
	public static class RefreshCheckInOutEvent {}
	public static class UpdateOwnerBalanceEvent {}
	public static class EditKupciSuccessEvent {}
	public static class CalculateCRNForCustomersEvent {} //Preračunaj CRN pri strankah
	public static class CalculateCRNForCustomerEvent {} //Preračunaj CRN pri aktivni stranki

	public static class CallOwnerByGSMEvent {

		/**
		 * Mutable: a handler can replace the number after construction through setNumber.
		 */
		private String number;

		public CallOwnerByGSMEvent() {
			super();
		}

		public CallOwnerByGSMEvent(String number) {
			this.number = number;
		}

		public void setNumber(String number) {
			this.number = number;
		}

		public String getNumber() {
			return number;
		}
	}

	public static class CallOwnerByTelephoneEvent {}
	public static class CallOwnerBySecondaryTelephoneEvent {}
	public static class PrepareSmsForOwnerByGSMEvent {

		/**
		 * This class has only the implicit no-argument constructor, so the number is null until
		 * setNumber is called.
		 */
		private String number;

		public void setNumber(String number) {
			this.number = number;
		}

		public String getNumber() {
			return number;
		}
	}

	public static class PrepareSmsForOwnerByTelephoneEvent {}
	public static class PrepareSmsForOwnerBySecondaryTelephoneEvent {}

	/**
	 * A standalone class rather than one of the generic write-success events, carrying both the
	 * Kupci and a flag.
	 */
	public static class KupciWriteToDBSuccessEvent {

		private Kupci kupci;
		private boolean boatInsertProcedure;

		/**
		 * Delegates with the flag set to true, so new KupciWriteToDBSuccessEvent(k) equals new
		 * KupciWriteToDBSuccessEvent(k, true); callers wanting false must use the two-argument
		 * form.
		 */
		public KupciWriteToDBSuccessEvent(Kupci kupci) {
			this(kupci, true);
		}

		public KupciWriteToDBSuccessEvent(Kupci kupci, boolean boatInsertProcedure) {
			this.kupci = kupci;
			this.boatInsertProcedure = boatInsertProcedure;
		}

		public Kupci getKupci() {
			return kupci;
		}

		public boolean isBoatInsertProcedure() {
			return boatInsertProcedure;
		}
	}

	public static class OwnerVesselSelectionEvent {

		/**
		 * Final, so the selected VKupciPlovila cannot be replaced after construction.
		 */
		private final VKupciPlovila kupciPlovila;

		public OwnerVesselSelectionEvent(VKupciPlovila kupciPlovila) {
			this.kupciPlovila = kupciPlovila;
		}

		public VKupciPlovila getKupciPlovila() {
			return kupciPlovila;
		}
	}

	public static class ShowOwnerBalanceManagerViewEvent {
		
		/**
		 * Final and set in both constructors; the no-argument form assigns null explicitly because
		 * Java requires every constructor to assign a final field.
		 */
		private final Long idWebCall;
		
		public ShowOwnerBalanceManagerViewEvent() {
			this.idWebCall = null;
		}
		public ShowOwnerBalanceManagerViewEvent(Long idWebCall) {
			this.idWebCall = idWebCall;
		}
		
		public Long getIdWebCall() {
			return idWebCall;
		}
	}
	public static class OwnerBalanceManagerViewCloseEvent {}
	
	public static class ShowInvoiceExtractManagerViewEvent {}
	
	public static class ShowMPogodbeSearchViewForOwnerEvent {}//prikaz pogodb stranke
	
	public static class ShowOpenServicesSumDataViewEvent {}
	
	public static class ShowOwnerChangePasswordViewEvent {}
	
	public static class ShowWorkOrdersSumDataViewEvent {}
	
	public static class ShowOwnerMergeFormViewEvent {}
	
	public static class ShowOwnerPublicationViewEvent {}
	
	public static class ShowOwnerParentEvent {}
	
	public static class OwnerLogEvent {}
}
