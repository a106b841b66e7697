/*
 * Shows one owner's notifications as a set of tables (invoice statements, open invoices, offers,
 * crane announcements, vessel reviews, emails, reservations and assistance), each filtered to the
 * owner id given to the constructor. On start each table runs its first search, tab visibility is
 * read from settings, and each category is counted again with an "owner not yet notified" flag to
 * mark unread tabs and select the first one that has any. A left click on a row opens that item's
 * detail or options view, and most row types are then marked read and their table searched again.
 * Offer buttons (sign, refuse, details) act on the offer row clicked last, and success events from
 * other views trigger a fresh search of the table they affect.
 */
package si.galsavo.mmportal.views.owner;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Arrays;
import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Assistance;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.NnemailStatus;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.entities.VAssistance;
import si.galsavo.mm.entities.VKupciEmail;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.entities.VPregledi;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VSaldkontIzpisek;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.RezervacStatusRezervac;
import si.galsavo.mm.enums.RezervacVrsta;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mm.utils.data.ProformaInvoiceData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.AssistanceEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.SignatureEvents;
import si.galsavo.mmweb.events.main.VesselReviewEvents;
import si.galsavo.mmweb.views.assistance.AssistanceTablePresenter;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.kupci.OwnerEmailTablePresenter;
import si.galsavo.mmweb.views.najave.CraneTablePresenter;
import si.galsavo.mmweb.views.plovila.VesselReviewTablePresenter;
import si.galsavo.mmweb.views.rezervac.ReservationTablePresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceExtractTablePresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceTablePresenter;
import si.galsavo.mmweb.views.workorder.OfferTablePresenter;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonInfoClickedEvent;
import si.galsavo.webcommon.events.base.ButtonReversalClickedEvent;
import si.galsavo.webcommon.events.base.RefreshViewEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TextInsertedEvent;
import si.galsavo.webcommon.events.base.WindowClosedEvent;

public class OwnerNotificationPresenter extends BasePresenter{

	private OwnerNotificationView view;
	/**
	 * Owner id passed into every filter builder below, so every table and every unread count is
	 * limited to this owner.
	 */
	private Long idLastnika;
	
	private InvoiceTablePresenter invoiceTablePresenter;
	/**
	 * Set only when a ProformaInvoiceData row is left-clicked. The sign, refuse and offer-details
	 * handlers read its id, so those actions expect an offer row to have been clicked first.
	 */
	private ProformaInvoiceData proformaInvoiceDataSelected;
	private OfferTablePresenter proformaInvoiceTablePresenter;
	private CraneTablePresenter craneTablePresenter;
	private VesselReviewTablePresenter vesselReviewTablePresenter;
	private InvoiceExtractTablePresenter invoiceExtractTablePresenter;
	private OwnerEmailTablePresenter ownerEmailTablePresenter;
	private ReservationTablePresenter reservationTablePresenter;
	private AssistanceTablePresenter assistanceTablePresetner;
	
