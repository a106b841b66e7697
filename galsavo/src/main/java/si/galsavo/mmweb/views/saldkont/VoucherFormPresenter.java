/*
 * Drives the form for inserting or editing a voucher or gift card. The constructor loads the
 * VVoucher row, which supplies the used and open amounts and the write-off date, and records
 * whether the voucher is new. It then runs init, which sets the caption, defaults, type list,
 * calculated values and each field's required, enabled and visible state in a fixed order. After
 * that, handlers on the presenter bus react to type changes, owner selection, the saldkont manager
 * closing, report printing, cancel and confirm. A successful save posts
 * VoucherWriteToDBSuccessEvent on the global bus.
 */
package si.galsavo.mmweb.views.saldkont;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.BatchPrint;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.PrintModuli;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.entities.VVoucher;
import si.galsavo.mm.entities.Voucher;
import si.galsavo.mm.entities.VoucherType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VoucherEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.kupci.OwnerManagerPresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class VoucherFormPresenter extends BasePresenter {
	
	private VoucherFormView view;
	private Voucher voucher;
	private VVoucher voucherView;
	private boolean insertOperation;
	private List<VoucherType> voucherTypes;
	private OwnerManagerPresenter ownerManagerPresenter;
	private boolean viewInitialized;
	
	public VoucherFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			VoucherFormView view, Voucher voucher) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.voucher = voucher;
		// Can be null for a voucher not yet stored; setAmounts checks for that, and
		// setFieldsVisibility reads it only when not inserting.
		voucherView = getEjbProxy().getUtils().findEntity(VVoucher.class, voucher.getIdVoucher());
		insertOperation = voucher.isNewEntry();
		init();
		// Set only after init, so FormFieldValueChangedEvents raised while init fills the form are
		// ignored by the idType handler.
		viewInitialized = true;
	}
	
	private void init() {
		// Must run before view.init so that typeType is already filled when the form binds the
		// voucher.
		setFieldValuesBeforeViewInit();
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		// getDataSourceMap also fills voucherTypes, which getVoucherTypeById needs; calling
		// setFieldsEnabledOrDisabled before this would fail on the null list.
		view.init(voucher, getDataSourceMap());
		setCalculatedFieldValues();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}
	
	private String getViewCaption() {
		// The caption is built as type word, " - ", action word: a voucher being inserted gets the
		// translations of VOUCHER_NS and INSERT_V, and any other type gets GIFT_CARD_NS.
		String caption = new StringBuilder(voucher.getVoucherType().isVoucher() ? getProxy().getTranslation("VOUCHER_NS") : getProxy().getTranslation("GIFT_CARD_NS")).append(" - ").toString();
		if (insertOperation) {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("INSERT_V")).toString();
		} else {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("EDIT_V")).toString();
		}
		return caption;
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The types offered are those the voucher EJB returns for the voucher's own type. The map
		// key "idType" must match the form field id.
		voucherTypes = getEjbProxy().getVoucher().getVoucherTypesByType(voucher.getVoucherType());
		dataSourceMap.put("idType", new ListDataSource<VoucherType>(voucherTypes, VoucherType.class));	
		return dataSourceMap;
	}
	
	private void setDefaultValues() {
		// Only new vouchers get defaults, so an edited voucher keeps its stored values.
		if (!insertOperation) {
			return;
		}
		getEjbProxy().getVoucher().setDefaultVoucherValues(getMarinaProxy(), voucher);
	}
	
	private void setFieldValuesBeforeViewInit() {
		// When only the type id is known, typeType is copied from the VoucherType row; if no row
		// is found it stays null.
		if (Objects.nonNull(voucher.getIdType()) && Objects.isNull(voucher.getTypeType())) {
			VoucherType voucherType = getEjbProxy().getUtils().findEntity(VoucherType.class, voucher.getIdType());
			voucher.setTypeType(Objects.nonNull(voucherType) ? voucherType.getType() : null);
		}
	}
	
	private void setCalculatedFieldValues() {
		setOwnerName();
		setAmounts();
	}
	
	private void setOwnerName() {
		// The owner field is left untouched when no owner is known; an owner id with no Kupci row
		// clears the name.
		if (voucher.isOwnerKnown()) {
			Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, voucher.getIdLastnika());
			view.setTextFieldValueById("owner", Objects.nonNull(owner) ? owner.getName() : null);
		}
	}
	
	private void setAmounts() {
		if (Objects.nonNull(voucherView)) {
			view.setTextFieldConvertedValueById("usedAmount", voucherView.getUsedAmount());
			view.setTextFieldConvertedValueById("openAmount", voucherView.getOpenAmount());
		}		
	}
	
	private void setRequiredFields() {
		view.setFieldInputRequiredById("idType");
		view.setFieldInputRequiredById("uniqueNumber");
		view.setFieldInputRequiredById("amount");
		view.setFieldInputRequiredById("mainDate");
	}
	
	private void setFieldsEnabledOrDisabled() {
		VoucherType voucherType = getVoucherTypeById(voucher.getIdType());
		view.setFieldEnabledById("owner", false);
		view.setOwnerSearchButtonEnabled(insertOperation);
		view.setFieldEnabledById("idType", insertOperation);
		// The unique number is typed by hand only on insert, and only when no type is selected or
		// the type has no counter. Counter types get their number generated on type change.
		view.setFieldEnabledById("uniqueNumber", insertOperation && (Objects.isNull(voucherType) || StringUtils.isBlank(voucherType.getIdCounter())));
		// Amount, main date and active can be changed after insert only by users with the
		// EDIT_VOUCHER right.
		view.setFieldEnabledById("amount", insertOperation || getProxy().doesUserHaveRight(RightsPravica.EDIT_VOUCHER));
		view.setFieldEnabledById("usedAmount", false);
		view.setFieldEnabledById("openAmount", false);
		view.setFieldEnabledById("mainDate", insertOperation || getProxy().doesUserHaveRight(RightsPravica.EDIT_VOUCHER));
		view.setFieldEnabledById("expiryDate", true);
		view.setFieldEnabledById("writeOffDate", false);
		view.setFieldEnabledById("referenceNumber", true);
		view.setFieldEnabledById("active", insertOperation || getProxy().doesUserHaveRight(RightsPravica.EDIT_VOUCHER));
	}
	
	private void setFieldsVisibility() {
		view.setFieldVisibleById("usedAmount", !insertOperation);
		view.setFieldVisibleById("openAmount", !insertOperation);
		// The short-circuit on insertOperation keeps voucherView, which is null for new vouchers,
		// from being read.
		view.setFieldVisibleById("writeOffDate", !insertOperation && Objects.nonNull(voucherView.getWriteOffDate()));
		view.setReportButtonVisible(!insertOperation);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "idType")) {
			doActionOnIdTypeFieldValueChange();
		}
	}

	private void doActionOnIdTypeFieldValueChange() {
		VoucherType selectedVoucherType = getVoucherTypeById(voucher.getIdType());
		// The expiry date is prefilled only while empty, so a date the user entered survives a
		// later type change.
		if (Objects.isNull(voucher.getExpiryDate())) {
			setExpiryDateFromVoucherType(selectedVoucherType);
		}
		// Types with a counter get their unique number generated automatically
		if (Objects.nonNull(selectedVoucherType) && StringUtils.isNotBlank(selectedVoucherType.getIdCounter())) {
			voucher.setUniqueNumber(getEjbProxy().getVoucher().getVoucherNumber(getMarinaProxy(), voucher, false));
		}
		// Re-evaluated because the new type may or may not have a counter, which decides whether
		// uniqueNumber stays editable.
		setFieldsEnabledOrDisabled();
	}
	
	private void setExpiryDateFromVoucherType(VoucherType voucherType) {
		if (Objects.nonNull(voucherType) && Objects.nonNull(voucherType.getValidityPeriod())) {
			// Validity is counted in months from the main date, or from the database's current
			// date when no main date is set. plusMonths clamps to month end, so the 31st plus one
			// month lands on the last day of a shorter month.
			LocalDate dateFrom = Objects.nonNull(voucher.getMainDate()) ? voucher.getMainDate() : getEjbProxy().getUtils().getCurrentDBLocalDate();
			LocalDate expiryDate = dateFrom.plusMonths(voucherType.getValidityPeriod().intValue());
			view.setLocalDateFieldValueById("expiryDate", expiryDate);
		}
	}
	
	private VoucherType getVoucherTypeById(Long id) {
		// Searches only the list loaded by getDataSourceMap; an id not in that list yields null.
		return voucherTypes.stream().filter(v -> NumberUtils.isEqualTo(v.getIdVoucherType(), id)).findFirst().orElse(null);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.ShowOwnerViewEvent event) {
		// The returned presenter is kept so that picking an owner can close the owner manager.
		// Empty Kupci objects serve as both filter and form data.
		ownerManagerPresenter = view.showOwnerManagerView(new Kupci(), new Kupci(), true);
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if (event.getSelectedBean() == null) {
			return;
		}		
		
		// Only clicks whose target class is Kupci or a supertype of it count as owner selection;
		// other tables are ignored.
		if (event.getTargetClass().isAssignableFrom(Kupci.class)) {
			doActionOnOwnerSelection((Kupci) event.getSelectedBean());					
		}
	}
	
	private void doActionOnOwnerSelection(Kupci kupci) {
		if (Objects.nonNull(ownerManagerPresenter)) {
			// Closes the owner manager opened from this form before the selection is applied.
			ownerManagerPresenter.getView().closeView();
		}
		voucher.setIdLastnika(kupci.getId());
		setOwnerName();
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowSaldkontManagerViewEvent event) {
		// The saldkont manager opens only for a stored voucher, filtered by this voucher's id.
		if (insertOperation) {
			return;
		}
		view.showSaldkontManagerView(getSaldkontFilterData());
	}
	
	private VSaldkont getSaldkontFilterData() {
		VSaldkont saldkontFilterData = new VSaldkont();
		saldkontFilterData.setMoneyIdVoucher(voucher.getIdVoucher());
		return saldkontFilterData;
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.SaldkontManagerViewCloseEvent event) {
		// Re-reads VVoucher after the saldkont manager closes so the used and open amounts reflect
		// changes made there.
		voucherView = getEjbProxy().getUtils().findEntity(VVoucher.class, voucher.getIdVoucher());
		setAmounts();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(VoucherEvents.CreateVoucherReportEvent event) {
		view.showBatchPrintFormView(getBatchPrintForVoucher());
	}
	
	private BatchPrint getBatchPrintForVoucher() {
		BatchPrint batchPrint = new BatchPrint();
		batchPrint.setPrintModuleId(PrintModuli.PrintModuleId.VOUCHER.getCode());
		// The report filter is the VOUCHER module's filter text with the voucher id appended
		// directly.
		batchPrint.setReportFilter(new StringBuilder(PrintModuli.PrintModuleId.VOUCHER.getFilter()).append(voucher.getIdVoucher()).toString());
		batchPrint.setId(voucher.getIdVoucher());
		batchPrint.setIdKupca(voucher.getIdLastnika());
		return batchPrint;
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		// A CheckException is shown as a warning and any other IrmException as an error. In both
		// cases the form stays open, because closing happens only after a successful save.
		try {
			tryToCheckAndInsertOrUpdateVoucher();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateVoucher() throws IrmException {
		// Validation and saving happen in a single EJB call. Only if it returns normally does the
		// form notify, close, and post the saved voucher to listeners on the global bus.
		getEjbProxy().getVoucher().checkAndInsertOrUpdateVoucher(getMarinaProxy(), voucher);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new VoucherEvents.VoucherWriteToDBSuccessEvent().setEntity(voucher));
	}
}
