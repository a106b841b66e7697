/*
 * Runs the touch-screen payment of a food-and-beverage order by opening child views one after
 * another and reacting to the events they send back through @Subscribe handlers. The constructor
 * loads the order, its location and the default POS customer id, then calls init. init optionally
 * shows invoice detail selection, then opens the invoice service view and picks or asks for a
 * payment type. Each type is checked, may need a voucher or workstation, and then needs an amount.
 * Each payment goes into the payment form presenter, and the loop returns to payment type
 * selection until the payments add up to the total, when the payment is confirmed. Between steps,
 * state lives in the fields for payment type, workstation, card number, cover counter and the
 * payment form presenter, which is fetched once.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import si.galsavo.common.enums.RoundType;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.CreditLimitType;
import si.galsavo.mm.entities.FbLocation;
import si.galsavo.mm.entities.FbOrder;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.PlatniInstrumenti;
import si.galsavo.mm.entities.VNncard;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.entities.Workstation;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.PaymentTypeEvents;
import si.galsavo.mmweb.events.main.WorkstationEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.saldkont.InvoiceServicePresenter;
import si.galsavo.mmweb.views.saldkont.PaymentFormPresenter;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.NumberInsertedEvent;
import si.galsavo.webcommon.events.base.TextInsertedEvent;

public class FbTouchOrderPaymentProxyPresenter extends BasePresenter {
	
	/**
	 * Tags the voucher search view so that only its TextInsertedEvent is treated as a gift card
	 * choice.
	 */
	private static final String INSERT_GIFT_CARD_NUMBER_SENDER_ID = "INSERT_GIFT_CARD_NUMBER_SENDER_ID";
	
	private FbTouchOrderPaymentProxyProxyView view;
	
	private Long defaultPosCustomerId;
	private FbOrder fbOrder;
	private FbLocation fbLocation;
	private PaymentData invoicePaymentData;
	
	private Nncard selectedPaymentType;
	private boolean splitPayment;
	private Long idWorkstation;
	private String cardNumber;
	
	/**
	 * Set only by the invoice detail selection event, so it stays null when the payment is not
	 * split.
	 */
	private BigDecimal numberOfCovers;
	/**
	 * Counts the per-cover amounts proposed so far; it is never reset, so the split carries on
	 * across payment type changes.
	 */
	private int currentCover = 0;
	
	private InvoiceServicePresenter invoiceServicePresenter;
	private PaymentFormPresenter paymentFormPresenter;
	
	public FbTouchOrderPaymentProxyPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, FbTouchOrderPaymentProxyProxyView view, 
			Long idFbOrder, Nncard selectedPaymentType, boolean splitPayment) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		
		// Used to tell that no member was chosen: an order owned by this customer cannot pay by
		// income transfer.
		this.defaultPosCustomerId = getEjbProxy().getKupci().getPosCustomerId(getMarinaProxy());
		
		this.fbOrder = getEjbProxy().getUtils().findEntity(FbOrder.class, idFbOrder);
		this.fbLocation = getEjbProxy().getUtils().findEntity(FbLocation.class, fbOrder.getIdFbLocation());
		
		this.selectedPaymentType = selectedPaymentType;
		this.splitPayment = splitPayment;
		
		// Runs inside the constructor, so the first child view is already requested when
		// construction ends.
		init();
	}
	
	private void init() {
		initInvoicePaymentData();
		if(splitPayment) {
			showInvoiceDetailSelectionView();
		} else {
			doActionOnSuccessfulInvoiceDetailSelection();
		}
	}
	
	private void initInvoicePaymentData() {
		invoicePaymentData = getEjbProxy().getFbOrder().getPaymentDataForForFbOrderInvoice(
				getMarinaProxy(), Nknjizba.NknjizbaType.REGISTER, fbOrder.getIdFbOrder(), false);
		
		invoicePaymentData.setTouchMode(true);
		invoicePaymentData.setAssignDefaultPayment(false);
	}
	
	private void showInvoiceDetailSelectionView() {
		view.showInvoiceDetailSelectionView(invoicePaymentData);
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.InvoiceDetailSelectionSuccessEvent event) {
		numberOfCovers = event.getNumberOfCovers();
		doActionOnSuccessfulInvoiceDetailSelection();
	}
	
	private void doActionOnSuccessfulInvoiceDetailSelection() {
		// Keeps only the details whose selected flag converts to true and writes the list back, so
		// every later total covers only those details.
		List<PaymentData> selectedInvoiceDataDetails = invoicePaymentData
				.getToBeInvoicedDataDetails().stream()
				.filter(p -> Utils.getPrimitiveFromBoolean(p.getSelected()))
				.collect(Collectors.toList());
		invoicePaymentData.setToBeInvoicedDataDetails(selectedInvoiceDataDetails);
		
		// The invoice service presenter must exist before any payment is added, because
		// showPaymentFormAndConfirm gets the payment form from it.
		showInvoiceServiceProxyView();
		if(Objects.nonNull(selectedPaymentType)) {
			doActionOnSuccessfulPaymentTypeSelection(selectedPaymentType);
		} else {
			showPaymentTypeSelectionView();
		}
	}
	
	private void showInvoiceServiceProxyView() {
		invoiceServicePresenter = view.showInvoiceServiceView(getProxy(), getClass(), invoicePaymentData, true);
		// Prints directly, with no print dialog, when the location's auto receipt print flag is
		// set; the payment form acts as a proxy and the whole amount is entered by hand.
		invoiceServicePresenter.setDirectPrintInsteadOfPrintDialog(StringUtils.getBoolFromEngStr(fbLocation.getAutoReceiptPrint()));
		invoiceServicePresenter.setShowPrintDialogAfterInvoiceCreation(false);
		invoiceServicePresenter.setPaymentFormShouldActAsProxy(true);
		invoiceServicePresenter.setManualWholeAmountForPayment(true);
	}
	
	public void showPaymentTypeSelectionView() {
		VNncard paymentTypeFilterData = new VNncard();
		// Offers only types marked as usable at the register that are not refunds, and leaves out
		// the income transfer money type.
		paymentTypeFilterData.setVblagajni(YesNoKey.YES.numVal());
		paymentTypeFilterData.setRefund(YesNoKey.NO.engVal());
		paymentTypeFilterData.setVrstaDenarjaExclude(Arrays.asList(PlatniInstrumenti.MoneyType.INCOME_TRANSFER.getCode()));
		paymentTypeFilterData.setTouchMode(true);

		view.showPaymentTypeSelectionView(paymentTypeFilterData);
	}
	
	@Subscribe
	public void handleEvent(PaymentTypeEvents.PaymentTypeSelectionSuccessEvent event) {
		doActionOnSuccessfulPaymentTypeSelection(event.getEntity());
	}
	
	private void doActionOnSuccessfulPaymentTypeSelection(Nncard paymentType) {
		// Stored before the null check, so a null selection clears any earlier type.
		selectedPaymentType = paymentType;
		if(Objects.isNull(selectedPaymentType)) {
			return;
		}
		try {
			performChecksOnSelectedPaymentType();
			showViewBasedOnSelectedPaymentType();
		} catch (CheckException e) {
			// A failed check shows a closeable warning and opens no further view.
			view.showWarning(e.getMessage(), true);
		}
	}
	
	private void performChecksOnSelectedPaymentType() throws CheckException {
		// Checks apply only to income transfer types: the owner must not be the default POS
		// customer. If the type has the credit limit flag, the owner also needs some
		// TRANSFER_INCOME credit limit on the order date.
		if(selectedPaymentType.isIncomeTransfer()) {
			if(NumberUtils.isEqualTo(fbOrder.getIdLastnika(), defaultPosCustomerId)) {
				throw new CheckException(getProxy().getTranslation("MEMBER_IS_NOT_SELECTED"));
			}
			if(StringUtils.getBoolFromEngStr(selectedPaymentType.getCreditLimit())) {
				if(!getEjbProxy().getCreditLimit().doesOwnerHaveAnyCreditLimit(
						CreditLimitType.Type.TRANSFER_INCOME, fbOrder.getIdLastnika(), getOrderDateTime().toLocalDate())) {
					throw new CheckException(getProxy().getTranslation("CUSTOMER_HAS_NO_CREDIT_LIMIT"));
				}
			}
		}
	}
	
	private void showViewBasedOnSelectedPaymentType() {
		// A voucher type wins first. A credit card that uses the payment system and asks for a
		// workstation comes next. Any other type goes straight to the amount.
		if(Objects.nonNull(selectedPaymentType.getVoucherType())) {
			showVoucherSearchView(INSERT_GIFT_CARD_NUMBER_SENDER_ID, selectedPaymentType.getMainVoucherType());
		} else if(selectedPaymentType.isCreditCard() && selectedPaymentType.shouldUsePaymentSystem() && 
				StringUtils.getBoolFromEngStr(selectedPaymentType.getSelectWorkstation())) {
			showWorkstationSelectionView();
		} else {
			showPaymentAmountFormView();
		}
	}
	
	private void showVoucherSearchView(String id, VoucherType.Type voucherType) {
		VVoucher voucherFilterData = new VVoucher();
		voucherFilterData.setNnlocationId(getProxy().getLocationId());
		voucherFilterData.setTypeType(voucherType.getCode());
		// Searches by exact unique number, for open and active vouchers that do not expire before
		// the order date.
		voucherFilterData.setFilterExactUniqueNumber(true);
		voucherFilterData.setExpiryDateFrom(getOrderDateTime().toLocalDate());
		voucherFilterData.setFilterOnlyOpen(true);
		voucherFilterData.setActive(YesNoKey.YES.engVal());
		
		// Plain vouchers are limited to the order's owner, but vouchers with no owner are still
		// shown.
		if(voucherType.isVoucher()) {
			voucherFilterData.setIdLastnika(fbOrder.getIdLastnika());
			voucherFilterData.setOwnerCanBeEmpty(true);
		}
		
		view.showVoucherQuickSearchView(id, voucherFilterData, true);
	}
	
	private LocalDateTime getOrderDateTime() {
		// Falls back to the database's current time when the order has no start date.
		return Objects.nonNull(fbOrder.getDateFrom()) ? fbOrder.getDateFrom() : getEjbProxy().getUtils().getCurrentDBLocalDateTime();
	}
	
	private void showWorkstationSelectionView() {
		Workstation workstationFilterData = new Workstation();
		workstationFilterData.setTouchMode(true);
		view.showWorkstationSelectionView(workstationFilterData);
	}
	
	@Subscribe
	public void handleEvent(TextInsertedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getId(), INSERT_GIFT_CARD_NUMBER_SENDER_ID)) {
			// The event's reference id carries the chosen voucher's id; an id that is not found
			// does nothing.
			doActionOnGiftCardNumberForPaymentInsert(event.getReferenceId());
		}
	}
	
	private void doActionOnGiftCardNumberForPaymentInsert(Long idVoucher) {
		VVoucher voucher = getEjbProxy().getUtils().findEntity(VVoucher.class, idVoucher);
		if(Objects.nonNull(voucher)) {
			cardNumber = voucher.getUniqueNumber();
			// The voucher's open amount becomes the cap on the proposed amount, and this call does
			// not advance the cover counter.
			showPaymentAmountFormView(voucher.getOpenAmount());
		}
	}
	
	@Subscribe
	public void handleEvent(WorkstationEvents.WorkstationSelectionSuccessEvent event) {
		idWorkstation = event.getEntity().getId();
		showPaymentAmountFormView();
	}
	
	private void showPaymentAmountFormView() {
		BigDecimal availableAmount = null;
		// With 3 covers and a total of 100, the first two calls propose rounded 100/3 each and
		// raise currentCover from 0 to 1 to 2. On the third call 2 < 2 fails, so the whole
		// remainder is proposed and absorbs the rounding difference.
		if(Objects.nonNull(numberOfCovers) && currentCover < numberOfCovers.intValue() - 1) {
			BigDecimal amountPerCover = NumberUtils.divide(getTotalAmount(), numberOfCovers);
			availableAmount = getRoundedAmount(amountPerCover);
			currentCover++;
		}
		
		showPaymentAmountFormView(availableAmount);
	}
	
	private BigDecimal getRoundedAmount(BigDecimal amount) {
		// Uses the payment type's own rounding string when it has one; otherwise it rounds for the
		// home currency.
		if(Objects.nonNull(selectedPaymentType) && StringUtils.isNotBlank(selectedPaymentType.getRounding())) {
			return NumberUtils.roundByRoundTypeString(selectedPaymentType.getRounding(), amount);
		} else {
			return getEjbProxy().getCurrency().roundAmountForHomeCurrency(amount);
		}
	}
	
	private void showPaymentAmountFormView(BigDecimal availableAmount) {
		BigDecimal amount = null;
		BigDecimal totalAmount = getTotalAmount();
		
		if(Objects.nonNull(paymentFormPresenter)) {
			// The remainder is the total minus the absolute sum of payments and prepayments
			// already in the form, without commission and rounding. Before the first payment there
			// is no form, so the full total is used.
			amount = NumberUtils.subtract(totalAmount, paymentFormPresenter.getPaymentData()
			.getAbsoluteSumAmountWithoutCommisionAndRoundingFromPaymentsDataDetailsAndPrepayments());
		} else {
			amount = totalAmount.add(BigDecimal.ZERO);
		}
		
		if(Objects.nonNull(availableAmount)) {
			// Takes the smaller value: with 50 still due, a cap of 30 gives 30 and a cap of 80
			// gives 50.
			amount = NumberUtils.isSmallerThanOrEqualTo(availableAmount, amount) ? availableAmount : amount;
		}
		
		// Asks for the amount when the payment is split or the amount differs from the total at
		// two decimals. Otherwise it pays the full amount at once: 49.999 against a total of 50.00
		// counts as equal and skips the form.
		if(splitPayment || !areRoundedAmountsEqual(amount, totalAmount)) {
			view.showPaymentAmountFormView(selectedPaymentType, amount, totalAmount, true);
		} else {
			doActionOnPaymentAmountInputSuccess(amount);
		}
	}
	
	private BigDecimal getTotalAmount() {
		// An always-true predicate sums every detail left in invoicePaymentData after the
		// selection filter.
		return getEjbProxy().getInvoiceData().getTotalAmountFromInvoiceDataDetailsByPredicate(invoicePaymentData, p -> true);
	}
	
	private boolean areRoundedAmountsEqual(BigDecimal firstAmount, BigDecimal secondAmount) {
		return CommonUtils.isEqualToWithPrecision(
				NumberUtils.roundByRoundType(RoundType.TWO_DECIMAL_PLACES, firstAmount), 
				NumberUtils.roundByRoundType(RoundType.TWO_DECIMAL_PLACES, secondAmount)); 
	}
	
	@Subscribe
	public void handleEvent(NumberInsertedEvent event) {
		// Only input from the amount form's "wholeAmount" field counts as a payment amount.
		if(StringUtils.areTrimmedStrEql(event.getId(), "wholeAmount")) {
			doActionOnPaymentAmountInputSuccess(event.getNumber());
		}
	}
	
	private void doActionOnPaymentAmountInputSuccess(BigDecimal amount) {
		// The same amount goes into the whole, domestic and currency fields, along with the card,
		// workstation and voucher number from this cycle.
		PaymentData paymentData = getPaymentDataForPayment();
		paymentData.setWholeAmount(amount);
		paymentData.setWholeAmountDomestic(amount);
		paymentData.setAmountInCurrency(amount);
		paymentData.setIdCards(selectedPaymentType.getIdCards());
		paymentData.setIdWorkstation(idWorkstation);
		paymentData.setCardNumber(cardNumber);
		
		showPaymentFormAndConfirm();
	}
	
	/**
	 * Before the first payment the data go into invoicePaymentData, which the invoice service view
	 * builds the payment form from. After that they go into the payment form's own data.
	 */
	private PaymentData getPaymentDataForPayment() {
		if(Objects.isNull(paymentFormPresenter)) {
			return invoicePaymentData;
		} else {
			return paymentFormPresenter.getPaymentData();
		}
	}
	
	private void showPaymentFormAndConfirm() {
		if(Objects.isNull(paymentFormPresenter)) {
			// Simulates a confirm click so the invoice service presenter creates its payment form
			// presenter, which is read right after; swapping these two lines would leave it null.
			invoiceServicePresenter.handleEvent(new ButtonConfirmClickedEvent());
			paymentFormPresenter = invoiceServicePresenter.getPaymentFormPresenter();
		}
		boolean paymentAdded = paymentFormPresenter.addCurrentPayment();
		// A payment that was not added stops the flow and keeps the current selections.
		if(!paymentAdded) {
			return;
		}
		if(paymentFormPresenter.doesSumOfPaymentAmountsMatchWithTotalPriceAmount()) {
			paymentFormPresenter.checkAndConfirmPayment(false);
		} else {
			// Only per-type values are cleared; the cover count and the payment form stay, so the
			// next amount is based on what is still due.
			resetValuesBeforeNewPaymentTypeSelection();
			showPaymentTypeSelectionView();
		}
	}
	
	private void resetValuesBeforeNewPaymentTypeSelection() {
		selectedPaymentType = null;
		idWorkstation = null;
		cardNumber = null;
	}
}
