/*
 * Runs the store dialog. It keeps a working list of invoice lines built from store articles and
 * lets the user add them through article search or group selection, edit price, quantity, discount
 * and whole amount, and remove them. The list is written back into the caller's PaymentData only
 * when the user confirms. After each change to the list, the derived lines are recomputed:
 * tax-exempt split partners and per-service commission lines.
 * updateToBeInvoicedDataDetailsTableAndRefreshTotalPrice then redraws the table, the total and the
 * button state. Input arrives through Guava EventBus handlers. The layout differs between the PC
 * version, which embeds the numpad and search, and the other version, which opens them in a
 * separate view.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import si.galsavo.common.enums.Const;
import si.galsavo.common.enums.RoundType;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Kupci;
import si.galsavo.mm.entities.MNnstomar;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SGrupe;
import si.galsavo.mm.entities.UserShortcut;
import si.galsavo.mm.entities.UserShortcutParam;
import si.galsavo.mm.entities.VPlovila;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.entities.VSPromet;
import si.galsavo.mm.entities.VSaldkont;
import si.galsavo.mm.enums.MarinaViewType;
import si.galsavo.mm.enums.SNastavitveNaziv;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.PaymentData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.plovila.VesselOverviewPresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.ContextClickEvents;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;
import si.galsavo.webcommon.events.base.TextInsertedEvent;

public class StoreMainPresenter extends BasePresenter {
	
	/**
	 * Sender id for the gift card number form; TextInsertedEvent is matched against it so that
	 * only answers from that form set a card number.
	 */
	private static final String INSERT_GIFT_CARD_NUMBER_SENDER_ID = "INSERT_GIFT_CARD_NUMBER_SENDER_ID";
	
	private StoreMainView view;
	private StoreNumpadAndArticleSearchPresenter storeNumpadAndArticleSearchPresenter;
	private VesselOverviewPresenter vesselOverviewPresenter;
	
	/**
	 * Stays false until the constructor has finished, so FormFieldValueChangedEvent handling
	 * ignores value changes fired while the view is being built.
	 */
	private boolean viewInitialized;
	/**
	 * Set when a quantity edit fails the stock check. The next confirm click is then swallowed
	 * once and the flag is cleared.
	 */
	private boolean preventImmediateConfirm;
	/**
	 * Cleared after a successful confirm, so later close events are no longer forwarded to the
	 * global bus.
	 */
	private boolean sendCloseEventOnClose = true;
	
	private PaymentData storeData;
	/**
	 * Working copy of the caller's lines; storeData only receives it on confirm. Line ids are
	 * unique within this list and are found by getDetailFromToBeInvoicedDataDetailsById.
	 */
	private List<PaymentData> storeInvoiceDataDetails;
	/**
	 * Line last clicked in the table. The vessel picker and the recent receipts search act on it,
	 * and the delete-selection event removes it.
	 */
	private PaymentData selectedToBeInvoicedDataDetail;
	/**
	 * Owner type rows of storeData's owner, or an empty list when there is no owner. With an empty
	 * list, any article whose group is restricted to an owner type never gets a service line.
	 */
	private List<Nnvrskup> ownerTypes;
	/**
	 * Voucher line that opened the gift card form, kept until the card number comes back in a
	 * TextInsertedEvent.
	 */
	private PaymentData giftCardDataDetail;
	
	public StoreMainPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, StoreMainView view,
			PaymentData storeData) {
		// initData must run before initView, because building the view fills the table and total
		// from storeInvoiceDataDetails. viewInitialized is set last so that field-change events
		// fired during setup are ignored.
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.storeData = storeData;
		initData();
		initView();
		viewInitialized = true;
	}
	
	private void initData() {
		// A null owner id skips the lookup and leaves an empty owner type list.
		ownerTypes = Objects.nonNull(storeData.getIdLastnika())
				? getEjbProxy().getOwnerType().getNnvrskupListByIdKupca(storeData.getIdLastnika()) : Collections.emptyList();
		initStoreInvoiceDataDetails();
	}
	
	private void initStoreInvoiceDataDetails() {
		// A new list, so adding and removing lines leaves storeData's own list untouched until
		// confirm. The PaymentData objects themselves are the same instances, so edits to a line's
		// fields do reach them.
		storeInvoiceDataDetails = new ArrayList<>();
		if(Utils.isNotNullOrEmpty(storeData.getToBeInvoicedDataDetails())) {
			storeInvoiceDataDetails.addAll(storeData.getToBeInvoicedDataDetails());
		}
	}

	private void initView() {
		view.setViewCaption(getViewCaption());
		view.init();
		addOrRemoveComponents();
		setFieldsEnabledOrDisabled();
	}
	
	private String getViewCaption() {
		String viewCaption = getProxy().getTranslation("STORE_NS");
		if(Objects.nonNull(storeData.getIdLastnika())) {
			Kupci owner = getEjbProxy().getUtils().findEntity(Kupci.class, storeData.getIdLastnika());
			// When an owner id is set but no Kupci entity is found, the caption stays the bare
			// translation with no " - name" suffix.
			viewCaption += Objects.nonNull(owner) ? " - " + owner.getName() : "";
		}
		return viewCaption;
	}
	
	private void addOrRemoveComponents() {
		// On PC the group quick selection and the numpad/search are embedded at once. On other
		// versions storeNumpadAndArticleSearchPresenter stays null until a group is selected.
		// Methods that read the numpad need it to be set.
		if(getProxy().isPcVersion()) {
			view.addWarehouseMaterialGroupQuickSelectionView(getProxy(), new SGrupe());
			storeNumpadAndArticleSearchPresenter = view.addStoreNumpadAndArticleSearchPresenter(getProxy(), getArticleFilterDataForStore());
		}
		view.addToBeInvoicedDataDetailsTable();
		// The "cos" column is shown only on the PC version and only when the
		// SHOW_RECENT_RECEIPTS_IN_STORE setting is on; the setting defaults to false when absent.
		view.setToBeInvoicedDataDetailsTableColumnVisible("cos", getProxy().isPcVersion()
				&& getEjbProxy().getSettings().getMarinaMarinaBooleanSetting(SNastavitveNaziv.SHOW_RECENT_RECEIPTS_IN_STORE, false));
		updateToBeInvoicedDataDetailsTableAndRefreshTotalPrice();
	}

	private VSArtikli getArticleFilterDataForStore() {
		VSArtikli articleFilterData = new VSArtikli();
		articleFilterData.setStore(true);
		return articleFilterData;
	}
	
	/**
	 * Single refresh point after any change to the list: it redraws the table, recomputes the
	 * total, enables confirm only for a non-empty list and sets per-line price editability.
	 */
	private void updateToBeInvoicedDataDetailsTableAndRefreshTotalPrice() {
		view.updateToBeInvoicedDataDetailsTable(storeInvoiceDataDetails);
		view.updateTotalPrice(getToBeInvoicedDataDetailsTotalAmount());
		setFieldsEnabledOrDisabled();
		setTableFieldsEnabledDisabled();
	}
	
	private BigDecimal getToBeInvoicedDataDetailsTotalAmount() {
		// Lines with a null whole amount count as zero. The sum is rounded once for the home
		// currency, not line by line.
		BigDecimal totalAmount = storeInvoiceDataDetails.stream()
									.map(p -> NumberUtils.zeroIfNull(p.getWholeAmount()))
									.reduce(BigDecimal.ZERO, BigDecimal::add);
		return getEjbProxy().getCurrency().roundAmountForHomeCurrency(totalAmount);
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setConfirmButtonEnabled(storeInvoiceDataDetails.size() > 0);
	}
	
	private void setTableFieldsEnabledDisabled() {
		for (PaymentData paymentData : storeInvoiceDataDetails) {
			// The unitAmount cell of each line is editable only when that line's canChangePrice
			// flag is set.
			view.setColumnEnabledById(paymentData.getId(), "unitAmount", paymentData.isCanChangePrice());
		}
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.StoreViewFocusEvent event) {
		if(getProxy().isPcVersion()) {
			// Only the PC version has an embedded search field to focus; on other versions the
			// event is ignored.
			storeNumpadAndArticleSearchPresenter.getStoreArticleSearchPresenter().getView().focusBarKodaField();
		}
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.ComponentContextClickEvent event) {
		view.showContextClickOptionsView();
	}
	
	@Subscribe
	public void handleEvent(ContextClickEvents.CreateShortcutEvent event) {
		// The shortcut targets the register-invoice view or the invoice-by-post view, depending on
		// storeData's register-invoice flag.
		UserShortcut userShortcut = getEjbProxy().getUserShortcut().createUserShortcutWithParametersForMarinaView(
				getMarinaProxy(), 
				storeData.isRegisterInvoice() ? MarinaViewType.STORE_REGISTER_INVOICE_VIEW : MarinaViewType.STORE_INVOICE_BY_POST_VIEW, 
				getProxy().getTranslation("STORE_NS"));
		
		if(storeData.isRegisterInvoice()) {
			// ownerSelection is true when the store's owner is not the POS customer. It is passed
			// as a shortcut parameter so the shortcut can reproduce that choice.
			boolean ownerSelection = NumberUtils.isNotEqualTo(storeData.getIdLastnika(), getEjbProxy().getKupci().getPosCustomerId(getMarinaProxy()));
			userShortcut.getUserShortcutParameters().add(
					new UserShortcutParam(UserShortcutParam.Type.DATA, "ownerSelection", StringUtils.getStringFromBoolean(ownerSelection)));			
		}
		view.showUserShortcutFormView(userShortcut);
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseMaterialGroupSelectionSuccessEvent event) {
		if(getProxy().isPcVersion()) {
			// Visible filters are cleared before the group search so that a previous article
			// filter does not narrow the new group result.
			storeNumpadAndArticleSearchPresenter.getStoreArticleSearchPresenter().clearVisibleFilters();
			
			storeNumpadAndArticleSearchPresenter.getStoreArticleSearchPresenter().setGroupFilterAndPerformSearch(
					event.getEntity().getIdGrupa());
			// The numpad number is focused and fully selected, so the next typed quantity replaces
			// the old one instead of appending to it.
			storeNumpadAndArticleSearchPresenter.getNumpadPresenter().getView().focusNumberField();
			storeNumpadAndArticleSearchPresenter.getNumpadPresenter().getView().selectAllTextInNumberField();			
		} else {
			VSArtikli artikliFilterData = new VSArtikli();
			// On non-PC versions the numpad/search view is opened here, and its presenter is kept
			// for later quantity reads.
			storeNumpadAndArticleSearchPresenter = view.showStoreNumpadAndArticleSearchView(artikliFilterData);
			storeNumpadAndArticleSearchPresenter.getStoreArticleSearchPresenter().setGroupFilterAndPerformSearch(
					event.getEntity().getIdGrupa());
		}
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseTrafficDeleteSelectionEvent event) {
		// A selected line is removed only if it is deletable; when it is not, the selection is
		// kept. With no selection, the last line of the list is tried instead.
		if(Objects.nonNull(selectedToBeInvoicedDataDetail)) {
			if(selectedToBeInvoicedDataDetail.isDeletable()) {
				removeToBeInvoicedDataDetail(selectedToBeInvoicedDataDetail);
				selectedToBeInvoicedDataDetail = null;
			}
		} else if(Utils.isNotNullOrEmpty(storeInvoiceDataDetails)) {
			tryToRemoveToBeInvoicedDataDetail(storeInvoiceDataDetails.get(storeInvoiceDataDetails.size() - 1));
		}
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.StoreSingleArticleResultEvent event) {
		// A single-article result adds nothing when a store article line with the same article id
		// already exists, so repeated results do not duplicate lines.
		if(!isArticleAlreadyPresentInStoreInvoiceDataDetails(event.getArticle())) {
			doActionOnSingleArticleResult(event.getArticle());
		}
	}
	
	private boolean isArticleAlreadyPresentInStoreInvoiceDataDetails(VSArtikli article) {
		Predicate<PaymentData> storeArticlePredicate = 
				p -> p.doesContainStoreArticle() && NumberUtils.isEqualTo(p.getIdArtikel(), article.getIdArtikel());
		return storeInvoiceDataDetails.stream().anyMatch(storeArticlePredicate);
	}
	
	private void doActionOnSingleArticleResult(VSArtikli article) {
		// Unlike a table click, this path runs the stock check with showWarning false, so a failed
		// check silently adds nothing.
		if(Objects.nonNull(article) 
				&& checkArticleQuantityAndNegativeStockAndReturnIfOk(article.getIdArtikel(), 
						getSumQuantityForAllArticlesExceptDetailPlusQuantityNegated(article.getIdArtikel(), -1L, getInsertedQuantityOrOneIfEmpty()),
						false)) {
			addArticleToToBeInvoicedDataDetails(article);
		}
	}
	
	private BigDecimal getSumQuantityForAllArticlesExceptDetailPlusQuantityNegated(
			Long idArtikel, Long idDetailExclude, BigDecimal quantity) {
		// The result is the total requested quantity, negated, and is passed to the stock check.
		// Example: existing lines of article 7 with quantities 2 and 3, plus 4 on the numpad, give
		// 9, which is passed as -9.
		BigDecimal sumQuantity = getSumQuantityForAllArticlesWithIdExceptDetail(idArtikel, idDetailExclude);
		return NumberUtils.sum(sumQuantity, quantity).negate();
	}
	
	private BigDecimal getSumQuantityForAllArticlesWithIdExceptDetail(Long idArtikel, Long idDetailExclude) {
		return storeInvoiceDataDetails.stream()
				.filter(PaymentData::doesContainStoreArticle)
				.filter(idd -> NumberUtils.isEqualTo(idd.getIdArtikel(), idArtikel))
				.filter(idd -> NumberUtils.isNotEqualTo(idd.getId(), idDetailExclude))
				.map(pd -> NumberUtils.zeroIfNull(pd.getQuantity()))
				.reduce(BigDecimal.ZERO, BigDecimal::add);
	}
	
	private BigDecimal getInsertedQuantityOrOneIfEmpty() {
		// An empty numpad counts as one unit.
		BigDecimal numberFromNumpad = storeNumpadAndArticleSearchPresenter.getNumpadPresenter().getNumber();
		return Objects.nonNull(numberFromNumpad) ? numberFromNumpad : BigDecimal.ONE;
	}
	
	private boolean checkArticleQuantityAndNegativeStockAndReturnIfOk(Long idArtikel, BigDecimal kolicina, boolean showWarning) {
		try {
			// Zero is rejected before the stock lookup, and it is reported with the same
			// CheckException path as a stock failure. With showWarning false, both cases only
			// return false.
			if(CommonUtils.isEqualToZeroWithPrecision(kolicina)) {
				throw new CheckException(getProxy().getTranslation("QUANTITY_MUST_NOT_BE_ZERO"));
			} else {
				// The warehouse is resolved from the article alone, since null is passed for the
				// document.
				String warehouseId = getEjbProxy().getWarehouse().getWarehouseIdFromArticleOrDocumentOrDefault(
						getMarinaProxy(), idArtikel, null);
				getEjbProxy().getWarehouseStock().checkStockForWarehouseArticle(getMarinaProxy(), warehouseId, idArtikel, kolicina);
			}
		} catch (CheckException e) {
			if(showWarning) {
				view.showWarning(e.getMessage());
			}
			return false;
		}
		return true;
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// The click target's class selects the handler: a search result adds an article, a table
		// line becomes the selection, and a vessel is assigned to the selected line.
		if(event.getTargetClass().isAssignableFrom(VSArtikli.class)) {
			doActionOnArticleSelection((VSArtikli) event.getSelectedBean());
		} else if(event.getTargetClass().isAssignableFrom(PaymentData.class)) {
			doActionOnToBeInvoicedDataDetailSelection((PaymentData) event.getSelectedBean(), (String) event.getPropertyID());
		} else if(event.getTargetClass().isAssignableFrom(VPlovila.class)) {
			doActionOnBoatSelection((VPlovila) event.getSelectedBean());
		}
	}
	
	private void doActionOnArticleSelection(VSArtikli article) {
		// A clicked article is added even when a line for it already exists, and a failed stock
		// check shows its warning.
		if(Objects.nonNull(article) 
				&& checkArticleQuantityAndNegativeStockAndReturnIfOk(article.getIdArtikel(), 
						getSumQuantityForAllArticlesExceptDetailPlusQuantityNegated(article.getIdArtikel(), -1L, getInsertedQuantityOrOneIfEmpty()),
						true)) {
			addArticleToToBeInvoicedDataDetails(article);
		}
	}
	
	private void addArticleToToBeInvoicedDataDetails(VSArtikli article) {
		// Order matters. The line must be in the list before the split, which may remove it and
		// which takes its next id from the list. Service lines are then created and summed over
		// the store lines, and view actions such as the gift card prompt run last.
		PaymentData toBeInvoicedDataDetail = getToBeInvoicedDataDetailFromArticle(article);
		storeInvoiceDataDetails.add(toBeInvoicedDataDetail);
		splitInvoiceDataDetailForTaxExemptIfNeeded(toBeInvoicedDataDetail);
		addPaymentDataDetailForAdditionalServiceFromArticleIfNeededAndRecalculateAmounts(article);
		updateToBeInvoicedDataDetailsTableAndRefreshTotalPrice();
		performViewActionsAfterToBeInvoicedDataDetailAddition(toBeInvoicedDataDetail);
	}
	
	private PaymentData getToBeInvoicedDataDetailFromArticle(VSArtikli article) {
		PaymentData paymentData = getEjbProxy().getInvoiceData().getInvoiceDataDetailForStoreArticle(
				getMarinaProxy(), storeData, article.getIdArtikel(), getInsertedQuantityOrOneIfEmpty());
		paymentData.setId(getLastIdFromToBeInvoicedDataDetails() + 1L);
		paymentData.setSelected(true);
		paymentData.setServiceCode(article.getSGrupeService());
		return paymentData;
	}
	
	private Long getLastIdFromToBeInvoicedDataDetails() {
		if(Utils.isNullOrEmpty(storeInvoiceDataDetails)) {
			return 0L;
		}
		return storeInvoiceDataDetails.get(storeInvoiceDataDetails.size() - 1).getId();
	}
	
	private void splitInvoiceDataDetailForTaxExemptIfNeeded(PaymentData toBeInvoicedDataDetail) {
		// The service returns an extra tax-free line or null. When it returns a line, that line
		// gets the next id and the source line records that id in idGeneratedFrom, which links the
		// pair for later unit price edits.
		PaymentData taxFreeInvoiceDetail = getEjbProxy().getInvoiceData().splitInvoiceDataDetailForTaxExempt(
				getMarinaProxy(), toBeInvoicedDataDetail);
		
		if(Objects.nonNull(taxFreeInvoiceDetail)) {
			taxFreeInvoiceDetail.setId(getLastIdFromToBeInvoicedDataDetails() + 1L);
			toBeInvoicedDataDetail.setIdGeneratedFrom(taxFreeInvoiceDetail.getId());
			
			storeInvoiceDataDetails.add(taxFreeInvoiceDetail);
			// A source line left with an empty or zero quantity is dropped, leaving only the
			// tax-free line. The gift card lookup relies on the idGeneratedFrom link to find it.
			if(NumberUtils.isEmptyOrZero(toBeInvoicedDataDetail.getQuantity())) {
				storeInvoiceDataDetails.remove(toBeInvoicedDataDetail);
			}
		}
	}
	
	private void addPaymentDataDetailForAdditionalServiceFromArticleIfNeededAndRecalculateAmounts(VSArtikli article) {
		addPaymentDataDetailForServiceFromArticleIfNeeded(article);
		// Amounts are refreshed for every service line, not only a new one, because each service
		// line's amount depends on the store lines sharing its code.
		refreshAmountsOnAdditionalPaymentDataDetailsForServices();
	}
	
	private void addPaymentDataDetailForServiceFromArticleIfNeeded(VSArtikli article) {
		if(StringUtils.isBlank(article.getSGrupeService())) {
			return;
		}
		// An owner type on the article's group limits the service line to owners of that type;
		// codes are compared trimmed and upper-cased.
		if(StringUtils.isNotBlank(article.getSGrupeOwnerType()) && !isOwnerOfType(article.getSGrupeOwnerType())) {
			return;
		}
		
		// At most one service line is created per service code; later articles with the same code
		// only change its amount through the refresh.
		boolean paymentDataDetailForServiceExist = storeInvoiceDataDetails.stream()
				.anyMatch(getPredicateForServicePaymentDataWithServiceCode(article.getSGrupeService()));
		
		if(paymentDataDetailForServiceExist) {
			return;
		}
		
		PaymentData servicePaymentData = createPaymentDataDetailForServiceFromArticle(article);
		if(Objects.nonNull(servicePaymentData)) {
			storeInvoiceDataDetails.add(servicePaymentData);
		}
	}
	
	private boolean isOwnerOfType(String type) {
		return ownerTypes.stream().anyMatch(ot -> StringUtils.areTrimmedUpperStrEql(ot.getSifra(), type));
	}
	
	private Predicate<PaymentData> getPredicateForServicePaymentDataWithServiceCode(String serviceCode) {
		return getPredicateForServicePaymentData()
				.and(pd -> StringUtils.areTrimmedStrEql(pd.getServiceCode(), serviceCode));
	}
	
	private Predicate<PaymentData> getPredicateForServicePaymentData() {
		return p -> p.isApplicableForServiceCreation();
	}
	
	private PaymentData createPaymentDataDetailForServiceFromArticle(VSArtikli article) {
		MNnstomar serviceCode = getEjbProxy().getUtils().findEntity(MNnstomar.class, article.getSGrupeService());
		// An unknown service code yields no service line, and the caller skips the add.
		if(Objects.isNull(serviceCode)) {
			return null;
		}
		
		PaymentData servicePaymentData =
				getEjbProxy().getSaldkont().createCommonPaymentDataFromMainPaymentData(storeData);

		// The service line starts with quantity one, no discount, and tax and rounding taken from
		// the service code and the article group. Its amounts stay unset until
		// refreshAmountsOnAdditionalPaymentDataDetailsForServices runs.
		servicePaymentData.setId(getLastIdFromToBeInvoicedDataDetails() + 1L);
		servicePaymentData.setSelected(true);
		servicePaymentData.setCreateService(true);
		servicePaymentData.setCanChangePrice(StringUtils.getBoolFromEngStr(article.getAllowPriceChange()));
		
		servicePaymentData.setServiceCode(serviceCode.getSifra());
		servicePaymentData.setCommissionPercentage(article.getSGrupeCommissionPercentage());
		servicePaymentData.setDescription(serviceCode.getOpis());
		
		servicePaymentData.setQuantity(BigDecimal.ONE);
		
		servicePaymentData.setDiscount(BigDecimal.ZERO);
		servicePaymentData.setUnitDiscount(BigDecimal.ZERO);
		
		servicePaymentData.setTaxRate(serviceCode.getDavek());
		servicePaymentData.setIdDavek(serviceCode.getIdDavek());
		servicePaymentData.setRounding(article.getSGrupeRounding());
		
		return servicePaymentData;
	}
	
	private void refreshAmountsOnAdditionalPaymentDataDetailsForServices() {
		// Service lines are collected into a separate list first, then updated in place.
		List<PaymentData> servicePaymentDataList = storeInvoiceDataDetails.stream()
				.filter(getPredicateForServicePaymentData())
				.collect(Collectors.toList());
		for (PaymentData servicePaymentData : servicePaymentDataList) {
            BigDecimal sumAmount = 
            		getSumWholeAmountForStoreArticlePaymentInvoiceDataDetailsWithService(servicePaymentData.getServiceCode());
            BigDecimal sumAmountCommission = CommonUtils.divide(NumberUtils.multiply(sumAmount, 
            		servicePaymentData.getCommissionPercentage()), Const.ONE_HUNDRED);
            BigDecimal finalSumAmount = 
            		StringUtils.isNotBlank(servicePaymentData.getRounding()) ? 
            				NumberUtils.roundByRoundTypeString(servicePaymentData.getRounding(), sumAmountCommission) : sumAmountCommission;
            
            // Net and tax are split out of the final gross amount, so net plus tax equals the
            // whole amount. The net price then divides the net amount by one minus the discount
            // percentage.
            BigDecimal netAmount = CommonUtils.getNetPriceFromGrossPrice(finalSumAmount, servicePaymentData.getTaxRate());
            BigDecimal netPrice = CommonUtils.divide(netAmount, CommonUtils.getOneMinusPercentageValue(servicePaymentData.getDiscount()));
            BigDecimal taxAmount = NumberUtils.subtract(finalSumAmount, netAmount);
            
            servicePaymentData.setWholeAmount(finalSumAmount);
            servicePaymentData.setWholeAmountDomestic(finalSumAmount);
            servicePaymentData.setNetAmount(netAmount);
            servicePaymentData.setNetPrice(netPrice);
            servicePaymentData.setTaxAmount(taxAmount);
		}
	}
	
	private BigDecimal getSumWholeAmountForStoreArticlePaymentInvoiceDataDetailsWithService(String serviceCode) {
		return storeInvoiceDataDetails.stream()
				.filter(getPredicateForStoreArticleWithServiceCode(serviceCode))
				.map(pd -> NumberUtils.zeroIfNull(pd.getWholeAmount()))
				.reduce(BigDecimal.ZERO, BigDecimal::add);
	}
	
	private Predicate<PaymentData> getPredicateForStoreArticleWithServiceCode(String serviceCode) {
		// Service lines are excluded by doesContainStoreArticle, so the commission is summed over
		// article lines only.
		Predicate<PaymentData> storeArticlePredicate = PaymentData::doesContainStoreArticle;
		Predicate<PaymentData> serviceCodePredicate = pd -> StringUtils.areTrimmedStrEql(pd.getServiceCode(), serviceCode);
		return storeArticlePredicate.and(serviceCodePredicate);
	}
	
	private void performViewActionsAfterToBeInvoicedDataDetailAddition(PaymentData toBeInvoicedDataDetail) {
		if(getProxy().isPcVersion()) {
			// On PC the numpad and filters are reset and the search field is focused for the next
			// article; on other versions the separate numpad/search view is closed.
			storeNumpadAndArticleSearchPresenter.getNumpadPresenter().clearNumber();
			storeNumpadAndArticleSearchPresenter.getStoreArticleSearchPresenter().clearVisibleFilters();
			storeNumpadAndArticleSearchPresenter.getStoreArticleSearchPresenter().getView().focusBarKodaField();
		} else {
			storeNumpadAndArticleSearchPresenter.getView().closeView();
		}
		
		// A line with a voucher type needs a card number. The line is remembered and a text form
		// is opened, and the answer comes back through TextInsertedEvent with
		// INSERT_GIFT_CARD_NUMBER_SENDER_ID.
		if(Objects.nonNull(toBeInvoicedDataDetail.getIdVoucherType())) {
			giftCardDataDetail = toBeInvoicedDataDetail;
			view.showSimpleTextFormView(
					INSERT_GIFT_CARD_NUMBER_SENDER_ID, getProxy().getTranslation("GIFT_CARD_NS"), 
					getProxy().getTranslation("CARD_NUMBER"), null, null, null, true, true);
		}
	}
	
	private void doActionOnToBeInvoicedDataDetailSelection(PaymentData toBeInvoicedDataDetail, String propertyId) {
		// The clicked line becomes the selection even when it cannot be edited, so the
		// delete-selection event can still target it.
		this.selectedToBeInvoicedDataDetail = toBeInvoicedDataDetail;
		if(Objects.nonNull(toBeInvoicedDataDetail) && toBeInvoicedDataDetail.isCanBeEdited()) {
			if(StringUtils.areTrimmedStrEql(propertyId, "boat")) {
				showVesselOverviewView();
			} else if(StringUtils.areTrimmedStrEql(propertyId, "cos")) {
				showWarehouseTrafficSearchViewForRecentReceipts();
			}
		}
	}
	
	private void showVesselOverviewView() {
		VPlovila plovilaFilterData = getPlovilaFilterDataForOwner();
		// Only whether there are zero, one, or more active vessels for the owner matters. More
		// than one opens the picker, exactly one is assigned directly, and none does nothing.
		List<VPlovila> vesselList = getEjbProxy().getPlovila().getPlovilaFilterResultList(
				getMarinaProxy(), 0, 2, plovilaFilterData, null);
		if(vesselList.size() > 1) {
			vesselOverviewPresenter = view.showVesselOverviewView(plovilaFilterData);
		} else if(vesselList.size() == 1) {
			doActionOnBoatSelection(vesselList.get(0));
		}
	}
	
	private VPlovila getPlovilaFilterDataForOwner() {
		VPlovila plovilaFilterData = new VPlovila();
		plovilaFilterData.setIdLastnika(selectedToBeInvoicedDataDetail.getIdLastnika());
		plovilaFilterData.setAct(YesNoKey.YES.engVal());
		return plovilaFilterData;
	}
	
	private void doActionOnBoatSelection(VPlovila boat) {
		// The picker is closed only when it was opened earlier and is still visible; a direct
		// single-vessel assignment arrives with no picker.
		if(Objects.nonNull(vesselOverviewPresenter) && vesselOverviewPresenter.getView().isViewVisible()) {
			vesselOverviewPresenter.getView().closeView();
		}
		if(Objects.nonNull(selectedToBeInvoicedDataDetail)) {
			selectedToBeInvoicedDataDetail.setIdPlovila(boat.getId());
			selectedToBeInvoicedDataDetail.setBoat(boat.getIme());
			// A line that is not yet a tax-exempt split is offered to the split again with its new
			// vessel; a line that already is one is not split twice.
			if(!selectedToBeInvoicedDataDetail.isTaxExemptSplit()) {
				splitInvoiceDataDetailForTaxExemptIfNeeded(selectedToBeInvoicedDataDetail);
			}
			updateToBeInvoicedDataDetailsTableAndRefreshTotalPrice();
		}
	}
	
	private void showWarehouseTrafficSearchViewForRecentReceipts() {
		VSPromet prometFilterData = new VSPromet();
		prometFilterData.setIdArtikel(selectedToBeInvoicedDataDetail.getIdArtikel());
		prometFilterData.setsDokumentTip(SDokument.Tip.RECEIPT.getCode());
		prometFilterData.setSearchFilterPresent(false);
		// LinkedHashMap keeps sort keys in insertion order; here a single sort entry on idPromet
		// with the flag false.
		LinkedHashMap<String, Boolean> propSortStates = new LinkedHashMap<>();
		propSortStates.put("idPromet", false);
		prometFilterData.setPropSortStates(propSortStates);
		
		view.showWarehouseTrafficSearchView(prometFilterData);
	}
	
	@Subscribe
	public void handleEvent(TextInsertedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getId(), INSERT_GIFT_CARD_NUMBER_SENDER_ID)) {
			doActionOnGiftCardNumberInsert(event.getText());
		}
	}
	
	/**
	 * The gift card number goes to the voucher line that opened the card dialog, or to its
	 * tax-free split line if that voucher line was dropped by the split.
	 */
	private void doActionOnGiftCardNumberInsert(String cardNumber) {
		PaymentData cardDataDetail = storeInvoiceDataDetails.contains(giftCardDataDetail) ? giftCardDataDetail
				: getDetailFromToBeInvoicedDataDetailsById(giftCardDataDetail.getIdGeneratedFrom());
		cardDataDetail.setCardNumber(cardNumber);
	}
	
	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		// Only PaymentData rows are handled, and non-deletable lines stay.
		if(Objects.nonNull(event.getBean()) && event.getBean().getClass().isAssignableFrom(PaymentData.class)) {
			tryToRemoveToBeInvoicedDataDetail((PaymentData) event.getBean());
		}
	}
	
	private void tryToRemoveToBeInvoicedDataDetail(PaymentData paymentData) {
		if(paymentData.isDeletable()) {
			removeToBeInvoicedDataDetail(paymentData);
		}
	}
	
	private void removeToBeInvoicedDataDetail(PaymentData paymentData) {
		// The row is deselected in the view before it leaves the list, while its id still
		// identifies it there.
		view.deselectToBeInvoicedDataDetail(paymentData.getId());
		storeInvoiceDataDetails.remove(paymentData);
		removePaymentDataDetailForAdditionalServiceIfNeededAndRecalculateAmounts(paymentData);
		updateToBeInvoicedDataDetailsTableAndRefreshTotalPrice();
	}
	
	private void removePaymentDataDetailForAdditionalServiceIfNeededAndRecalculateAmounts(PaymentData removedPaymentData) {
		// The shared service line is removed only when no store article line with the removed
		// line's service code remains. Otherwise it stays, and the refresh lowers its amount.
		boolean anyOtherStoreArticleWithServiceExists = storeInvoiceDataDetails.stream()
				.anyMatch(getPredicateForStoreArticleWithServiceCode(removedPaymentData.getServiceCode()));
		if(!anyOtherStoreArticleWithServiceExists) {
			Predicate<PaymentData> servicePaymentPredicate = 
					getPredicateForServicePaymentDataWithServiceCode(removedPaymentData.getServiceCode());
			Optional<PaymentData> servicePaymentDataOpt = storeInvoiceDataDetails.stream().filter(servicePaymentPredicate).findFirst();
			if(servicePaymentDataOpt.isPresent()) {
				storeInvoiceDataDetails.remove(servicePaymentDataOpt.get());
			}
		}
		refreshAmountsOnAdditionalPaymentDataDetailsForServices();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "unitAmount")) {
			// The item id is the line id given by getId, and the property id names the edited
			// column. Each column starts its own recompute chain.
			doActionOnUnitAmountFieldValueChange((Long) event.getItemID());
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "quantity")) {
			doActionOnQuantityFieldValueChange((Long) event.getItemID());
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "unitAmountDiscount")) {
			doActionOnUnitAmountDiscountFieldValueChange((Long) event.getItemID());
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "discount")) {
			doActionOnDiscountFieldValueChange((Long) event.getItemID());
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "wholeAmount")) {
			doActionOnWholeAmountFieldValueChange((Long) event.getItemID());
		}
	}
	
	private void doActionOnUnitAmountFieldValueChange(Long id) {
		PaymentData paymentData = getDetailFromToBeInvoicedDataDetailsById(id);
		// A unit price edit flows from whole amount to net, tax and unit net. It is then mirrored
		// to a tax-exempt partner line, and the service lines are refreshed last because they sum
		// the updated whole amounts.
		recalculatePaymentDataWholeAmountFromUnitAmountQuantityAndDiscount(paymentData);
		recalculatePaymentDataNetAmountPriceAndTaxFromWholeAmount(paymentData);
		recalculatePaymentDataUnitNetAmountFromWholeAmount(paymentData);
		recalculateTaxExemptPaymentDataOnUnitAmountChange(paymentData);
		recalculateAmountsForServicesAndRefreshToBeInvoicedTableAndTotalPrice();
	}
	
	private PaymentData getDetailFromToBeInvoicedDataDetailsById(Long id) {
		// Returns null for an unknown id. The field-change handlers use the result without a null
		// check, so they rely on the edited row being in the list.
		return storeInvoiceDataDetails.stream().filter(p -> NumberUtils.isEqualTo(p.getId(), id)).findFirst().orElse(null);
	}
	
	private void recalculatePaymentDataUnitNetAmountFromWholeAmount(PaymentData paymentData) {
		paymentData.setUnitNetAmount(paymentData.calculateUnitNetAmountFromWholeAmountAndQuantity());
		paymentData.setUnitNetAmountExact(paymentData.calculateUnitNetAmountFromUnitAmount());
	}
	
	private void recalculatePaymentDataWholeAmountFromUnitAmountQuantityAndDiscount(PaymentData paymentData) {
		// Example: unit amount 10 and quantity 3 give 30. That amount is reduced by the discount
		// percentage and then rounded by the article's rules.
		BigDecimal unitAmountMultipliedByQuantity = NumberUtils.multiply(paymentData.getUnitAmount(), paymentData.getQuantity());
		BigDecimal unitAmountMultipliedByQuantityReducedByDiscount = 
				CommonUtils.getReducedValueByPercentage(unitAmountMultipliedByQuantity, paymentData.getDiscount());
		paymentData.setWholeAmount(unitAmountMultipliedByQuantityReducedByDiscount);
		roundPaymentDataWholeAmount(paymentData);
	}
	
	private void roundPaymentDataWholeAmount(PaymentData paymentData) {
		BigDecimal wholeAmountRounded = 
				getEjbProxy().getWarehouseArticle().roundAmountForArticle(paymentData.getIdArtikel(), paymentData.getWholeAmount());
		paymentData.setWholeAmount(wholeAmountRounded);
		paymentData.setWholeAmountDomestic(wholeAmountRounded);
		// The rounded amount also becomes the domestic and original amount, so all three stay
		// equal after any recompute.
		paymentData.setOriginalAmount(wholeAmountRounded);
	}
	
	private void recalculatePaymentDataNetAmountPriceAndTaxFromWholeAmount(PaymentData paymentData) {
		paymentData.setNetAmount(paymentData.calculateNetAmountFromWholeAmount());
		paymentData.setNetPrice(paymentData.calculateNetPriceFromNetAmount());
		paymentData.setTaxAmount(paymentData.calculateTaxAmount());
	}
	
	private void recalculateTaxExemptPaymentDataOnUnitAmountChange(PaymentData paymentData) {
		// Only a line linked to a partner through idGeneratedFrom and marked as a tax-exempt split
		// updates that partner; a missing partner is skipped.
		if(!Objects.isNull(paymentData.getIdGeneratedFrom()) && paymentData.isTaxExemptSplit()) {
			PaymentData oppositePaymentData = getDetailFromToBeInvoicedDataDetailsById(paymentData.getIdGeneratedFrom());
			if(Objects.isNull(oppositePaymentData)) {
				return;
			}

			BigDecimal unitAmountExact = null;
			// A zero-rate line holds a net price, so the partner gets the gross price at the
			// partner's rate. Otherwise this line holds a gross price, and the partner gets the
			// net price at this line's rate.
			if(NumberUtils.isEqualToZero(paymentData.getTaxRate())) {
				unitAmountExact = CommonUtils.getGrossPriceFromNetPrice(paymentData.getUnitAmount(), oppositePaymentData.getTaxRate());
			} else {
				unitAmountExact = CommonUtils.getNetPriceFromGrossPrice(paymentData.getUnitAmount(), paymentData.getTaxRate());
			}
			
			// The partner's unit amount is rounded to four decimals, and its whole, net, tax and
			// unit net amounts are rebuilt from it.
			oppositePaymentData.setUnitAmount(NumberUtils.roundByRoundType(RoundType.FOUR_DECIMAL_PLACES, unitAmountExact));
			recalculatePaymentDataWholeAmountFromUnitAmountQuantityAndDiscount(oppositePaymentData);
			recalculatePaymentDataNetAmountPriceAndTaxFromWholeAmount(oppositePaymentData);
			recalculatePaymentDataUnitNetAmountFromWholeAmount(oppositePaymentData);
		}
	}
	
	private void doActionOnQuantityFieldValueChange(Long id) {
		PaymentData paymentData = getDetailFromToBeInvoicedDataDetailsById(id);
		// The stock check counts every other line of the article plus this line's new quantity. On
		// failure the quantity is reset to one and the next confirm is swallowed, so the dialog
		// stays open with the reset value.
		if(!checkArticleQuantityAndNegativeStockAndReturnIfOk(paymentData.getIdArtikel(), 
				 getSumQuantityForAllArticlesExceptDetailPlusQuantityNegated(
						 paymentData.getIdArtikel(), id, NumberUtils.zeroIfNull(paymentData.getQuantity())),
				 true)) {
			paymentData.setQuantity(BigDecimal.ONE);
			preventImmediateConfirm = true;
		}
		
		recalculatePaymentDataWholeAmountFromUnitAmountQuantityAndDiscount(paymentData);
		recalculatePaymentDataNetAmountPriceAndTaxFromWholeAmount(paymentData);
		recalculatePaymentDataUnitNetAmountFromWholeAmount(paymentData);
		recalculateAmountsForServicesAndRefreshToBeInvoicedTableAndTotalPrice();
	}
	
	private void recalculateAmountsForServicesAndRefreshToBeInvoicedTableAndTotalPrice() {
		refreshAmountsOnAdditionalPaymentDataDetailsForServices();
		updateToBeInvoicedDataDetailsTableAndRefreshTotalPrice();
	}
	
	private void doActionOnUnitAmountDiscountFieldValueChange(Long id) {
		PaymentData paymentData = getDetailFromToBeInvoicedDataDetailsById(id);
		// The discount percentage is derived from the entered unit discount, and the whole amount
		// is then rebuilt from the percentage.
		paymentData.setDiscount(paymentData.calculateDiscountFromUnitAmountAndUnitAmountDiscount());
		recalculatePaymentDataWholeAmountFromUnitAmountQuantityAndDiscount(paymentData);
		recalculatePaymentDataNetAmountPriceAndTaxFromWholeAmount(paymentData);
		recalculatePaymentDataUnitNetAmountFromWholeAmount(paymentData);
		recalculateAmountsForServicesAndRefreshToBeInvoicedTableAndTotalPrice();
	}
	
	private void doActionOnDiscountFieldValueChange(Long id) {
		PaymentData paymentData = getDetailFromToBeInvoicedDataDetailsById(id);
		recalculatePaymentDataUnitAmountDiscountFromUnitAmountQuantityAndDiscount(paymentData);
		recalculatePaymentDataWholeAmountFromUnitAmountQuantityAndDiscount(paymentData);
		recalculatePaymentDataNetAmountPriceAndTaxFromWholeAmount(paymentData);
		recalculatePaymentDataUnitNetAmountFromWholeAmount(paymentData);
		recalculateAmountsForServicesAndRefreshToBeInvoicedTableAndTotalPrice();
	}
	
	private void recalculatePaymentDataUnitAmountDiscountFromUnitAmountQuantityAndDiscount(PaymentData paymentData) {
		BigDecimal unitAmountMultipliedByQuantity = NumberUtils.multiply(paymentData.getUnitAmount(), paymentData.getQuantity());
		BigDecimal unitAmountMultipliedByQuantityReducedByDiscount = 
				CommonUtils.getReducedValueByPercentage(unitAmountMultipliedByQuantity, paymentData.getDiscount());
		
		// Both the undiscounted and the discounted amount are rounded by the article's rules
		// before subtracting, so the unit discount matches the rounded amounts shown. Example: 30
		// and 27 give 3, which over quantity 3 is a unit discount of 1.
		BigDecimal wholeAmountRounded = getEjbProxy().getWarehouseArticle().roundAmountForArticle(
				paymentData.getIdArtikel(), unitAmountMultipliedByQuantity);
		BigDecimal wholeAmountReducedByDiscountRounded = getEjbProxy().getWarehouseArticle().roundAmountForArticle(
				paymentData.getIdArtikel(), unitAmountMultipliedByQuantityReducedByDiscount);
		BigDecimal amountDifference = NumberUtils.subtract(wholeAmountRounded, wholeAmountReducedByDiscountRounded);
		paymentData.setUnitAmountDiscount(NumberUtils.divide(amountDifference, paymentData.getQuantity()));
	}
	
	private void doActionOnWholeAmountFieldValueChange(Long id) {
		PaymentData paymentData = getDetailFromToBeInvoicedDataDetailsById(id);
		// A typed whole amount is rounded first, and net, tax, unit price and unit net price are
		// derived from it, the reverse of a unit price edit.
		roundPaymentDataWholeAmount(paymentData);
		recalculatePaymentDataNetAmountPriceAndTaxFromWholeAmount(paymentData);
		recalculatePaymentDataUnitAmountFromWholeAmount(paymentData);
		recalculatePaymentDataUnitNetAmountFromWholeAmount(paymentData);
		recalculateAmountsForServicesAndRefreshToBeInvoicedTableAndTotalPrice();
	}
	
	private void recalculatePaymentDataUnitAmountFromWholeAmount(PaymentData paymentData) {
		paymentData.setUnitAmount(paymentData.calculateUnitAmountFromWholeAmount());
		paymentData.setUnitNetAmountExact(paymentData.calculateUnitNetAmountFromUnitAmount());
		// The partner sync runs here too, because the unit amount has just changed.
		recalculateTaxExemptPaymentDataOnUnitAmountChange(paymentData);
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.ShowWarehouseMaterialGroupQuickSelectionViewEvent event) {
		showWarehouseMaterialGroupQuickSelectionView();
	}
	
	public void showWarehouseMaterialGroupQuickSelectionView() {
		view.showWarehouseMaterialGroupQuickSelectionView(new SGrupe());
	}
	
	@Subscribe
	public void handleEvent(InvoiceEvents.ShowSaldkontManagerViewEvent event) {
		// The filter covers a single day, from and to the database's current date, rather than the
		// client clock.
		LocalDate currentDate = getEjbProxy().getUtils().getCurrentDBLocalDate();
		VSaldkont saldkontFilterData = new VSaldkont();
		saldkontFilterData.setSaldkontDatumOd(currentDate);
		saldkontFilterData.setSaldkontDatumDo(currentDate);
		saldkontFilterData.setTablePropertySetId("PROPERTY_SET_ID_SALDKONT_UNKNOWN_OWNER");
		
		view.showSaldkontManagerView(saldkontFilterData);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		// Cancel only closes the view, so storeData keeps its original lines.
		// sendCloseEventOnClose stays true, so the close is forwarded.
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		if(preventImmediateConfirm) {
			preventImmediateConfirm = false;
			return;
		}
		
		// The caller's list is cleared and refilled in place, so holders of that same list object
		// see the confirmed lines.
		storeData.getToBeInvoicedDataDetails().clear();
		storeData.getToBeInvoicedDataDetails().addAll(storeInvoiceDataDetails);
		view.closeView();
		getGlobalEventBus().post(new WarehouseEvents.StoreFinishEvent());
		// After a confirm, the following close event is not forwarded to the global bus;
		// StoreFinishEvent has already been posted.
		sendCloseEventOnClose = false;
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.StoreViewCloseEvent event) {
		// The close event is reposted unchanged to the global bus, but only when no confirm has
		// happened.
		if(sendCloseEventOnClose) {
			getGlobalEventBus().post(event);
		}
	}
}
