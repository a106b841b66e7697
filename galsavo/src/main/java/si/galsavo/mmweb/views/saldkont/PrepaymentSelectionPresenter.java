/*
 * Lets a user pick open advance payments, advance transfers and preauthorizations of the payment's
 * idLastnika and apply them against the payment amount. Available entries are loaded through the
 * saldkont service into PaymentData rows. Selecting a row copies it into the used list, capped to
 * the amount still left, and edits or deletions keep that list in range. Each change to the used
 * list refreshes its table and footer sum and posts UsedPrepaymentsChangedEvent on the global bus.
 * A successful advance payment reloads the available list.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.utils.FormatUtils;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableHeaderClickEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableRightClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class PrepaymentSelectionPresenter extends BasePresenter {

	//tableIds
	public static final String PREPAYMENT_DELETE_ID = "PREPAYMENT_DELETE_ID";

	private PrepaymentSelectionView view;
	private PaymentData paymentData;
	/**
	 * False while init fills the tables, so value-change events raised during that time are
	 * ignored.
	 */
	private boolean viewInitialized;
	
	private List<PaymentData> availablePrepayments;
	private List<PaymentData> usedPrepayments;

	public PrepaymentSelectionPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			PrepaymentSelectionView view, PaymentData paymentData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.paymentData = paymentData;
		// When paymentData already holds prepayments, that same list is used, so changes here show
		// up in it; otherwise a fresh list is created that is not attached to paymentData.
		this.usedPrepayments = Utils.isNotNullOrEmpty(paymentData.getPrepayments()) ? paymentData.getPrepayments() : new ArrayList<>(); 
		viewInitialized = false;
		// init runs with the flag false; the flag turns true only after both tables are filled.
		init();
		viewInitialized = true;
	}

	private void init() {
		// The view must be built before the tables and footers are filled.
		view.init();
		loadAndUpdateAvailablePrepaymentsTable();
		updateUsedPrepaymentsTable();
		setFieldsVisibility();
	}

	public void loadAndUpdateAvailablePrepaymentsTable() {
		// Replaces the list wholesale; used entries are separate PaymentData objects and stay as
		// they are.
		availablePrepayments = getAvailablePrepaymentsFromPaymentData();
		updateAvailablePrepaymentsTable();
	}

	private List<PaymentData> getAvailablePrepaymentsFromPaymentData() {
		List<VSaldkont> prepayments = getEjbProxy().getSaldkont().getSaldkontFilterResultList(getMarinaProxy(),
				getSaldkontFilterDataForAvailablePrepayments());
		return getPrepaymentDataListFromPrepayments(prepayments);
	}

	private VSaldkont getSaldkontFilterDataForAvailablePrepayments() {
		VSaldkont saldkontFilterData = new VSaldkont();
		// The filter selects this idLastnika's open documents of the three prepayment record
		// types.
		saldkontFilterData.setSaldkontIdKupca(paymentData.getIdLastnika());
		saldkontFilterData.setVrsteRacuna(Arrays.asList(Nknjizba.NknjizbaType.ADVANCE_PAYMENT.getCode(),
				Nknjizba.NknjizbaType.ADVANCE_TRANSFER.getCode(), Nknjizba.NknjizbaType.PREAUTHORIZATION.getCode()));
		saldkontFilterData.setShowOpenDocuments(true);
		// With the locations module on, results are narrowed to the nnfirma ID of the current
		// location; if no location is found, that filter is null.
		if (getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			Nnlocation nnlocation = getEjbProxy().getUtils().findEntity(Nnlocation.class, getProxy().getLocationId());
			saldkontFilterData.setSaldkontNnfirmaId(Objects.nonNull(nnlocation) ? nnlocation.getNnfirmaId() : null);
		}
		return saldkontFilterData;
	}

	private List<PaymentData> getPrepaymentDataListFromPrepayments(List<VSaldkont> prepayments) {
		List<PaymentData> availablePrepayments = new ArrayList<>(prepayments.size());
		// Ids are the saldkont ids, so they stay the same on every reload.
		for (VSaldkont prepayment : prepayments) {
			PaymentData paymentData = getPrepaymentDataFromPrepayment(prepayment);
			availablePrepayments.add(paymentData);
		}
		return availablePrepayments;
	}

	private PaymentData getPrepaymentDataFromPrepayment(VSaldkont prepayment) {
		PaymentData paymentData = new PaymentData();
		// Both id and idSaldkont carry the saldkont id; duplicate checks and amount edits match on
		// id.
		paymentData.setId(prepayment.getSaldkontIdSaldkont());
		paymentData.setIdSaldkont(prepayment.getSaldkontIdSaldkont());
		paymentData.setRecordType(prepayment.getSaldkontVrstaRacuna());
		paymentData.setRecordDescription(prepayment.getNknjizbaOpis());
		paymentData.setDocumentNumber(prepayment.getSaldkontNRacuna());
		// The outstanding amount becomes wholeAmount and, through the line below, totalPrice as
		// well.
		paymentData.setWholeAmount(prepayment.getOutstanding());
		paymentData.setWholeAmountDomestic(prepayment.getOutstanding());
		paymentData.setTotalPrice(paymentData.getWholeAmount());
		return paymentData;
	}

	private void updateAvailablePrepaymentsTable() {
		view.updateAvailablePrepaymentsTableData(availablePrepayments);
		refreshAvailablePrepaymentsTableFooter();
	}
	
	private void refreshAvailablePrepaymentsTableFooter() {
		Map<String, String> availablePrepaymentsFooterValues = new HashMap<>();

		BigDecimal availablePrepaymentsSumAmount = getSumAmountOnAvailablePrepayments();
		// The footer shows the sum under the wholeAmount column, formatted for the user's locale.
		availablePrepaymentsFooterValues.put("wholeAmount", FormatUtils.formatNumberByLocale(availablePrepaymentsSumAmount, getProxy().getLocale()));

		view.setAvailablePrepaymentsTableFooterValues(availablePrepaymentsFooterValues);
	}

	public BigDecimal getSumAmountOnAvailablePrepayments() {
		// Null amounts count as zero: 100, null and 50.25 sum to 150.25, and an empty list gives
		// 0.
		return availablePrepayments.stream().map(p -> NumberUtils.zeroIfNull(p.getWholeAmount())).reduce(BigDecimal.ZERO, BigDecimal::add);
	}

	public void updateUsedPrepaymentsTable() {
		view.updateUsedPrepaymentsTableData(usedPrepayments);
		refreshUsedPrepaymentsTableFooter();
	}
	
	private void refreshUsedPrepaymentsTableFooter() {
		Map<String, String> usedPrepaymentsFooterValues = new HashMap<>();

		BigDecimal usedPrepaymentsSumAmount = getSumAmountOnUsedPrepayments();
		usedPrepaymentsFooterValues.put("wholeAmount", FormatUtils.formatNumberByLocale(usedPrepaymentsSumAmount, getProxy().getLocale()));

		view.setUsedPrepaymentsTableFooterValues(usedPrepaymentsFooterValues);
	}
	
	public BigDecimal getSumAmountOnUsedPrepayments() {
		return usedPrepayments.stream().map(p -> NumberUtils.zeroIfNull(p.getWholeAmount())).reduce(BigDecimal.ZERO, BigDecimal::add);
	}

	private void setFieldsVisibility() {
		view.setAdvancePaymentButtonVisible(false);
	}

	//-------------------------------------HANDLE-EVENTS--------------------------------------
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {}

	@Subscribe
	public void handleEvent(TableRightClickEvent event) {}

	@Subscribe
	public void handleEvent(TableHeaderClickEvent event) {}

	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// Only a non-null PaymentData selection counts, and a prepayment whose id is already in
		// the used list is not added again.
		if (Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(PaymentData.class)) {
			PaymentData selectedBean = (PaymentData) event.getSelectedBean();
			if (!usedPrepayments.stream().map(p -> p.getId()).collect(Collectors.toList()).contains(selectedBean.getId())) {
				appendUsedPrepayment(selectedBean);
			}
		}
	}

	private void appendUsedPrepayment(PaymentData availablePrepayment) {
		// The amount left to pay is the payment amount minus the used sum; with no payment amount,
		// the whole prepayment is offered.
		BigDecimal amountLeftToPay = Objects.isNull(paymentData.getWholeAmount()) ? availablePrepayment.getWholeAmount() :
			NumberUtils.subtract(paymentData.getWholeAmount(), getSumAmountOnUsedPrepayments());
		// Nothing is added once the used sum reaches the payment amount.
		if (CommonUtils.isSmallerThanOrEqualToWithPrecision(amountLeftToPay, BigDecimal.ZERO)) {
			return;
		}
		PaymentData usedPrepayment = new PaymentData(availablePrepayment);
		usedPrepayment.setCanBeDeleted(true);
		usedPrepayment.setCanBeEdited(true);
		// Caps the used amount: for a payment of 300 with 200 already used, a 150 prepayment is
		// taken as 100, and an 80 one as 80.
		if (CommonUtils.isBiggerThanOrEqualToWithPrecision(availablePrepayment.getWholeAmount(), amountLeftToPay)) {
			usedPrepayment.setWholeAmount(amountLeftToPay);
			usedPrepayment.setWholeAmountDomestic(amountLeftToPay);
		} else {
			usedPrepayment.setWholeAmount(availablePrepayment.getWholeAmount());
			usedPrepayment.setWholeAmountDomestic(availablePrepayment.getWholeAmount());
		}
		usedPrepayments.add(usedPrepayment);
		updateUsedPrepaymentsTable();
		notifyParentAboutUsedPrepaymentChange();
	}

	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		// Acts only on PaymentData beans from the column whose ID is PREPAYMENT_DELETE_ID.
		if (Objects.nonNull(event.getBean()) && event.getBean().getClass().isAssignableFrom(PaymentData.class)) {
			if (StringUtils.areTrimmedStrEql(event.getId(), PREPAYMENT_DELETE_ID)) {
				deleteUsedPrepayment((PaymentData) event.getBean());
			}
		}
	}
	
	private void deleteUsedPrepayment(PaymentData prepaymentToDelete) {
		// List.remove drops the first entry equal to the bean under PaymentData.equals.
		usedPrepayments.remove(prepaymentToDelete);
		updateUsedPrepaymentsTable();
		notifyParentAboutUsedPrepaymentChange();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "wholeAmount")) {
			// The item ID is matched against the id of the used entries, so it must be that row's
			// PaymentData id.
			doActionOnAmountFieldValueChange((Long) event.getItemID());
		}
	}

	private void doActionOnAmountFieldValueChange(Long id) {
		PaymentData usedPrepayment = getUsedPrepaymentById(id);
		if (Objects.isNull(usedPrepayment)) {
			return;
		}
		// An amount out of range is reset to totalPrice; the table and global bus are updated in
		// either case.
		if (!isAmountOnUsedPrepaymentInProperRange(usedPrepayment)) {
			usedPrepayment.setWholeAmount(usedPrepayment.getTotalPrice());
			usedPrepayment.setWholeAmountDomestic(usedPrepayment.getTotalPrice());
		}
		updateUsedPrepaymentsTable();
		notifyParentAboutUsedPrepaymentChange();
	}

	private boolean isAmountOnUsedPrepaymentInProperRange(PaymentData usedPrepayment) {
		// The allowed range runs from zero toward totalPrice. With totalPrice 120, values from 0
		// to 120 pass and 150 or -5 fail; with totalPrice -40, values from -40 to 0 pass and 5
		// fails.
		if (NumberUtils.isNegative(usedPrepayment.getTotalPrice())) {
			if (CommonUtils.isSmallerThanOrEqualToWithPrecision(usedPrepayment.getWholeAmount(), BigDecimal.ZERO)
					&& CommonUtils.isBiggerThanOrEqualToWithPrecision(usedPrepayment.getWholeAmount(), usedPrepayment.getTotalPrice())) {
				return true;
			}
			return false;
		} else {
			if (CommonUtils.isBiggerThanOrEqualToWithPrecision(usedPrepayment.getWholeAmount(), BigDecimal.ZERO)
					&& CommonUtils.isSmallerThanOrEqualToWithPrecision(usedPrepayment.getWholeAmount(), usedPrepayment.getTotalPrice())) {
				return true;
			}
			return false;
		}
	}

	private PaymentData getUsedPrepaymentById(Long id) {
		// Returns null when no used entry has this id.
		return usedPrepayments.stream().filter(p -> NumberUtils.isEqualTo(p.getId(), id)).findFirst().orElse(null);
	}

	private void notifyParentAboutUsedPrepaymentChange() {
		// Posted on the global bus, not the presenter bus, after every change to the used list.
		getGlobalEventBus().post(new InvoiceEvents.UsedPrepaymentsChangedEvent());
	}

	/**
	 * Only moves the base for later appends; existing used amounts are not recalculated.
	 */
	public void setWholeAmount(BigDecimal wholeAmount) {
		paymentData.setWholeAmount(wholeAmount);
		paymentData.setWholeAmountDomestic(wholeAmount);
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.AdvancePaymentEvent event) {
		// Prefills a new payment with the same idLastnika and idPlovila, the advance-payment
		// nknjizba and the current database date, then opens the payment form.
		PaymentData advancePaymentData = new PaymentData();
		advancePaymentData.setIdLastnika(paymentData.getIdLastnika());
		advancePaymentData.setIdPlovila(paymentData.getIdPlovila());
		advancePaymentData.setNknjizba(getEjbProxy().getKnjizba().getNknjizbaIdBySaldkont(Nknjizba.NknjizbaType.ADVANCE_PAYMENT.getCode()));
		advancePaymentData.setPaymentDate(getEjbProxy().getUtils().getCurrentDBDateWithoutTime());
		view.showPaymentFormView(advancePaymentData);
	}

	@Subscribe
	public void handleEvent(InvoiceEvents.PaymentSuccessEvent event) {
		// Only a successful advance payment reloads the available list. The used list is kept as
		// it was.
		if (Objects.nonNull(event.getPaymentData()) && event.getPaymentData().isAdvancePayment()) {
			loadAndUpdateAvailablePrepaymentsTable();
		}
	}
	
	/**
	 * Returns the live list, which each reload replaces.
	 */
	public List<PaymentData> getAvailablePayments() {
		return availablePrepayments;
	}

	public List<PaymentData> getUsedPrepayments() {
		return usedPrepayments;
	}

	public PrepaymentSelectionView getView() {
		return view;
	}

}
