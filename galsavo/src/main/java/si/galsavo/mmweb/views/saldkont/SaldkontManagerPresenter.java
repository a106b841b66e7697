/*
 * Drives the saldkont manager screen. On construction it lets the view build itself and add its
 * buttons. It then shows or hides menu options and buttons based on whether the user is a marina
 * master, whether the filter names a known owner, and on rights and settings. Guava EventBus
 * handlers turn menu, button, dialog and table-click events into forms for payments, closing,
 * reports or owner merging, prefilled from the saldkont filter data. Batch actions such as XML
 * generation and minor adjustments use the ids of every row in the saldkont table's full result
 * list. Events reporting a finished operation re-run the saldkont search, the saldkont-zap search,
 * or both.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Kategorije;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.NnpaymentSystem;
import si.galsavo.mm.entities.Porocila;
import si.galsavo.mm.entities.PrintDok;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VSaldkontZap;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.ReportIdType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.ReportEvents;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;

public class SaldkontManagerPresenter extends SaldkontSearchPresenter {

	/**
	 * Sender id given to the confirmation dialog and matched again in the DialogButtonClickedEvent
	 * handler, so that only answers to the minor-adjustments question start that action.
	 */
	private static final String MINOR_ADJUSTMENTS_SENDER_ID = "MINOR_ADJUSTMENTS_SENDER_ID";

	/**
	 * Held with the narrower manager type so the manager-specific methods can be called; the
	 * superclass receives the same object.
	 */
	private SaldkontManagerView view;

	public SaldkontManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SaldkontManagerView view,
			VSaldkont saldkontFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, saldkontFilterData);
		this.view = view;
		// Runs after the superclass constructor and after this.view is assigned, because every
		// step of init calls through view.
		init();
	}

	private void init() {
		view.init();
		addOrReplaceComponents();
		setFieldsVisibility();
	}

	private void addOrReplaceComponents() {
		view.addButtons();
	}

	private void setFieldsVisibility() {
		setMenuAndOptionsVisibility();
		setButtonsVisibility();
	}

	/**
	 * The whole menu bar is shown only to a marina master, so the option setters are skipped for
	 * other users.
	 */
	private void setMenuAndOptionsVisibility() {
		view.setMenuBarVisible(getProxy().isMarinaMaster());
		if (getProxy().isMarinaMaster()) {
			setMenuOptionsVisibility();
			setParentMenuItemsVisibility();
		}
	}

	private void setMenuOptionsVisibility() {
		// The default payment system code from settings is mapped to its enum, so preauthorization
		// is offered only when that system supports it and an owner is known.
		NnpaymentSystem.PaymentSystem defaultPaymentSystem = NnpaymentSystem.PaymentSystem.fromCode(getEjbProxy().getSettings()
				.getDefaultPaymentSystem(false));
		view.setStandalonePaymentOptionVisible(getSaldkontFilterData().isOwnerKnown());
		view.setAdvancePaymentOptionVisible(getSaldkontFilterData().isOwnerKnown());
		view.setPreauthorizationOptionVisible(getSaldkontFilterData().isOwnerKnown() && defaultPaymentSystem.isPreauthorization());
		// Register reports need a known owner and the right to view at least one report of the
		// BLAGAJNA program category.
		view.setRegisterReportsOptionVisible(getSaldkontFilterData().isOwnerKnown()
				&& getEjbProxy().getReportCategory().canUserViewAnyReportForProgram(getProxy().getNuser(),
						Kategorije.ProgramType.BLAGAJNA));
		view.setMergeCustomersOptionVisible(getSaldkontFilterData().isOwnerKnown()
				&& getProxy().doesUserHaveRight(RightsPravica.MERGE_OWNERS));
		// Minor adjustments are offered to every marina master with or without an owner, since the
		// action covers all rows of the current results.
		view.setMinorAdjustmentsOptionVisible(true);
		view.setNavDataExchangeVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.NAV_DATA_EXCHANGE));
		view.setCheckOnlinePaymentsOptionVisible(getProxy().isInfoUser());
		view.setCloseSaldkontByFifoOptionVisible(getSaldkontFilterData().isOwnerKnown());
	}

	private void setParentMenuItemsVisibility() {
		// Runs after the option setters, so the counts already reflect the options just hidden. A
		// parent menu with no visible items is hidden, but a menu that has items is never
		// explicitly shown again here.
		if (view.countVisibleNewMenuItems() == 0) {
			view.setNewMenuVisible(false);
		}
		if (view.countVisibleToolsMenuItems() == 0) {
			view.setToolsMenuVisible(false);
		}
	}

	private void setButtonsVisibility() {
		// Unlike the menu options, each button repeats the marina-master check, because this
		// method runs for every user. XML generation also requires fiscalization XML generation to
		// be possible. Statement entry needs no known owner, because that form can pick one.
		view.setGenerateXmlsButtonVisible(getProxy().isMarinaMaster() && getEjbProxy().getFiscalization()
				.isFiscalizationXMLGenerationPossible());
		view.setInsertStatementOfAccountsButtonVisible(getProxy().isMarinaMaster());
		view.setStandalonePaymentButtonVisible(getProxy().isMarinaMaster() && getSaldkontFilterData().isOwnerKnown());
		view.setAdvancePaymentButtonVisible(getProxy().isMarinaMaster() && getSaldkontFilterData().isOwnerKnown());
		view.setCloseButtonVisible(getProxy().isMarinaMaster() && getSaldkontFilterData().isOwnerKnown());
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		// The options appear only for a marina master whose results are not limited to one owner;
		// every other context click is ignored.
		if (getProxy().isMarinaMaster() && !getSaldkontFilterData().isOwnerKnown()) {
			view.showContextClickOptionsView();
		}
	}

	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		// The shortcut stores this view type and its caption, so the user can reopen the saldkont
		// manager view from the saved shortcut.
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(), MarinaViewType.SALDKONT_MANAGER_VIEW, getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.GenerateXmlFilesEvent event) {
		tryToGenerateAndSaveXmlsForSaldkontsAndShowIt();
	}

	private void tryToGenerateAndSaveXmlsForSaldkontsAndShowIt() {
		// CheckException is caught before IrmException, so an empty result shows as a warning
		// while other failures show as errors.
		try {
			generateAndSaveXmlsForSaldkontsAndShowIt();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

	private void generateAndSaveXmlsForSaldkontsAndShowIt() throws IrmException {
		// Sends the ids of all rows in the table's full result list, not only the selected one. A
		// null result means no XML was produced and is raised as a CheckException with the
		// NO_RESULTS translation.
		FileByteData xmlData = getEjbProxy().getFiscalization().generateAndSaveXmlForSaldkonts(getMarinaProxy(),
				getIdSaldkontListFromAllResults());
		if (Objects.isNull(xmlData)) {
			throw new CheckException(getProxy().getTranslation("NO_RESULTS"));
		} else {
			view.showFileDownloadView(xmlData);
		}
	}

	private List<Long> getIdSaldkontListFromAllResults() {
		List<VSaldkont> allResults = getSaldkontTablePresenter().getAllResultList();
		// Returns an empty list when the results are null or empty; for rows with ids 101 and 205
		// it returns [101, 205], keeping result order.
		return Utils.isNotNullOrEmpty(allResults) ?
				allResults.stream().map(s -> s.getSaldkontIdSaldkont()).collect(Collectors.toList()) : Collections.emptyList();
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.ShowSaldkontCloseViewEvent event) {
		VSaldkont saldkontParamData = getSaldkontParamDataForSaldkontClose();
		view.showSaldkontCloseView(saldkontParamData);
	}

	private VSaldkont getSaldkontParamDataForSaldkontClose() {
		// Only the customer id is copied into a fresh VSaldkont, so the other filter fields do not
		// reach the close view.
		VSaldkont saldkontParamData = new VSaldkont();
		saldkontParamData.setSaldkontIdKupca(getSaldkontFilterData().getSaldkontIdKupca());
		return saldkontParamData;
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.NewStatementOfAccountsEvent event) {
		PaymentData paymentData = getPaymentDataForTransactionEntry();
		TransactionEntryFormPresenter transactionEntryFormPresenter = view.showTransactionEntryFormView(paymentData);
		// With no known owner, the owner manager of the new form is opened at once so an owner can
		// be chosen before entry.
		if (!paymentData.isOwnerKnown()) {
			transactionEntryFormPresenter.showOwnerManagerView();
		}
	}

	private PaymentData getPaymentDataForTransactionEntry() {
		// Copies owner, vessel, DN and card from the filter; unlike the payment variants it sets
		// no Nknjizba and no payment date.
		PaymentData paymentData = new PaymentData();
		paymentData.setIdLastnika(getSaldkontFilterData().getSaldkontIdKupca());
		paymentData.setIdPlovila(getSaldkontFilterData().getSaldkontIdPlovila());
		paymentData.setIdDn(getSaldkontFilterData().getSaldkontIdDn());
		paymentData.setNcard(getSaldkontFilterData().getSaldkontNcard());
		return paymentData;
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.StandalonePaymentEvent event) {
		PaymentData paymentData = getPaymentDataForStandalonePayment();
		view.showPaymentFormView(paymentData);
	}

	private PaymentData getPaymentDataForStandalonePayment() {
		// Same fields as the transaction-entry data, plus the Nknjizba id found for the PAYMENT
		// type code.
		PaymentData paymentData = new PaymentData();
		paymentData.setIdLastnika(getSaldkontFilterData().getSaldkontIdKupca());
		paymentData.setIdPlovila(getSaldkontFilterData().getSaldkontIdPlovila());
		paymentData.setIdDn(getSaldkontFilterData().getSaldkontIdDn());
		paymentData.setNcard(getSaldkontFilterData().getSaldkontNcard());
		paymentData.setNknjizba(getEjbProxy().getKnjizba().getNknjizbaIdBySaldkont(Nknjizba.NknjizbaType.PAYMENT.getCode()));
		return paymentData;
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.AdvancePaymentEvent event) {
		PaymentData advancePaymentData = getPaymentDataForAdvancePayment();
		view.showPaymentFormView(advancePaymentData);
	}

	private PaymentData getPaymentDataForAdvancePayment() {
		// Leaves out the DN id, uses the ADVANCE_PAYMENT Nknjizba, and presets the payment date to
		// the database's current date without time.
		PaymentData paymentData = new PaymentData();
		paymentData.setIdLastnika(getSaldkontFilterData().getSaldkontIdKupca());
		paymentData.setIdPlovila(getSaldkontFilterData().getSaldkontIdPlovila());
		paymentData.setNcard(getSaldkontFilterData().getSaldkontNcard());
		paymentData.setNknjizba(getEjbProxy().getKnjizba().getNknjizbaIdBySaldkont(Nknjizba.NknjizbaType.ADVANCE_PAYMENT.getCode()));
		paymentData.setPaymentDate(getEjbProxy().getUtils().getCurrentDBDateWithoutTime());
		return paymentData;
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.PreauthorizationEvent event) {
		PaymentData preauthorizationPaymentData = getPaymentDataForPreauthorization();
		view.showPaymentFormView(preauthorizationPaymentData);
	}

	private PaymentData getPaymentDataForPreauthorization() {
		// Identical to the advance payment data except that it uses the PREAUTHORIZATION Nknjizba.
		PaymentData paymentData = new PaymentData();
		paymentData.setIdLastnika(getSaldkontFilterData().getSaldkontIdKupca());
		paymentData.setIdPlovila(getSaldkontFilterData().getSaldkontIdPlovila());
		paymentData.setNcard(getSaldkontFilterData().getSaldkontNcard());
		paymentData.setNknjizba(getEjbProxy().getKnjizba().getNknjizbaIdBySaldkont(Nknjizba.NknjizbaType.PREAUTHORIZATION.getCode()));
		paymentData.setPaymentDate(getEjbProxy().getUtils().getCurrentDBDateWithoutTime());
		return paymentData;
	}

	@Subscribe
	public void handleEvent(ReportEvents.ShowReportSelectionViewEvent event) {
		// The report list is limited to the program type carried by the event and bound to the
		// current customer as an OWNER reference.
		Porocila porocilaFilterData = new Porocila();
		porocilaFilterData.setCategoryProgramType(event.getProgramType());
		porocilaFilterData.setReferenceIdType(ReportIdType.OWNER);
		porocilaFilterData.setReferenceId(getSaldkontFilterData().getSaldkontIdKupca());

		view.showReportSelectionView(porocilaFilterData);
	}

	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerMergeFormViewEvent event) {
		// The source owner is left null for the user to choose; the filter's customer becomes the
		// merge target.
		view.showOwnerMergeFormView(null, getSaldkontFilterData().getSaldkontIdKupca());
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.MinorAdjustmentEvent event) {
		// Only asks for confirmation. The adjustments run later, when a DialogButtonClickedEvent
		// with this sender id comes back with a yes.
		view.showQuestion(MINOR_ADJUSTMENTS_SENDER_ID,
				getProxy().getTranslation("ARE_YOU_SURE_YOU_WANT_TO_DO_THIS_ACTION"));
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.CheckNavDataOutboxEvent event) {
		try {
			// Any exception from the NAV call or from building the message is caught and reported
			// with one generic notification. The transferred count is shown only on success.
			Long zapisov = getEjbProxy().getImportLinks().getNavReceipt();
			view.showNotification("NAV outbox processed succesfully, " + zapisov.toString() + " transfered.");
		} catch (Exception e) {
			view.showNotification("Error retrieving data from NAV. Check data exchange window for errors!");
		}
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.CheckOnlinePaymentsEvent event) {
		// No result is inspected; the completion notice appears once the call returns normally.
		getEjbProxy().getPaymentSystemCaller().checkOnlinePaymentTransactions(getMarinaProxy());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.AutoCloseByFifoEvent event) {
		try {
			// The saldkont search is re-run only after the FIFO close succeeds; an IrmException
			// skips the refresh and shows its message.
			getEjbProxy().getSaldkont().closeCustomersRecordsByFifo(getMarinaProxy(), getSaldkontFilterData().getSaldkontIdKupca());
			performSaldkontSearch();
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Other dialogs post the same event type, so the trimmed sender id filters out their
		// answers; any answer other than yes does nothing.
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), MINOR_ADJUSTMENTS_SENDER_ID)) {
			if (event.getDialogButtonType().isYes()) {
				doActionOnMinorAdjustmentsConfirmation();
			}
		}
	}

	private void doActionOnMinorAdjustmentsConfirmation() {
		// Adjustments cover every id in the full result list; the search is re-run afterwards so
		// the changed rows appear.
		getEjbProxy().getSaldkontCaller().createMinorAdjustments(getMarinaProxy(), getIdSaldkontListFromAllResults());
		refreshSaldkontView();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Only clicks in tables of VSaldkont rows are handled; a null target class is ignored.
		if (Objects.nonNull(event.getTargetClass()) && event.getTargetClass().isAssignableFrom(VSaldkont.class)) {
			doActionOnSaldkontSelectedLeftClick((VSaldkont) event.getSelectedBean(), event.isDoubleClick());
		}
	}

	private void doActionOnSaldkontSelectedLeftClick(VSaldkont saldkont, boolean doubleClick) {
		// On the mobile version any click, single or double, opens the options view. On desktop
		// only a double click opens the PDF, and single clicks do nothing.
		if (getProxy().isMobileVersion()) {
			showSaldkontClickOptionsView(saldkont);
		} else if (doubleClick) {
			showPdfForSaldkont(saldkont);
		}
	}

	private void showSaldkontClickOptionsView(VSaldkont saldkont) {
		if (Objects.nonNull(saldkont)) {
			view.showSaldkontClickOptionsView(getSaldkontFilterData(), saldkont);
		}
	}

	private void showPdfForSaldkont(VSaldkont saldkont) {
		// Looks up the printed document by the row's getSaldkontVrstaRacuna value as module and
		// its id as a text reference. Nothing is shown when no document exists or it has no file
		// data.
		PrintDok printDok = getEjbProxy().getPrintDok()
				.getPrintedDocumentByModulAndReferenca(saldkont.getSaldkontVrstaRacuna(), saldkont.getSaldkontIdSaldkont().toString());
		FileByteData pdf = Objects.nonNull(printDok) ? printDok.getFileData() : null;
		if (Objects.nonNull(pdf)) {
			view.showFileShowView(pdf);
		}
	}

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		// A non-null VSaldkont row opens its options directly; VSaldkontZap rows first pass the
		// rights check below; other tables are ignored.
		if (Objects.nonNull(event.getTargetClass()) && event.getTargetClass().isAssignableFrom(VSaldkont.class)) {
			doActionOnSaldkontSelectedRightClick((VSaldkont) event.getSelectedBean());
		} else if (Objects.nonNull(event.getTargetClass()) && event.getTargetClass().isAssignableFrom(VSaldkontZap.class)) {
			doActionOnSaldkontZapSelectedRightClick((VSaldkontZap) event.getSelectedBean());
		}
	}

	private void doActionOnSaldkontSelectedRightClick(VSaldkont saldkont) {
		showSaldkontClickOptionsView(saldkont);
	}

	private void doActionOnSaldkontZapSelectedRightClick(VSaldkontZap saldkontZap) {
		showSaldkontZapClickOptionsView(saldkontZap);
	}

	private void showSaldkontZapClickOptionsView(VSaldkontZap saldkontZap) {
		// Requires a selected row, a marina master, and either the EDIT_CLOSING_DATE right or
		// confirmation that the closing can be cancelled. Because of the short-circuit ||, the
		// service is asked only when the right is missing.
		if (Objects.nonNull(saldkontZap) && getProxy().isMarinaMaster()
				&& (getProxy().doesUserHaveRight(RightsPravica.EDIT_CLOSING_DATE)
						|| getEjbProxy().getSaldkont().isCancelClosingPossible(getMarinaProxy(), saldkontZap.getIdSaldkontZap()))) {
			view.showSaldkontZapClickOptionsView(saldkontZap);
		}
	}

	private void refreshSaldkontView() {
		// Re-runs the inherited saldkont search. The success handlers below use it to reload the
		// table after payments, closing, fiscalization, compensation, reversals, credit notes,
		// refunds, invoicing, writes and deletes.
		performSaldkontSearch();
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.PaymentSuccessEvent event) {
		refreshSaldkontView();
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.SaldkontCloseViewCloseEvent event) {
		refreshSaldkontView();
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.FiscalizationSuccessEvent event) {
		refreshSaldkontView();
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.SaldkontCompensationViewCloseEvent event) {
		refreshSaldkontView();
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.ReversalSuccessEvent event) {
		refreshSaldkontView();
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.CreditNoteSuccessEvent event) {
		refreshSaldkontView();
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.DepositRefundSuccessEvent event) {
		refreshSaldkontView();
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.CreditNoteRefundSuccessEvent event) {
		refreshSaldkontView();
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceServicesSuccessEvent event) {
		refreshSaldkontView();
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.AdvancePaymentFullRefundSuccessEvent event) {
		refreshSaldkontView();
	}

	// REFRESH SALDKONT-ZAPS:

	private void refreshSaldkontZapView() {
		// Reloads only the saldkont-zap table, leaving the saldkont rows as they are.
		performSaldkontZapSearch();
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.EditClosingDateSuccessEvent event) {
		// A changed closing date reloads only the zap table.
		refreshSaldkontZapView();
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.CancelClosingSuccessEvent event) {
		// Cancelling a closing reloads both tables, saldkonts first and then zaps.
		refreshSaldkontView();
		refreshSaldkontZapView();
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.SaldkontWriteToDBSuccessEvent event) {
		refreshSaldkontView();
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.DeleteSaldkontSuccessEvent event) {
		refreshSaldkontView();
	}

}
