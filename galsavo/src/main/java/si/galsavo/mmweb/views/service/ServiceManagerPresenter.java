/*
 * Drives a service management screen built on a service search presenter. It keeps two checked-row
 * lists, services and work orders, and turns checkbox, header, click and dialog events into
 * selections, running totals and follow-up forms. From those forms it starts invoicing, register
 * and transfer postings, credit notes and offers. Additional charges and credits run as a
 * multi-step procedure: closed selected services are copied, a parameters form is shown, then one
 * service form opens per copied service, and each form close opens the next. The constructor runs
 * init last, so the lists and flags exist before the view gets them.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.CopyUtils;
import si.galsavo.common.utils.DateUtils;
import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VSObracun;
import si.galsavo.mm.entities.VServiceGroupTemplate;
import si.galsavo.mm.entities.VStoritve;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.enums.SNastavitveSekcija;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mm.utils.data.ServiceImportData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.saldkont.PrepaymentSelectionPresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.DateInsertedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FileUploadedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;

public class ServiceManagerPresenter extends ServiceSearchPresenter {
	
	/**
	 * Property id of the checkbox column in the service table. Header clicks are matched against
	 * it to toggle select-all for services.
	 */
	private static final String SERVICE_TABLE_SELECTED_ID = "serviceTableSelectedId";
	/**
	 * Property id of the checkbox column in the work order table. Header clicks are matched
	 * against it in the same way as for services.
	 */
	private static final String WORK_ORDER_TABLE_SELECTED_ID = "workOrderTableSelectedId";
	/**
	 * Sender id given to the create-offer question dialog. The dialog-button handler acts only on
	 * a YES answer carrying this id.
	 */
	private static final String CREATE_OFFER_CONFIRMATION_SENDER_ID = "CREATE_OFFER_CONFIRMATION_SENDER_ID";

	private ServiceManagerView view;
	/**
	 * Prefill source for new services. It also carries the additional-charge and credit dates, the
	 * credit-part flag and the invoice-edit ids read by the invoicing code.
	 */
	private VStoritve storitveParamData;
	/**
	 * Row last left- or right-clicked in the service table. It is reset to null by a left click
	 * that does not hit a service, and the edit button is enabled only while it is non-null.
	 */
	private VStoritve selectedService;
	private VMDeNa selectedWorkOrder;
	/**
	 * Checked services. selectService and selectAllServices add a row only when no entry with the
	 * same idStoritve is present, so ids stay unique.
	 */
	private List<VStoritve> selectedServicesList;
	/**
	 * Checked work orders, kept unique by idDn in the same way as the services.
	 */
	private List<VMDeNa> selectedWorkOrdersList;
	/**
	 * Together with the marina-master check, decides whether the confirm-selection button is
	 * visible.
	 */
	private boolean showConfirmSelectionOption;
	/**
	 * Current select-all state of the service checkbox column; each click on its header flips it.
	 */
	private boolean selectAll;
	/**
	 * Select-all state of the work order column. The constructor starts it from the same filter
	 * flag as the service column.
	 */
	private boolean selectAllWorkOrder;
	/**
	 * When true, clicks on the datumOd and datumDo column headers open a date dialog that rewrites
	 * those dates on selected open services.
	 */
	private boolean enableMultipleDateChange;
	/**
	 * Stays null unless the user is marina master, an owner is known and the prepayments setting
	 * is on. Every use is guarded by a null check.
	 */
	private PrepaymentSelectionPresenter prepaymentSelectionPresenter;
	/**
	 * Closed services copied when an additional charge or credit starts. The group-insert loop
	 * walks them by index.
	 */
	private List<VStoritve> serviceGroupInsertSelectedServices;
	/**
	 * Event that started the current group insert. Its class decides which date rule shapes each
	 * new service.
	 */
	private Object serviceGroupInsertFromSelectedServicesCallerEvent;
	/**
	 * True while the per-service form loop runs. Form-close events outside the loop are ignored.
	 */
	private boolean serviceGroupInsertFromSelectedServicesProcedure;
	/**
	 * Index of the next copied service to show, not of the one currently shown.
	 */
	private int serviceGroupInsertFromSelectedServicesIndex;

	public ServiceManagerPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ServiceManagerView view,
			VStoritve storitveFilterData, VStoritve storitveParamData) {
		super(globalEventBus, presenterEventBus, proxy, view, storitveFilterData);
		this.view = view;
		// When no parameter data is passed, a new VStoritve is built from the filter data so that
		// later reads never hit a null.
		this.storitveParamData = Objects.nonNull(storitveParamData) ? storitveParamData : new VStoritve(storitveFilterData);
		this.selectedServicesList = new ArrayList<>();
		this.selectedWorkOrdersList = new ArrayList<>();
		this.showConfirmSelectionOption = false;
		// Both select-all flags start from the same filter value, so the services and work order
		// columns start out either both checked or both unchecked.
		this.selectAll = Utils.getPrimitiveFromBoolean(getStoritveFilterData().getSelectAllServices());
		this.selectAllWorkOrder = Utils.getPrimitiveFromBoolean(getStoritveFilterData().getSelectAllServices());
		// Must run after the lists are created, because init hands them to the view and may fill
		// them through select-all.
		init();
	}
	
	/**
	 * The order matters. Components, including the prepayment presenter, must exist before
	 * enablement and visibility are set. The sum refresh comes last so the totals reflect any
	 * select-all done while components were added.
	 */
	private void init() {
		view.initView();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		refreshValuesOnServiceSelection();
	}
	
	/**
	 * Only marina masters get checkbox columns. The live list objects, not copies, are passed to
	 * the view so the column and the presenter refer to the same selection.
	 */
	private void addOrRemoveComponents() {
		if(getProxy().isMarinaMaster()) {
			if(isOwnerKnown() && getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_ADVANCE_PAYMENTS_TOGETHER_WITH_SERVICES, false)) {
				prepaymentSelectionPresenter = view.addPrepaymentSelectionView(getProxy(), getPaymentParamDataForPrepaymentSelection());
			}
			view.addTableCheckBoxExtraColumn(SERVICE_TABLE_SELECTED_ID, selectedServicesList);
			if(isShowWorkOrders()) {
				view.addWorkOrderTableCheckBoxExtraColumn(WORK_ORDER_TABLE_SELECTED_ID, selectedWorkOrdersList);
			}
			// Applies the initial select-all state after the columns exist, which also sets the
			// header caption of the service column.
			selectOrDeselectAllServices();
			if(isShowWorkOrders()) {
				selectOrDeselectAllWorkOrders();
			}
		}
	}
	
	/**
	 * Scopes the prepayment selection to the owner and vessel of the current filter.
	 */
	private PaymentData getPaymentParamDataForPrepaymentSelection() {
		PaymentData paymentParamData = new PaymentData();
		paymentParamData.setIdLastnika(getStoritveFilterData().getIdLastnika());
		paymentParamData.setIdPlovila(getStoritveFilterData().getIdPlovila());
		return paymentParamData;
	}
	
	private void selectOrDeselectAllServices() {
		// The header shows a checked ballot box (U+2611) or an empty one (U+2610) to mirror the
		// select-all state.
		view.setTableHeaderCaption(SERVICE_TABLE_SELECTED_ID, selectAll ? "&#x2611;" : "&#x2610;");
		if(selectAll) {
			selectAllServices();
		}else {
			selectedServicesList.clear();
		}
	}
	
	/**
	 * Adds every row of the table's full result that is not yet selected by idStoritve. Rows
	 * already selected keep their existing object, so running it twice adds nothing.
	 */
	private void selectAllServices() {
		for(VStoritve service : getServiceTablePresenter().getAllResultList()) {
			VStoritve selectedService = getServiceFromSelectedListById(service.getIdStoritve());
			if(selectedService == null) {
				selectedServicesList.add(service);
			}
		}
	}
	
	/**
	 * Linear search comparing ids with NumberUtils.isEqualTo. Returns the first match, or null
	 * when the id is absent.
	 */
	private VStoritve getServiceFromSelectedListById(Long idStoritve) {
		for(VStoritve selectedService : selectedServicesList) {
			if(NumberUtils.isEqualTo(selectedService.getIdStoritve(), idStoritve)) {
				return selectedService;
			}
		}
		return null;
	}
	
	private void selectOrDeselectAllWorkOrders() {
		view.setWorkOrderTableHeaderCaption(WORK_ORDER_TABLE_SELECTED_ID, selectAllWorkOrder ? "&#x2611;" : "&#x2610;");
		if(selectAllWorkOrder) {
			selectAllWorkOrders();
		} else {
			selectedWorkOrdersList.clear();
		}
	}
	
	/**
	 * Does nothing when no work order table presenter exists; otherwise it works like
	 * selectAllServices, keyed on idDn.
	 */
	private void selectAllWorkOrders() {
		if(Objects.isNull(getWorkOrderTablePresenter())) {
			return;
		}
		for(VMDeNa mDeNa : getWorkOrderTablePresenter().getAllResultList()) {
			VMDeNa selectedWorkOrder = getWorkOrderFromSelectedListById(mDeNa.getIdDn());
			if(selectedWorkOrder == null) {
				selectedWorkOrdersList.add(mDeNa);
			}
		}
	}
	
	/**
	 * Same linear lookup as for services, keyed on idDn; returns null when not found.
	 */
	private VMDeNa getWorkOrderFromSelectedListById(Long idDn) {
		for(VMDeNa selectedWorkOrder : selectedWorkOrdersList) {
			if(NumberUtils.isEqualTo(selectedWorkOrder.getIdDn(), idDn)) {
				return selectedWorkOrder;
			}
		}
		return null;
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Confirm-selection needs at least one service and at least one work order checked. Credit
		// note and offer below need only one of the two.
		view.setConfirmSelectionButtonEnabled(Utils.isNotNullOrEmpty(selectedServicesList) && Utils.isNotNullOrEmpty(selectedWorkOrdersList));
		view.setInsertServiceButtonEnabled(true);
		view.setInsertServiceFromTemplateButtonEnabled(true);
		view.setEditServiceButtonEnabled(selectedService != null);
		view.setShowOwnerOptionsButtonEnabled(Utils.isNotNullOrEmpty(selectedServicesList));
		//plusMarine
		if(getEjbProxy().getPlusMarineTagReader().isPlusMarineFobKeySystemAvailable() && Objects.nonNull(storitveParamData.getNcard())) {
			view.setInvoiceServicesButtonEnabled(false);
		} else {
			// Outside invoice edit the button is always enabled. While editing, it is enabled only
			// when the edited record type is BY_POST. For example, editing a REGISTER record
			// disables this button but leaves the register button enabled.
			view.setInvoiceServicesButtonEnabled(!isInvoiceEdit() || getInvoiceEditType() == Nknjizba.NknjizbaType.BY_POST);
		}
		view.setRegisterServicesButtonEnabled(!isInvoiceEdit() || getInvoiceEditType() == Nknjizba.NknjizbaType.REGISTER);
		view.setCreditNoteButtonEnabled((!Utils.isNullOrEmpty(selectedServicesList) || !Utils.isNullOrEmpty(selectedWorkOrdersList)) && !isInvoiceEdit());
		view.setCreateOfferButtonEnabled((!Utils.isNullOrEmpty(selectedServicesList) || !Utils.isNullOrEmpty(selectedWorkOrdersList)) && !isInvoiceEdit());
	}
	
	private void setFieldsVisibility() {
		setMenuItemsVisibility();
		setParentMenuItemsVisibility();
		setButtonsVisibility();
	}
	
	private void setMenuItemsVisibility() {
		view.setAdditionalChargeOptionVisible(getProxy().isMarinaMaster());
		view.setCreditOptionVisible(getProxy().isMarinaMaster());
	}
	
	/**
	 * Must run after setMenuItemsVisibility, because it counts the Tools items that are still
	 * visible and hides the parent menu when none remain.
	 */
	private void setParentMenuItemsVisibility() {
		//tools
		if(view.countVisibleToolsMenuItems() == 0) {
			view.setToolsOptionVisible(false);
		}
	}
	
	private void setButtonsVisibility() {
		// Importing is offered only in the owner-less overview, to marina masters with the import
		// right.
		view.setImportServicesUploadComponentVisible(getProxy().isMarinaMaster() && !isOwnerKnown() && getProxy().doesUserHaveRight(RightsPravica.IMPORT_SERVICES));
		if(Objects.nonNull(prepaymentSelectionPresenter)) {
			prepaymentSelectionPresenter.getView().setAdvancePaymentButtonVisible(true);
		}
		view.setConfirmSelectionButtonVisible(getProxy().isMarinaMaster() && showConfirmSelectionOption);
		view.setInsertServiceButtonVisible(getProxy().isMarinaMaster() && isOwnerKnown());
		view.setInsertServiceFromTemplateButtonVisible(getProxy().isMarinaMaster() && isOwnerKnown());
		view.setEditServiceButtonVisible(getProxy().isMarinaMaster());
		view.setShowOwnerOptionsButtonVisible(getProxy().isMarinaMaster() && !isOwnerKnown());
		view.setInvoiceServiceButtonVisible(getProxy().isMarinaMaster() && isOwnerKnown() && getProxy().doesUserHaveRight(RightsPravica.INVBYPOST));
		view.setRegisterServiceButtonVisible(getProxy().isMarinaMaster() && isOwnerKnown() && getProxy().doesUserHaveRight(RightsPravica.INVBYCASHIER));
		view.setCreditNoteButtonVisible(getProxy().isMarinaMaster() && isOwnerKnown() && getProxy().doesUserHaveRight(RightsPravica.CREDIT_NOTE));
		view.setCreateOfferButtonVisible(getProxy().isMarinaMaster() && isOwnerKnown() && getProxy().doesUserHaveRight(RightsPravica.EDIT_QUOTE));
		// Transfer visibility depends on the marina setting alone, unlike the other posting
		// buttons, which also require master status, a known owner and a right.
		view.setTransferServiceButtonVisible(getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.ENABLE_TRANSFER_INCOME));
	}
	
	/**
	 * An owner counts as known exactly when the filter data has an owner id.
	 */
	private boolean isOwnerKnown() {
		if(getStoritveFilterData().getIdLastnika() != null) {
			return true;
		}
		return false;
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		// The context-click options view is shown only when no owner filter is set.
		if (!isOwnerKnown()) {
			view.showContextClickOptionsView();
		}
	}	
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		// Builds a shortcut that reopens this view type with its current caption and shows it in a
		// form.
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(getMarinaProxy(), MarinaViewType.SERVICE_MANAGER_VIEW, view.getViewCaption());
		view.showUserShortcutFormView(userShortcut);
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.AdditionalChargeEvent event) {
		// The event is stored before the check so that the date rules later know the procedure is
		// an additional charge.
		serviceGroupInsertFromSelectedServicesCallerEvent = event;
		if(copyClosedSelectedServicesToServiceGroupInsertServicesAndCheckIfAnyIsSelected()) {
			view.showServiceAdditionalChargeFormView(storitveParamData);
		}
	}
	
	/**
	 * Keeps only closed services from the selection. The field is overwritten even when the result
	 * is empty, in which case a warning is shown and false is returned so the parameters form is
	 * not opened.
	 */
	private boolean copyClosedSelectedServicesToServiceGroupInsertServicesAndCheckIfAnyIsSelected() {
		serviceGroupInsertSelectedServices = selectedServicesList.stream().filter(VStoritve::isClosed).collect(Collectors.toList());
		if(Utils.isNullOrEmpty(serviceGroupInsertSelectedServices)) {
			view.showWarning(getProxy().getTranslation("PLEASE_SELECT_AT_LEAST_ONE_CLOSED_SERVICE"));
			return false;
		}
		return true;
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.AdditionalChargeParametersInsertedEvent event) {
		startServiceGroupInsertFromSelectedServicesProcedure();
	}
	
	/**
	 * Resets the index to 0 before the first form. It relies on the copied list being non-empty,
	 * which the AdditionalChargeEvent and CreditEvent handlers check before showing the parameters
	 * form.
	 */
	private void startServiceGroupInsertFromSelectedServicesProcedure() {
		serviceGroupInsertFromSelectedServicesProcedure = true;
		serviceGroupInsertFromSelectedServicesIndex = 0;
		showServiceFormViewFromNextSelectedService();
	}
	
	/**
	 * Shows the service at the current index, then advances the index. For two copied services:
	 * start shows index 0 and sets 1; the first close shows index 1 and sets 2; the second close
	 * finds 2 > 1 and ends the procedure.
	 */
	private void showServiceFormViewFromNextSelectedService() {
		VStoritve nextSelectedService = serviceGroupInsertSelectedServices.get(serviceGroupInsertFromSelectedServicesIndex);
		showServiceFormFromSelectedService(nextSelectedService);
		serviceGroupInsertFromSelectedServicesIndex++;
	}
	
	private void showServiceFormFromSelectedService(VStoritve selectedService) {
		MStoritve service = getServiceFromSelectedService(selectedService);
		view.showServiceFormView(service);
	}
	
	/**
	 * Builds a new service that keeps the owner, vessel, work order, service code and location of
	 * the selected one, is flagged auto with YES, and gets dates only from the date rules.
	 */
	private MStoritve getServiceFromSelectedService(VStoritve selectedService) {
		MStoritve service = new MStoritve();
		service.setIdLastnika(selectedService.getIdLastnika());
		service.setIdPlovila(selectedService.getIdPlovila());
		service.setIdDn(selectedService.getIdDn());
		service.setStoritev(selectedService.getStoritev());
		setServiceDatesFromSelectedService(service, selectedService);
		service.setNnlocationId(selectedService.getNnlocationId());
		service.setAuto(YesNoKey.YES.sloVal());
		return service;
	}
	
	private void setServiceDatesFromSelectedService(MStoritve service, VStoritve selectedService) {
		// isAssignableFrom is true when the stored event's class is the named event class or one
		// of its supertypes. When neither branch matches, the new service keeps null dates.
		if(serviceGroupInsertFromSelectedServicesCallerEvent.getClass().isAssignableFrom(ServiceEvents.AdditionalChargeEvent.class)) {
			setServiceDatesForAdditionalChargeFromSelectedService(service, selectedService);
		}else if(serviceGroupInsertFromSelectedServicesCallerEvent.getClass().isAssignableFrom(ServiceEvents.CreditEvent.class)) {
			setServiceDatesForCreditFromSelectedService(service, selectedService);
		}
	}
	
	/**
	 * Without a charge date, no dates are set. When the charge date falls before datumOd, the new
	 * span runs from the charge date to the day before datumOd, or to datumOd itself for a nights
	 * price; for example, datumOd day 10 and charge day 5 gives days 5 to 9, or 5 to 10 with a
	 * nights price.
	 */
	private void setServiceDatesForAdditionalChargeFromSelectedService(MStoritve service, VStoritve selectedService) {
		if(Objects.isNull(storitveParamData.getAdditionalChargeDate())) {
			return;
		}
		if(Objects.nonNull(selectedService.getDatumOd()) && storitveParamData.getAdditionalChargeDate().isBefore(selectedService.getDatumOd())) {
			LocalDate newDatumDo = selectedService.isNightsPrice() ? selectedService.getDatumOd() : selectedService.getDatumOd().minusDays(1L);
			service.setDatumOd(DateUtils.convertLocalDateToDate(storitveParamData.getAdditionalChargeDate()));
			service.setDatumDo(DateUtils.convertLocalDateToDate(newDatumDo));
		} else if(Objects.nonNull(selectedService.getDatumDo()) && storitveParamData.getAdditionalChargeDate().isAfter(selectedService.getDatumDo())) {
			LocalDate newDatumOd = selectedService.isNightsPrice() ? selectedService.getDatumDo() : selectedService.getDatumDo().plusDays(1L);
			service.setDatumOd(DateUtils.convertLocalDateToDate(newDatumOd));
			service.setDatumDo(DateUtils.convertLocalDateToDate(storitveParamData.getAdditionalChargeDate()));
		}
	}
	
	/**
	 * Without a credit date, no dates are set. With the first-part flag, the new service runs from
	 * the original start to the credit date; otherwise it runs from the credit date to the
	 * original end.
	 */
	private void setServiceDatesForCreditFromSelectedService(MStoritve service, VStoritve selectedService) {
		if(Objects.isNull(storitveParamData.getCreditDate())) {
			return;
		}
		if(Objects.nonNull(selectedService.getDatumOd()) && Utils.getPrimitiveFromBoolean(storitveParamData.getCreditFirstServicePart())) {
			service.setDatumOd(DateUtils.convertLocalDateToDate(selectedService.getDatumOd()));
			service.setDatumDo(DateUtils.convertLocalDateToDate(storitveParamData.getCreditDate()));
		} else if(Objects.nonNull(selectedService.getDatumDo()) && !Utils.getPrimitiveFromBoolean(storitveParamData.getCreditFirstServicePart())) {
			service.setDatumOd(DateUtils.convertLocalDateToDate(storitveParamData.getCreditDate()));
			service.setDatumDo(DateUtils.convertLocalDateToDate(selectedService.getDatumDo()));
		}
	}
	
	/**
	 * Same entry check as the additional charge, but the stored event selects the credit date
	 * rules and the credit parameters form is shown.
	 */
	@Subscribe
	public void handleEvent(ServiceEvents.CreditEvent event) {
		serviceGroupInsertFromSelectedServicesCallerEvent = event;
		if(copyClosedSelectedServicesToServiceGroupInsertServicesAndCheckIfAnyIsSelected()) {
			view.showServiceCreditFormView(storitveParamData);
		}
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.CreditParametersInsertedEvent event) {
		startServiceGroupInsertFromSelectedServicesProcedure();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.UsedPrepaymentsChangedEvent event) {
		refreshDifferenceBetweenSumAmountFromSelectedServicesAndUsedPrepayments();
	}
	
	/**
	 * Writes the formatted services-minus-prepayments difference into the used-prepayments table
	 * footer under the key recordDescription. Nothing happens when there is no prepayment
	 * presenter.
	 */
	private void refreshDifferenceBetweenSumAmountFromSelectedServicesAndUsedPrepayments() {
		if(Objects.isNull(prepaymentSelectionPresenter)) {
			return;
		}
		BigDecimal difference = getDifferenceBetweenSumAmountFromSelectedServicesAndUsedPrepayments();
		Map<String, String> differenceFooterValueMap = new HashMap<>();
		differenceFooterValueMap.put("recordDescription", FormatUtils.formatNumberByLocale(difference, getProxy().getLocale()));
		prepaymentSelectionPresenter.getView().setUsedPrepaymentsTableFooterValues(differenceFooterValueMap);
	}
	
	/**
	 * When the difference equals zero within the shared precision, its absolute value is returned.
	 * A tiny negative residue therefore shows without a minus sign and is not treated as negative
	 * by the invoice check.
	 */
	private BigDecimal getDifferenceBetweenSumAmountFromSelectedServicesAndUsedPrepayments() {
		BigDecimal sumAmountOnSelectedServices = getSumAmountFromSelectedServices();
		BigDecimal sumAmountOnUsedPrepayments = prepaymentSelectionPresenter.getSumAmountOnUsedPrepayments();
		BigDecimal difference = NumberUtils.subtract(sumAmountOnSelectedServices, sumAmountOnUsedPrepayments);
		return CommonUtils.isEqualToWithPrecision(difference, BigDecimal.ZERO) ? NumberUtils.absoluteValue(difference) : difference;
	}
	
	/**
	 * Adds the gross domestic value of each checked service and the total of each checked work
	 * order, counting nulls as zero. For example, services 100 and null plus one work order of 50
	 * give 150. With both lists empty it returns ZERO at once.
	 */
	private BigDecimal getSumAmountFromSelectedServices() {
		if(Utils.isNullOrEmpty(selectedServicesList) && Utils.isNullOrEmpty(selectedWorkOrdersList)) {
			return BigDecimal.ZERO;
		}
		BigDecimal servicesSum = selectedServicesList.stream().map(s -> NumberUtils.zeroIfNull(s.getBrutoDomacaVrednost())).reduce(BigDecimal.ZERO, BigDecimal::add);
		BigDecimal workOrdersSum = selectedWorkOrdersList.stream().map(s -> NumberUtils.zeroIfNull(s.getSkupaj())).reduce(BigDecimal.ZERO, BigDecimal::add);
		return NumberUtils.sum(servicesSum, workOrdersSum);
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.InsertServiceEvent event) {
		// The prefilled dates are cleared, so a manually inserted service starts without dates.
		MStoritve service = getMStoritveFromParamData();
		service.setDatumOd(null);
		service.setDatumDo(null);
		view.showServiceFormView(service);
	}
	
	private MStoritve getMStoritveFromParamData() {
		MStoritve mStoritve = new MStoritve();
		// When the parameters carry no service filter, the marina's regular service-filter setting
		// is used.
		Long nnstomarFilter = storitveParamData.getNnstomarFilter() == null ? 
									getEjbProxy().getSettings().getMarinaLongSetting(SNastavitveSekcija.DLGSTO, SNastavitveNaziv.SERVICE_FILTER_REGULAR, true) : 
									storitveParamData.getNnstomarFilter();
		mStoritve.setNnstomarFilter(nnstomarFilter);
		mStoritve.setIdLastnika(storitveParamData.getIdLastnika());
		mStoritve.setIdPlovila(storitveParamData.getIdPlovila());
		mStoritve.setIdRezervacijeCharter(storitveParamData.getIdRezervacijeCharter());
		mStoritve.setStoritev(storitveParamData.getStoritev());
		mStoritve.setNcard(storitveParamData.getNcard());
		mStoritve.setDatumOd(DateUtils.convertLocalDateToDate(storitveParamData.getDatumOd()));
		mStoritve.setDatumDo(DateUtils.convertLocalDateToDate(storitveParamData.getDatumDo()));
		return mStoritve;
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.EditServiceEvent event) {
		showServiceFormViewFromSelectedObject();
	}
	
	/**
	 * Reloads the full entity by the selected row's id. It assumes selectedService is non-null:
	 * the left-click path checks this, and the edit event relies on the edit button being enabled
	 * only while a row is selected.
	 */
	private void showServiceFormViewFromSelectedObject() {
		if(!getProxy().isMarinaMaster()) {
			return;
		}
		MStoritve mStoritve = getEjbProxy().getUtils().findEntity(MStoritve.class, selectedService.getIdStoritve());
		view.showServiceFormView(mStoritve);
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ServiceWriteToDBSuccessEvent event) {
		// A freshly written service becomes checked if it is open and unchecked otherwise, before
		// the table reloads.
		selectOrDeselectServices(Arrays.asList(event.getEntity()));
		search();
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ServiceFormViewCloseEvent event) {
		doActionOnServiceFormViewClose();
	}
	
	/**
	 * Outside a group-insert procedure, closing the service form does nothing here. Inside one, it
	 * either opens the next copied service or finishes the procedure.
	 */
	private void doActionOnServiceFormViewClose() {
		if(serviceGroupInsertFromSelectedServicesProcedure) {
			if(serviceGroupInsertFromSelectedServicesIndex <= serviceGroupInsertSelectedServices.size() - 1) {
				showServiceFormViewFromNextSelectedService();
			}else {
				stopServiceGroupInsertFromSelectedServicesProcedure();
				// On finish, every copied service is unchecked, the date filters and the invoiced
				// flag are cleared, and the table is reloaded.
				deselectAllServiceGroupInsertSelectedServices();
				clearFiltersOnFinishedServiceGroupInsertProcedure();
				search();
			}
		}
	}
	
	private void stopServiceGroupInsertFromSelectedServicesProcedure() {
		serviceGroupInsertFromSelectedServicesProcedure = false;
		serviceGroupInsertFromSelectedServicesIndex = 0;
	}
	
	private void deselectAllServiceGroupInsertSelectedServices() {
		for(VStoritve service :  serviceGroupInsertSelectedServices) {
			deselectServiceByIdStoritve(service.getIdStoritve());
		}
	}
	
	private void clearFiltersOnFinishedServiceGroupInsertProcedure() {
		view.setDateFromFilterFieldValue(null);
		view.setDateToFilterFieldValue(null);
		view.setServiceInvoicedFieldValue(false);
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// A click on a work order opens its form and returns early, so selectedService and the
		// button states stay as they were.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VMDeNa.class)) {
			selectedWorkOrder = (VMDeNa)event.getSelectedBean();
			MDeNa mdena = getEjbProxy().getUtils().findEntity(MDeNa.class, selectedWorkOrder.getIdDn());
			view.showWorkOrderFormView(mdena);
			return;
		}
		// Any other click replaces the selected service, or clears it when the bean is not a
		// service. Buttons are refreshed before the form opens.
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VStoritve.class)) {
			selectedService = (VStoritve) event.getSelectedBean();
		} else {
			selectedService = null;
		}
		setFieldsEnabledOrDisabled();
		if(selectedService != null) {
			showServiceFormViewFromSelectedObject();
		}
	}
	
	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {
		// The property id is cast to String; the header ids compared here are the checkbox column
		// ids and the two date columns.
		if(StringUtils.areTrimmedStrEql((String)event.getPropertyId(), SERVICE_TABLE_SELECTED_ID)) {
			doActionOnSelectedColumnClick();
		}else if(StringUtils.areTrimmedStrEql((String)event.getPropertyId(), WORK_ORDER_TABLE_SELECTED_ID)) {
			doActionOnSelectedWorkOrderColumnClick();
		} else if (StringUtils.areTrimmedStrEql((String) event.getPropertyId(), "datumOd") && enableMultipleDateChange) {
			view.showSimpleDateInsertView("datumOd", getProxy().getTranslation("INSERT_DATE"), getProxy().getTranslation("DATE_FROM"), getEjbProxy().getUtils().getCurrentDBLocalDate());
		} else if (StringUtils.areTrimmedStrEql((String) event.getPropertyId(), "datumDo") && enableMultipleDateChange) {
			view.showSimpleDateInsertView("datumDo", getProxy().getTranslation("INSERT_DATE"), getProxy().getTranslation("DATE_TO"), getEjbProxy().getUtils().getCurrentDBLocalDate());
		}
	}
	
	private void doActionOnSelectedColumnClick() {
		selectAll = !selectAll;
		selectOrDeselectAllServicesAndRefresh();
	}
	
	/**
	 * The table is searched again after the selection changes so the checkbox column redraws.
	 * Buttons and totals are refreshed afterwards.
	 */
	private void selectOrDeselectAllServicesAndRefresh() {
		selectOrDeselectAllServices();
		getServiceTablePresenter().search();
		setFieldsEnabledOrDisabled();
		refreshValuesOnServiceSelection();
	}	
	
	private void doActionOnSelectedWorkOrderColumnClick() {
		selectAllWorkOrder = !selectAllWorkOrder;
		selectOrDeselectAllWorkOrdersAndRefresh();
	}
	
	/**
	 * Same sequence for work orders. It calls the work order table presenter without a null check.
	 */
	private void selectOrDeselectAllWorkOrdersAndRefresh() {
		selectOrDeselectAllWorkOrders();
		getWorkOrderTablePresenter().search();
		setFieldsEnabledOrDisabled();
		refreshValuesOnServiceSelection();
	}
	
	/**
	 * A checkbox event may carry either bean type; both checks run independently, and the button
	 * states are refreshed in every case.
	 */
	@Subscribe
	public void handleEvent(ColumnCheckBoxCheckedEvent event) {
		if(Objects.nonNull(event.getBean()) && event.getBean().getClass().isAssignableFrom(VStoritve.class)) {
			VStoritve service = (VStoritve)event.getBean();
			if(event.isChecked()) {
				selectService(service);
			} else {
				deselectServiceByIdStoritve(service.getIdStoritve());
			}
		}
		if(Objects.nonNull(event.getBean()) && event.getBean().getClass().isAssignableFrom(VMDeNa.class)) {
			VMDeNa workOrder = (VMDeNa)event.getBean();
			if(event.isChecked()) {
				selectWorkOrder(workOrder);
			} else {
				deselectWorkOrderByIdDn(workOrder.getIdDn());
			}
		}
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * A null service or one already selected by id is ignored. The totals are recomputed only when
	 * the list actually changes.
	 */
	private void selectService(VStoritve service) {
		if(Objects.nonNull(service) && (Objects.isNull(getServiceFromSelectedListById(service.getIdStoritve())))) {
			selectedServicesList.add(service);
			refreshValuesOnServiceSelection();
		}
	}
	
	private void selectWorkOrder(VMDeNa workOrder) {
		if(Objects.nonNull(workOrder) && (Objects.isNull(getWorkOrderFromSelectedListById(workOrder.getIdDn())))) {
			selectedWorkOrdersList.add(workOrder);
			refreshValuesOnServiceSelection();
		}
	}
	
	/**
	 * Recomputes the shown selection total, then the prepayment difference, which depends on that
	 * same total.
	 */
	private void refreshValuesOnServiceSelection() {
		BigDecimal value = getSumAmountFromSelectedServices();
		view.setSumSelectedBrutoDomacaVrednostFieldValue(value);
		refreshDifferenceBetweenSumAmountFromSelectedServicesAndUsedPrepayments();
	}
	
	/**
	 * Removes the stored entry with the given id, which may be a different object from the
	 * caller's row, and refreshes totals only when something was removed.
	 */
	private void deselectServiceByIdStoritve(Long idStoritve) {
		VStoritve serviceToRemove = getServiceFromSelectedListById(idStoritve);
		if(Objects.nonNull(serviceToRemove)) {
			selectedServicesList.remove(serviceToRemove);
			refreshValuesOnServiceSelection();
		}
	}
	
	private void deselectWorkOrderByIdDn(Long idDn) {
		VMDeNa workOrderToRemove  = getWorkOrderFromSelectedListById(idDn);
		if(Objects.nonNull(workOrderToRemove)) {
			selectedWorkOrdersList.remove(workOrderToRemove);
			refreshValuesOnServiceSelection();
		}
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerCRMOptionsViewEvent event) {
		// Collects the distinct, non-null owner ids of the checked services. The CRM options view
		// opens only when at least one id remains.
		List<Long> idOwnerList = selectedServicesList.stream().map(VStoritve::getIdLastnika).filter(ownerId -> Objects.nonNull(ownerId)).distinct().collect(Collectors.toList());
		if(Utils.isNotNullOrEmpty(idOwnerList)) {
			List<VKupci> owners = getEjbProxy().getKupci().getAllVKupciByIdList(idOwnerList);
			view.showOwnerCRMOptionsView(owners);
		}
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ChangeServicesDateToEvent event) {
		// Opens the same datumDo dialog as the header click, without checking
		// enableMultipleDateChange.
		view.showSimpleDateInsertView("datumDo", getProxy().getTranslation("INSERT_DATE"), getProxy().getTranslation("DATE_TO"), getEjbProxy().getUtils().getCurrentDBLocalDate());
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.InvoiceServicesEvent event) {
		performChecksAndShowInvoiceServiceViewByRecordType(Nknjizba.NknjizbaType.BY_POST);
	}
	
	/**
	 * If the prepayment check fails, nothing opens. When editing an existing record, the original
	 * id is passed on and this view closes before the invoice view opens.
	 */
	private void performChecksAndShowInvoiceServiceViewByRecordType(Nknjizba.NknjizbaType recordType) {
		if(performChecksBeforeInvoiceAndReturnIfAllOk()) {
			PaymentData paymentData = getPaymentDataForInvoice(recordType);
			paymentData.setIdSaldkontEdit(storitveParamData.getIdSaldkontEdit());
			if(Objects.nonNull(storitveParamData.getIdSaldkontEdit())) {
				paymentData.setIdSaldkontOrg(storitveParamData.getIdSaldkont());
				view.closeView();
			}
			InvoiceServicePresenter invoiceServicePresenter = view.showInvoiceServiceView(getClass(), paymentData);
			
			// For register or transfer postings with checked services and the marina setting on,
			// the confirm step of the invoice view is triggered immediately, so its payment step
			// follows without a click.
			if(recordType.isRegisterInvoiceOrIncomeTransfer() && Utils.isNotNullOrEmpty(selectedServicesList) && getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_PAYMENT_FORM_FOR_REGISTER_INVOICE_AUTOMATICALLY)) {
				invoiceServicePresenter.handleEvent(new ButtonConfirmClickedEvent());
			}
		}
	}
	
	/**
	 * Blocks invoicing when used prepayments exist and exceed the selected total beyond precision.
	 * For example, services 100 and prepayments 120 give -20, which shows the warning and returns
	 * false.
	 */
	private boolean performChecksBeforeInvoiceAndReturnIfAllOk() {
		if(Objects.nonNull(prepaymentSelectionPresenter) && Utils.isNotNullOrEmpty(prepaymentSelectionPresenter.getUsedPrepayments()) && 
		   !CommonUtils.isBiggerThanOrEqualToWithPrecision(getDifferenceBetweenSumAmountFromSelectedServicesAndUsedPrepayments(), BigDecimal.ZERO)) {
			view.showWarning(getProxy().getTranslation("SUM_AMOUNT_OF_USED_PREPAYMENTS_MUST_BE_LOWER_THAN_OR_EQUAL_TO_SUM_AMOUNT_OF_SERVICES"));
			return false;
		}
		return true;
	}
	
	/**
	 * The backend builds the payment header for the owner, vessel and card. Detail lines come from
	 * the open checked services and the work orders, and used prepayments are deep-copied so the
	 * invoice view works on its own copies.
	 */
	private PaymentData getPaymentDataForInvoice(Nknjizba.NknjizbaType recordType) {
		PaymentData paymentData = getEjbProxy().getSaldkont().getPaymentDataForForInvoice(getMarinaProxy(), recordType, getPaymentParamDataForInvoiceOrCreditNote());
		paymentData.setToBeInvoicedDataDetails(getInvoiceDataDetailsFromSelectedOpenServices(paymentData));
		if(Objects.nonNull(prepaymentSelectionPresenter)) {
			paymentData.setPrepayments(CopyUtils.deepCopyList(prepaymentSelectionPresenter.getUsedPrepayments(), PaymentData.class));
		}
		return paymentData;
	}
	
	private PaymentData getPaymentParamDataForInvoiceOrCreditNote() {
		PaymentData paramData = new PaymentData();
		paramData.setIdLastnika(getStoritveFilterData().getIdLastnika());
		paramData.setIdPlovila(getStoritveFilterData().getIdPlovila());
		paramData.setNcard(getStoritveFilterData().getNcard());
		return paramData;
	}
	
	/**
	 * Only open checked services are detailed directly. Each checked work order adds its services
	 * fetched with the invoiced flag false and its materials whose zakljucen is NO.
	 */
	private List<PaymentData> getInvoiceDataDetailsFromSelectedOpenServices(PaymentData paymentData) {
		List<MStoritve> selectedServices = getEjbProxy().getServices().getMStoritveListFromIdStoritveList(getMarinaProxy(), getIdStoritveListFromSelectedAndOpenServices());
		List<PaymentData> invoiceDataDetails = getEjbProxy().getInvoiceData().getInvoiceDataDetailsFromServiceList(paymentData, selectedServices);
		if(Utils.isNotNullOrEmpty(selectedWorkOrdersList)) {
			for(VMDeNa mdena : selectedWorkOrdersList) {
				List<VStoritve> openServices = getEjbProxy().getServices().getMStoritveResultList(getMarinaProxy(), getServiceFilterData(mdena.getIdDn(), true, true));
				List<VSObracun> uninvoicedMaterials = getEjbProxy().getWarehouseInvoice().getSObracunFilterResultList(getMarinaProxy(), getObracunFilterData(mdena.getIdDn(), true));
				List<PaymentData> invoiceDetailsForServices = getEjbProxy().getInvoiceData().getInvoiceDataDetailsFromServiceList(paymentData, getEjbProxy().getServices().getMStoritveListFromMStoritveViewDataList(getMarinaProxy(), openServices));
				List<PaymentData> invoiceDetailsForMaterials = getEjbProxy().getInvoiceData().getInvoiceDataDetailsFromMaterialList(paymentData, getEjbProxy().getWarehouseInvoice().getSObracunListFromSObracunViewDataList(uninvoicedMaterials));
				List<PaymentData> toBeInvoicedWorkOrderDataDetails = Stream.concat(invoiceDetailsForServices.stream(), invoiceDetailsForMaterials.stream()).collect(Collectors.toList());
				if(Utils.isNotNullOrEmpty(toBeInvoicedWorkOrderDataDetails)) {
					invoiceDataDetails = Stream.concat(invoiceDataDetails.stream(), toBeInvoicedWorkOrderDataDetails.stream()).collect(Collectors.toList());;
				}
				// After each work order the whole combined list is renumbered from 0. For example,
				// three service lines plus two work order lines end with ids 0 to 4.
				long idCounter = 0L;
				for(PaymentData pd : invoiceDataDetails) {
					pd.setId(idCounter++);
				}
			}
			return invoiceDataDetails;
		}
		return invoiceDataDetails;
	}	
	
	/**
	 * The third argument is passed to setDoNotFilterRecurring, and the invoiced flag is set to
	 * false only when open is true.
	 */
	private VStoritve getServiceFilterData(Long idDn, boolean open, boolean excludeRecurring) {
		VStoritve serviceFilterData = new VStoritve();
		serviceFilterData.setIdDn(idDn);
		serviceFilterData.setDoNotFilterRecurring(excludeRecurring);
		if(open) {
			serviceFilterData.setmStoritveInvoiced(false);
		}
		return serviceFilterData;
	}
	
	/**
	 * Filters by the work order number, and by zakljucen set to NO when only uninvoiced lines are
	 * wanted.
	 */
	private VSObracun getObracunFilterData(Long idDn, boolean uninvoiced) {
		VSObracun obracunFilterData = new VSObracun();
		obracunFilterData.setDelNalog(idDn);
		if(uninvoiced) {
			obracunFilterData.setZakljucen(YesNoKey.NO.numVal());
		}
		return obracunFilterData;
	}

	/**
	 * Closed checked services are skipped. Invoicing and the bulk date changes touch only open
	 * ones.
	 */
	private List<Long> getIdStoritveListFromSelectedAndOpenServices() {
		return selectedServicesList.stream().filter(s -> s.isOpen()).map(s -> s.getIdStoritve()).collect(Collectors.toList());
	}
	
	/**
	 * Unlike the open-only variant, includes every checked service; used when returning the
	 * selection to a caller.
	 */
	private List<Long> getIdStoritveListFromSelectedServices() {
		return selectedServicesList.stream().map(s-> s.getIdStoritve()).collect(Collectors.toList());
	}
	
	private List<Long> getIdDnListFromSelectedWorkOrders() {
		return selectedWorkOrdersList.stream().map(s-> s.getIdDn()).collect(Collectors.toList());
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.RegisterServicesEvent event) {
		performChecksAndShowInvoiceServiceViewByRecordType(Nknjizba.NknjizbaType.REGISTER);
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.TransferServicesEvent event) {
		performChecksAndShowInvoiceServiceViewByRecordType(Nknjizba.NknjizbaType.TRANSFER_INCOME);
	}
	
	/**
	 * After resetting the screen, the success event is re-posted on the global bus so listeners
	 * outside this presenter see it.
	 */
	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceServicesSuccessEvent event) {
		doActionOnInvoiceOrCreditNoteSuccess();
		getGlobalEventBus().post(event);
	}
	
	/**
	 * Both lists are cleared before the search and the button refresh. The totals are refreshed
	 * last, after the used prepayments are emptied and reloaded, so the footer difference starts
	 * from zero.
	 */
	private void doActionOnInvoiceOrCreditNoteSuccess() {
		selectedServicesList.clear();
		selectedWorkOrdersList.clear();
		search();
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(prepaymentSelectionPresenter)) {
			prepaymentSelectionPresenter.getUsedPrepayments().clear();
			prepaymentSelectionPresenter.updateUsedPrepaymentsTable();
			prepaymentSelectionPresenter.loadAndUpdateAvailablePrepaymentsTable();
		}
		refreshValuesOnServiceSelection();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.CreditNoteEvent event) {
		// Each detail line is credited in full: its quantity, its whole amount as both available
		// and credited amount, and a foreign amount the backend rounds from the domestic one.
		PaymentData paymentData = getPaymentDataForInvoice(Nknjizba.NknjizbaType.RECORD_CREDIT);
		for(PaymentData invoiceDataDetail : paymentData.getToBeInvoicedDataDetails()) {
			invoiceDataDetail.setCreditNoteQuantity(invoiceDataDetail.getQuantity());
			invoiceDataDetail.setAvailableAmount(invoiceDataDetail.getWholeAmount());
			invoiceDataDetail.setCreditNoteAmount(invoiceDataDetail.getWholeAmount());
			BigDecimal creditNoteAmountForeign = getEjbProxy().getInvoiceData().getRoundedForeignAmountFromDomesticAmountOnPaymentData(paymentData, invoiceDataDetail, invoiceDataDetail.getCreditNoteAmount());
			invoiceDataDetail.setCreditNoteAmountForeign(creditNoteAmountForeign);
		}
		view.showCreditNoteView(paymentData);
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.CreditNoteSuccessEvent event) {
		doActionOnInvoiceOrCreditNoteSuccess();
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ConfirmServiceSelectionEvent event) {
		// Hands the checked service ids and work order ids to the caller through the global bus,
		// then closes the view.
		getGlobalEventBus().post(new ServiceEvents.ServiceSelectionSuccessEvent(getIdStoritveListFromSelectedServices(), getIdDnListFromSelectedWorkOrders()));
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(TableRightClickEvent event) {
		if(event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VStoritve.class)) {
			doActionOnSelectedServiceRightClick((VStoritve) event.getSelectedBean());
		}
	}
	
	/**
	 * The right-clicked row becomes the selected service for every user, but the quick options
	 * view opens only for marina masters.
	 */
	private void doActionOnSelectedServiceRightClick(VStoritve service) {
		selectedService = service;
		if(getProxy().isMarinaMaster()) {
			view.showServiceQuickOptionsView(selectedService);
		}
	}
	
	@Subscribe
	public void handleEvent(VesselOwnerEvents.VesselOwnerInfoViewCloseEvent event) {
		search();
	}
	
	@Subscribe
	public void handleEvent(DateInsertedEvent event) {
		// Routes on the dialog ids given to showSimpleDateInsertView; any other id is ignored.
		if(StringUtils.areTrimmedStrEql(event.getId(), "datumOd")) {
			updateDateFromOnSelectedServices(event.getDate());
		} else if(StringUtils.areTrimmedStrEql(event.getId(), "datumDo")) {
			updateDateToOnSelectedServices(event.getDate());
		}
	}
	
	/**
	 * Sets the new start date on checked open services only, then reloads the table and reports
	 * completion.
	 */
	private void updateDateFromOnSelectedServices(LocalDate datumOd) {
		getEjbProxy().getServices().updateDateFromOnServices(getMarinaProxy(), getIdStoritveListFromSelectedAndOpenServices(), DateUtils.convertLocalDateToDate(datumOd));
		search();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	/**
	 * Same as the start-date update, applied to the end date.
	 */
	private void updateDateToOnSelectedServices(LocalDate datumDo) {
		getEjbProxy().getServices().updateDateToOnServices(getMarinaProxy(), getIdStoritveListFromSelectedAndOpenServices(), DateUtils.convertLocalDateToDate(datumDo));
		search();
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.InsertServiceFromTemplateEvent event) {
		showServiceCreateFormOrNormalForm(false);
	}
	
	/**
	 * Shows the template-based create form when at least one active template matches the filter,
	 * and the plain service form otherwise; both are prefilled from the parameters.
	 */
	public void showServiceCreateFormOrNormalForm(boolean quickServiceGroup) {
		VServiceGroupTemplate serviceGroupTemplateFilterData = getServiceGroupTemplateFilterData(quickServiceGroup);
		if(getEjbProxy().getServiceTemplate().getServiceGroupTemplateFilterResultsCount(getMarinaProxy(), serviceGroupTemplateFilterData) > 0) {
			view.showServiceCreateFormView(getMStoritveFromParamData(), serviceGroupTemplateFilterData);
		}else {
			view.showServiceFormView(getMStoritveFromParamData());
		}
	}
	
	/**
	 * Templates are limited to the user's location when the locations module is on, and templates
	 * without a location also match.
	 */
	private VServiceGroupTemplate getServiceGroupTemplateFilterData(boolean quickServiceGroup) {
		VServiceGroupTemplate serviceGroupTemplateFilterData = new VServiceGroupTemplate();	
		serviceGroupTemplateFilterData.setOnlyActive(true);
		serviceGroupTemplateFilterData.setNnlocationId(getEjbProxy().getSettings().isMarinaLocationsModule(false) ?  getProxy().getLocationId() : null);
		serviceGroupTemplateFilterData.setLocationCanBeEmpty(true);
		serviceGroupTemplateFilterData.setQuickServiceGroup(StringUtils.getStringFromBoolean(quickServiceGroup));
		return serviceGroupTemplateFilterData;
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ServicesWriteToDBSuccessEvent event) {
		selectOrDeselectServices(event.getEntity());
		search();
	}
	
	/**
	 * Each written service is reloaded as its view row and priced before it is checked, so the
	 * selection total has values. Rows that cannot be found are skipped.
	 */
	private void selectOrDeselectServices(List<MStoritve> serviceList) {
		if(Utils.isNullOrEmpty(serviceList)) {
			return;
		}
		for(MStoritve service : serviceList) {
			VStoritve vService = getEjbProxy().getUtils().findEntity(VStoritve.class, service.getIdStoritve());
			if(Objects.isNull(vService)) {
				continue;
			}
			getEjbProxy().getServices().calculatePricesForService(vService, null);
			selectOrDeselectServiceBasedOnStatus(vService);
		}
	}
	
	private void selectOrDeselectServiceBasedOnStatus(VStoritve service) {
		if(service.isOpen()) {
			selectService(service);
		} else {
			deselectServiceByIdStoritve(service.getIdStoritve());
		}
		setFieldsEnabledOrDisabled();
	}
	
	@Subscribe
	public void handleEvent(FileUploadedEvent event) {
		// Only the uploaded file's path is passed to the import form.
		ServiceImportData serviceImportData = new ServiceImportData();
		serviceImportData.setImportFilePath(event.getFile().toPath());
		view.showServiceImportFormView(serviceImportData);
	}
	
	@Subscribe
	public void handleEvent(ServiceEvents.ImportServicesSuccessEvent event) {
		// Shows the new import batch id in its filter field before searching, so the reload is
		// scoped to that batch.
		view.setIdImportBatchFieldValue(event.getIdImportBatch());
		search();
	}
	
	/**
	 * Invoice-edit mode is on whenever the parameters carry an edit record id.
	 */
	private boolean isInvoiceEdit() {
		return Objects.nonNull(storitveParamData.getIdSaldkontEdit());
	}
	
	/**
	 * The record type of the edited record is read from the parameters' custom code.
	 */
	private Nknjizba.NknjizbaType getInvoiceEditType() {
		return Nknjizba.NknjizbaType.fromCode(storitveParamData.getCustom());
	}

	public void setEnableMultipleDateChange(boolean enableMultipleDateChange) {
		this.enableMultipleDateChange = enableMultipleDateChange;
	}
	
	@Subscribe
	public void handleEvent(WorkOrderEvents.CreateOfferFromOpenServicesEvent event) {
		// Nothing is created until the user answers YES in this dialog.
		view.showQuestion(CREATE_OFFER_CONFIRMATION_SENDER_ID, getMarinaProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_PERFORM_THIS_OPERATION"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), CREATE_OFFER_CONFIRMATION_SENDER_ID) && event.getDialogButtonType() == DialogButtonType.YES) {
			doActionOnCreateOfferConfirmation();
		}
	}
	
	/**
	 * Creates an offer from the checked services and work orders for the parameter owner and
	 * vessel. The work order form opens only when an offer is returned, and an IrmException's
	 * message is shown as an error without reloading.
	 */
	private void doActionOnCreateOfferConfirmation() {
		try {
			MDeNa mdena = getEjbProxy().getWorkOrder().createOfferFromListOfOpenServicesAndWorkOrders(getMarinaProxy(), storitveParamData.getIdLastnika(), storitveParamData.getIdPlovila(), selectedServicesList, selectedWorkOrdersList);
			if(Objects.nonNull(mdena)) {
				view.showWorkOrderFormView(mdena);
			}
			search();
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

}