	public OwnerNotificationPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, OwnerNotificationView view, Long idLastnika) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.idLastnika = idLastnika;
		view.setViewCaption(proxy.getTranslation("NOTIFICATION_NP"));
		// The caption is set before init so the view has its title before any table is added and
		// searched.
		init();
	}

	private void init() {
		// Each table presenter gets a new filter object from its builder and then searches from
		// page one. The order of these pairs is the order in which the tables are added to the
		// view.
		invoiceExtractTablePresenter = view.addInvoiceExtractTable(getProxy(), getSaldkontIzpisekFilterData());
		invoiceExtractTablePresenter.goToFirstPageAndSearch();
		invoiceTablePresenter = view.addInvoiceTable(getProxy(), getClass(), getSaldkontFilterData());
		invoiceTablePresenter.goToFirstPageAndSearch();
		proformaInvoiceTablePresenter = view.addProformaInvoiceTable(getProxy(), getMDeNaFilterData());
		proformaInvoiceTablePresenter.goToFirstPageAndSearch();
		craneTablePresenter = view.addCraneTable(getProxy(), getNajaveFilterData());
		craneTablePresenter.goToFirstPageAndSearch();
		vesselReviewTablePresenter = view.addVesselReviewTable(getProxy(), getPreglediFilterData());
		vesselReviewTablePresenter.goToFirstPageAndSearch();
		ownerEmailTablePresenter = view.addOwnerEmailTable(getProxy(), getClass(), getKupciEmailFilterData());
		ownerEmailTablePresenter.goToFirstPageAndSearch();
		reservationTablePresenter = view.addReservationTable(getProxy(), getRezervacFilterData());
		reservationTablePresenter.goToFirstPageAndSearch();
		assistanceTablePresetner = view.addAssistanceTable(getProxy(), getClass(), getAssistanceFilterData());
		assistanceTablePresetner.goToFirstPageAndSearch();
		// Visibility has to be applied before the unread check, because the two invoice checks
		// also test whether their tab is visible. Without this step a hidden tab could get the
		// unread icon and be selected.
		setFieldsVisibility();
		initViewForUnreadNotifications();
	}

	private void setFieldsVisibility() {
		view.setInvoiceExtractTabVisible(getEjbProxy().getSettings().isAutomaticInvoicesStatement(true));
		view.setOpenInvoicesTabVisible(getProxy().getEjbProxy().getSettings().isPortalOwnerShowInvoices(true));
	}
	
	/**
	 * Each block copies a table's filter, adds a "not notified" value and asks the backend for a
	 * count. A count above zero puts the unread icon on that tab, but only the first such tab in
	 * this order is selected. Example: if statements and open invoices have no unread rows but
	 * offers and reservations do, both of those tabs get icons and the offers tab is selected.
	 */
	private void initViewForUnreadNotifications() {
		boolean firstTabWithNewNotificationsSelected = false;
		
		VSaldkontIzpisek saldkontIzpisekFilterData = getSaldkontIzpisekFilterData();
		saldkontIzpisekFilterData.setSiLastnikObvescen(YesNoKey.NO.sloVal());
		// The count query runs even for a hidden tab; the visibility test only decides whether the
		// icon and selection follow.
		if(getProxy().getEjbProxy().getSaldkontIzpiski().getSaldkontIzpisekFilterResultsCount(getMarinaProxy(), saldkontIzpisekFilterData) > 0L && view.isInvoiceExtractTabVisible()){
			view.setUnreadIconForInvoiceExtractTab();
			if(!firstTabWithNewNotificationsSelected){
				view.selectInvoiceExtractTab();
				firstTabWithNewNotificationsSelected = true;
			}
		}
		
		VSaldkont saldkontFilterData = getSaldkontFilterData();
		saldkontFilterData.setSaldkontLastnikObvescen(YesNoKey.NO.sloVal());
		// Open invoices are shown only when the portal-owner invoice setting made the tab visible
		// in setFieldsVisibility.
		if(getProxy().getEjbProxy().getSaldkont().getSaldkontFilterResultsCount(getMarinaProxy(), saldkontFilterData) > 0L && view.isOpenInvoicesTabVisible()){
			view.setUnreadIconForOpenInvoicesTab();
			if(!firstTabWithNewNotificationsSelected){
				view.selectOpenInvoicesTab();
				firstTabWithNewNotificationsSelected = true;
			}
		}
		
		VMDeNa mDeNaFilterData = getMDeNaFilterData();
		mDeNaFilterData.setLastnikObvescen(YesNoKey.NO.sloVal());
		if(getProxy().getEjbProxy().getWorkOrder().getMDeNaFilterResultsCount(getMarinaProxy(), mDeNaFilterData) > 0L){
			view.setUnreadIconForProformaInvoicesTab();
			if(!firstTabWithNewNotificationsSelected){
				view.selectProformaInvoicesTab();
				firstTabWithNewNotificationsSelected = true;
			}
		}
		
		VNajave najaveFilterData = getNajaveFilterData();
		najaveFilterData.setLastnikObvescen(YesNoKey.NO.sloVal());
		if(getProxy().getEjbProxy().getNajave().getVNajaveFilterResultsCount(getMarinaProxy(), najaveFilterData) > 0L){
			view.setUnreadIconForAnnoucementsTab();
			if(!firstTabWithNewNotificationsSelected){
				view.selectAnnoucementsTab();
				firstTabWithNewNotificationsSelected = true;
			}
		}
		
		VPregledi preglediFilterData = getPreglediFilterData();
		preglediFilterData.setLastnikObvescen(YesNoKey.NO.sloVal());
		if(getProxy().getEjbProxy().getVesselReview().getPreglediFilterResultsCount(getMarinaProxy(), preglediFilterData) > 0L){
			view.setUnreadIconFromVesselReviewsTab();
			if(!firstTabWithNewNotificationsSelected){
				view.selectVesselReviewsTab();
				firstTabWithNewNotificationsSelected = true;
			}
		}
		
		VKupciEmail kupciEmailFilterData = getKupciEmailFilterData();
		kupciEmailFilterData.setLastnikObvescen(YesNoKey.NO.sloVal());
		// Unlike the other counts, this one is given the proxy's locale rather than the marina
		// proxy.
		if(getEjbProxy().getOwnerEmail().getVKupciEmailFilterResultsCount(getProxy().getLocale(), kupciEmailFilterData) > 0L){
			view.setUnreadIconForEmailsTab();
			if(!firstTabWithNewNotificationsSelected){
				view.selectEmailsTab();
				firstTabWithNewNotificationsSelected = true;
			}
		}
		
		VRezervac rezervacFilterData = getRezervacFilterData();
		// The reservation filter takes its NO value from engVal(), while the blocks above use
		// sloVal().
		rezervacFilterData.setOwnerNotified(YesNoKey.NO.engVal());
		if(getEjbProxy().getRezervac().getVRezervacFilterResultsCount(getMarinaProxy(), rezervacFilterData) > 0L){
			view.setUnreadIconForReservationsTab();
			if(!firstTabWithNewNotificationsSelected){
				view.selectReservationsTab();
				firstTabWithNewNotificationsSelected = true;
			}
		}
	}
	
	/**
	 * Every builder returns a new instance, so the unread flag added in
	 * initViewForUnreadNotifications does not change the filter the table itself searches with.
	 */
	private VSaldkont getSaldkontFilterData(){
		VSaldkont saldkontFilterData = new VSaldkont();
		saldkontFilterData.setSaldkontIdKupca(idLastnika);
		saldkontFilterData.setExcludeReversedTransactions(true);
		saldkontFilterData.setShowOpenDocuments(true);
		// Whether deposits are left out comes from a marina boolean setting, with false passed as
		// the second argument.
		saldkontFilterData.setExcludeDeposits(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.EXCLUDE_DEPOSITS_FROM_STATEMENTS_OF_ACCOUNTS, false));
		return saldkontFilterData;
	}
	
	/**
	 * Only work orders whose status code is OFFER and whose confirmation code is OPEN, which means
	 * offers still waiting on the owner.
	 */
	private VMDeNa getMDeNaFilterData(){
		VMDeNa mDeNaFilterData = new VMDeNa();
		mDeNaFilterData.setIdLastnika(idLastnika);
		mDeNaFilterData.setStatus(NnstatdnType.OFFER.getCode());
		mDeNaFilterData.setConfirmed(MDeNa.ConfirmedType.OPEN.getCode());
		return mDeNaFilterData;
	}
	
	/**
	 * Only announcements that pass both the present and active flags are listed.
	 */
	private VNajave getNajaveFilterData(){
		VNajave najaveFilterData = new VNajave();
		najaveFilterData.setIdLastnika(idLastnika);
		najaveFilterData.setShowOnlyPresent(true);
		najaveFilterData.setShowOnlyActive(true);
		return najaveFilterData;
	}
	
	private VPregledi getPreglediFilterData(){
		VPregledi preglediFilterData = new VPregledi();
		preglediFilterData.setIdLastnika(idLastnika);
		preglediFilterData.setOnlyActive(true);
		return preglediFilterData;
	}
	
	/**
	 * Statements are limited to documents whose publish flag is YES.
	 */
	private VSaldkontIzpisek getSaldkontIzpisekFilterData(){
		VSaldkontIzpisek saldkontIzpisekFilterData = new VSaldkontIzpisek();
		saldkontIzpisekFilterData.setSiIdKupca(idLastnika);
		saldkontIzpisekFilterData.setPrintDokObjavi(YesNoKey.YES.engVal());
		return saldkontIzpisekFilterData;
	}
	
	/**
	 * Lists only emails whose status code is SENT_OK.
	 */
	private VKupciEmail getKupciEmailFilterData(){
		VKupciEmail kupciEmailFilterData = new VKupciEmail();
		kupciEmailFilterData.setKupciId(idLastnika);
		kupciEmailFilterData.setEmailStatus(NnemailStatus.EmailStatus.SENT_OK.getCode());
		return kupciEmailFilterData;
	}
	
	/**
	 * Only reservation-type records whose status is unconfirmed or confirmed reservation.
	 */
	private VRezervac getRezervacFilterData(){
		VRezervac rezervacFilterData = new VRezervac();
		rezervacFilterData.setIdLastnika(idLastnika);
		rezervacFilterData.setVrsta(RezervacVrsta.REZERVACIJA.getCode());
		rezervacFilterData.setStatusRezervacList(Arrays.asList(RezervacStatusRezervac.REZERVACIJA_NEPOTRJENA.getCode(), RezervacStatusRezervac.REZERVACIJA_POTRJENA.getCode()));
		return rezervacFilterData;
	}
	
	/**
	 * Filtered by owner alone. This table has no unread count in initViewForUnreadNotifications.
	 */
	private VAssistance getAssistanceFilterData(){
		VAssistance assistanceFilterData = new VAssistance();
		assistanceFilterData.setIdLastnika(idLastnika);
		return assistanceFilterData;
	}
	
	/**
	 * The first branch that matches wins. Some branches test the event's target class, which
	 * matches when that class is the listed type or one of its supertypes. Others test the runtime
	 * class of the selected bean. Each branch casts the bean to its type and hands it to the
	 * matching action.
	 */
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// A click without a selected bean is ignored.
		if(event.getSelectedBean() != null){
			if(event.getTargetClass().isAssignableFrom(VSaldkont.class)) {
				VSaldkont saldkontSelected = (VSaldkont) event.getSelectedBean();
				doActionOnInvoiceSelect(saldkontSelected);
			} else if(event.getSelectedBean().getClass().isAssignableFrom(ProformaInvoiceData.class)) {
				// Kept in a field because later confirm, reversal and info button events arrive
				// without the row.
				proformaInvoiceDataSelected = (ProformaInvoiceData) event.getSelectedBean();
				doActionOnProformaInvoiceSelect(proformaInvoiceDataSelected);
			} else if(event.getSelectedBean().getClass().isAssignableFrom(VNajave.class)) {
				VNajave najaveSelected = (VNajave) event.getSelectedBean();
				doActionOnMovementSelect(najaveSelected);
			} else if(event.getSelectedBean().getClass().isAssignableFrom(VPregledi.class)) {
				VPregledi preglediSelected = (VPregledi) event.getSelectedBean();
				doActionOnVesselReviewSelect(preglediSelected);
			} else if(event.getTargetClass().isAssignableFrom(VSaldkontIzpisek.class)) {
				VSaldkontIzpisek saldkontIzpisekSelected = (VSaldkontIzpisek) event.getSelectedBean();
				doActionOnInvoiceExtractSelect(saldkontIzpisekSelected);
			} else if(event.getTargetClass().isAssignableFrom(VKupciEmail.class)){
				VKupciEmail kupciEmailSelected = (VKupciEmail) event.getSelectedBean();
				doActionOnEmailSelect(kupciEmailSelected);
			} else if(event.getTargetClass().isAssignableFrom(VRezervac.class)){
				VRezervac rezervacSelected = (VRezervac) event.getSelectedBean();
				doActionOnReservationSelect(rezervacSelected);
			} else if(event.getTargetClass().isAssignableFrom(VAssistance.class)){
				VAssistance assistanceSelected = (VAssistance) event.getSelectedBean();
				doActionOnAssistanceSelect(assistanceSelected);
			}
		}
	}
	
	/**
	 * Opens the options view, marks the invoice read on the backend, then searches again so the
	 * table reflects the new read state.
	 */
	private void doActionOnInvoiceSelect(VSaldkont invoiceSelected) {
		view.showSaldkontClickOptionsView(invoiceSelected, invoiceSelected);
		getProxy().getEjbProxy().getSaldkont().markInvoiceAsReadByOwner(invoiceSelected.getSaldkontIdSaldkont());
		invoiceTablePresenter.search();
	}

	private void doActionOnProformaInvoiceSelect(ProformaInvoiceData proformaInvoiceSelected) {
		view.showOwnerProformaInvoiceClickOptionsView(proformaInvoiceSelected.getmDeNaIdDn());
		getProxy().getEjbProxy().getWorkOrder().markWorkOrderAsReadByOwner(proformaInvoiceSelected.getmDeNaIdDn());
		proformaInvoiceTablePresenter.search();
	}

	/**
	 * For announcements, marking read and refreshing happen before the options view is shown.
	 */
	private void doActionOnMovementSelect(VNajave najaveSelected) {
		getProxy().getEjbProxy().getNajave().markAnnouncementAsReadByOwner(najaveSelected.getIdNajave());
		craneTablePresenter.search();
		view.showAnnouncementClickOptionsView(najaveSelected.getIdNajave());
	}

	private void doActionOnVesselReviewSelect(VPregledi preglediDataSelected) {
		getProxy().getEjbProxy().getVesselReview().markVesselReviewAsReadByOwner(getMarinaProxy(), preglediDataSelected.getIdPregledi());
		vesselReviewTablePresenter.search();
		// The form receives the full Pregledi entity, loaded by the row's id, not the view row.
		view.showVesselReviewFormView(getEjbProxy().getUtils().findEntity(Pregledi.class, preglediDataSelected.getIdPregledi()));
	}
	
	private void doActionOnInvoiceExtractSelect(VSaldkontIzpisek saldkontIzpisekSelected) {
		view.showInvoiceExtractClickOptionsView(saldkontIzpisekSelected.getSiIdSaldkontIzpisek());
		getProxy().getEjbProxy().getSaldkontIzpiski().markInvoiceExtractAsReadByOwner(saldkontIzpisekSelected.getSiIdSaldkontIzpisek());
		invoiceExtractTablePresenter.search();
	}
	
	/**
	 * The view is opened with the row's email id, but marking read goes through the reminder
	 * service using the row's own id.
	 */
	private void doActionOnEmailSelect(VKupciEmail emailSelected) {
		view.showEmailFormView(emailSelected.getEmailIdEmail());
		getEjbProxy().getReminder().markReminderAsReadByOwner(emailSelected.getId());
		ownerEmailTablePresenter.search();
	}
	
	private void doActionOnReservationSelect(VRezervac rezervacSelected) {
		view.showReservationQuickOptionsView(rezervacSelected.getIdRezervac(), rezervacSelected.getIdRezervacDetail());
		getEjbProxy().getRezervac().markReservationAsReadByOwner(rezervacSelected.getIdRezervac());
		reservationTablePresenter.search();
	}
	
	/**
	 * Assistance rows only open a form for the entity loaded by id. Nothing is marked read and the
	 * table is not refreshed.
	 */
	private void doActionOnAssistanceSelect(VAssistance assistanceSelected) {
		Assistance assistance = getEjbProxy().getUtils().findEntity(Assistance.class, assistanceSelected.getId());
		view.showAssistanceFormView(assistance);
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		// emptyIfNull keeps a null id away from the String switch, which would throw
		// NullPointerException. An empty id matches no case.
		switch(StringUtils.emptyIfNull(event.getId())) {
			case "CONFIRM_AND_SIGN_OFFER_OPTION":
				showSignatureFormForOffer();
				break;
		}
	}
	
	/**
	 * Loads the offer for the last clicked proforma row. It returns silently if none is found and
	 * warns if an owner signature id is already set. Otherwise it opens the signature form with
	 * the owner, work order id and reference number, and with the save, rebuild-report and
	 * send-notifications flags all true.
	 */
	public void showSignatureFormForOffer() {
		MDeNa offer = getEjbProxy().getUtils().findEntity(MDeNa.class, proformaInvoiceDataSelected.getmDeNaIdDn());
		if(Objects.isNull(offer)) {
			return;
		}
		if(Objects.nonNull(offer.getIdOwnerSignature())) {
			view.showWarning(getProxy().getTranslation("DOCUMENT_WAS_ALREADY_SIGNED"));
			return;
		}
		CommonParam commonParam = new CommonParam.Builder()
				.setIdKupca(offer.getIdLastnika())
				.setIdDn(offer.getIdDn())
				.setReferenceNumber(offer.getStevilka())
				.setSave(true)
				.setRebuildReport(true)
				.setSendNotifications(true)
				.build();
		view.showSignatureFormView(commonParam);
	}
	
	@Subscribe
	public void handleEvent(SignatureEvents.SignatureWriteSuccessEvent event) {
		// After a signature is written the offers table is searched again, and an owner balance
		// update is posted on the global bus for other listeners.
		proformaInvoiceTablePresenter.search();
		getGlobalEventBus().post(new OwnerEvents.UpdateOwnerBalanceEvent());
	}
	
	@Subscribe
	public void handleEvent(ButtonReversalClickedEvent event) {
		switch(StringUtils.emptyIfNull(event.getId())) {
			case "REFUSE_OFFER_OPTION":
				// The text-insert view receives the same id, and the TextInsertedEvent handler
				// below reacts only to that id, so the entered reason flows into refuseOffer.
				view.showTextInsertView(event.getId(), getProxy().getTranslation("INSERT_REASON"), true, getProxy().getTranslation("REASON_NS"), null);
				break;
		}
	}
	
	@Subscribe
	public void handleEvent(TextInsertedEvent event) {
		switch(StringUtils.emptyIfNull(event.getId())) {
			case "REFUSE_OFFER_OPTION":
				refuseOffer(event.getText());
				break;
		}
	}
	
	private void refuseOffer(String comment) {
		// Refuses the offer of the last clicked proforma row with the given reason, shows a saved
		// notification, then searches the offers table again.
		getProxy().getEjbProxy().getWorkOrder().refuseOffer(getProxy().getMarinaProxy(), proformaInvoiceDataSelected.getmDeNaIdDn(), comment);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		proformaInvoiceTablePresenter.search();
	}
	
	@Subscribe
	public void handleEvent(ButtonInfoClickedEvent event) {
		switch(StringUtils.emptyIfNull(event.getId())) {
			case "OFFER_DETAILS_OPTION":
				// The entity is reloaded by id so the work order form gets the full MDeNa, not the
				// table row.
				MDeNa mDeNa = getEjbProxy().getUtils().findEntity(MDeNa.class, proformaInvoiceDataSelected.getmDeNaIdDn());
				view.showWorkOrderFormView(mDeNa);
				break;
		}
	}
	
	@Subscribe
	public void handleEvent(WindowClosedEvent event) {
		// Any window-closed event that reaches this presenter posts a RefreshViewEvent on the
		// global bus.
		getGlobalEventBus().post(new RefreshViewEvent());
	}
	
	@Subscribe
	public void handleEvent(AnnouncementEvents.CancelAnnouncementEvent event) {
		// A cancelled announcement refreshes only the crane table.
		craneTablePresenter.search();
	}
	
	@Subscribe
	public void handleEvent(VesselReviewEvents.VesselReviewWriteToDBSuccessEvent event) {
		// Saving a vessel review refreshes the review table only.
		vesselReviewTablePresenter.search();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.PaymentSuccessEvent event) {
		// After a payment succeeds the open invoice table is searched again.
		invoiceTablePresenter.search();
	}
	
	@Subscribe
	public void handleEvent(ReservationEvents.ReservationReversalSuccessEvent event) {
		// A reversed reservation triggers a new search of the reservation table.
		reservationTablePresenter.search();
	}
	
	@Subscribe
	public void handleEvent(AssistanceEvents.AssistanceWriteToDBSuccessEvent event) {
		// A saved assistance record refreshes the assistance table, the only refresh path that
		// table has in this presenter.
		assistanceTablePresetner.search();
	}
}
