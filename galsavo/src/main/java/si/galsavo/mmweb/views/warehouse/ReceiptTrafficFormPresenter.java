/*
 * Runs a form for entering or editing one material receipt line, an SPromet, together with the
 * document, work order and article it points to. The constructor loads those three entities, sets
 * up the view, and then turns on field-change handling. Each value setter writes the same value to
 * the view field and to sPromet, so later calculations read what the user sees. Confirming can
 * first ask up to two yes/no questions, about article prices and then article supplier; each
 * answer stores a flag and runs confirm again. A successful save or delete closes the view and
 * posts an event on the global bus.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SPromet;
import si.galsavo.mm.entities.VMDeNa;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.enums.NnstatdnType;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.mmweb.views.workorder.WorkOrderSearchWithoutTabsPresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;

public class ReceiptTrafficFormPresenter extends BasePresenter {

	/**
	 * Sender IDs for the question dialogs; the DialogButtonClickedEvent handler matches on them to
	 * tell the three questions apart.
	 */
	private static final String WAREHOUSE_TRAFFIC_DELETE_ID = "WAREHOUSE_TRAFFIC_DELETE_ID";
	private static final String WAREHOUSE_TRAFFIC_UPDATE_MATERIAL_PRICES_ID = "WAREHOUSE_TRAFFIC_UPDATE_MATERIAL_PRICES_ID";
	private static final String WAREHOUSE_TRAFFIC_UPDATE_MATERIAL_SUPPLIER_ID = "WAREHOUSE_TRAFFIC_UPDATE_MATERIAL_SUPPLIER_ID";

	/**
	 * The document, work order and article below are loaded once in the constructor. Only sArtikli
	 * is replaced later, when an article is chosen.
	 */
	private ReceiptTrafficFormView view;
	private MDeNa workOrder;
	private SDokument sDokument;
	private SArtikli sArtikli;
	private SPromet sPromet;
	/**
	 * Taken from sPromet before any defaults are applied. It decides whether defaults are set,
	 * whether the delete button shows, and whether the id is cleared before saving.
	 */
	private boolean insertOperation;
	/**
	 * Stays false until init() has filled the view, so that field-change events fired while the
	 * form is populated are ignored.
	 */
	private boolean viewInitialized;

	private WorkOrderSearchWithoutTabsPresenter workOrderSearchPresenter;

	public ReceiptTrafficFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ReceiptTrafficFormView view, SPromet sPromet) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sPromet = sPromet;
		// Read before initObjects/init, because setDefaultValues and setFieldsVisibility depend on
		// it.
		insertOperation = sPromet.isNewEntry();
		initObjects();
		init();
		// Set only after init() returns; any FormFieldValueChangedEvent arriving earlier is
		// dropped by the guard in handleEvent.
		viewInitialized = true;
	}

	private void initObjects() {
		// The order is required: the work order id is read from the loaded document, so the
		// document must come first.
		initDocumentFromTraffic();
		initWorkOrderFromDocument();
		initArticleFromTraffic();
	}

	private void initDocumentFromTraffic() {
		sDokument = getEjbProxy().getUtils().findEntity(SDokument.class, sPromet.getIdDokument());
		// When the lookup returns null, an empty entity is used instead, so later getters such as
		// getDobavitelj are called on an object rather than null.
		if (Objects.isNull(sDokument)) {
			sDokument = new SDokument();
		}
	}

	private void initWorkOrderFromDocument() {
		// If the document was itself a new empty entity, its work order lookup falls back to an
		// empty MDeNa in the same way.
		workOrder = getEjbProxy().getUtils().findEntity(MDeNa.class, sDokument.getDelNalog());
		if (Objects.isNull(workOrder)) {
			workOrder = new MDeNa();
		}
	}

	private void initArticleFromTraffic() {
		sArtikli = getEjbProxy().getUtils().findEntity(SArtikli.class, sPromet.getIdArtikel());
		if (Objects.isNull(sArtikli)) {
			sArtikli = new SArtikli();
		}
	}

	/**
	 * Defaults go into sPromet before view.init so that the bound fields show them. Calculated
	 * values come after view.init because they write into the view fields it creates.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(sPromet, getDataSourceMap());
		setCalculatedValues();
		setFieldCaptions();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private String getViewCaption() {
		return getProxy().getTranslation("MATERIAL_RECEIPT");
	}

	private void setDefaultValues() {
		// Only a new entry gets service defaults; an existing record keeps its stored values.
		if(!insertOperation) {
			return;
		}
		getEjbProxy().getWarehouseTraffic().setDefaultSPrometValues(getMarinaProxy(), sPromet);
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The idDavek combo lists active SDavek rows ordered by stopnja. The namen combo lists the
		// localized purpose types from SPromet.Namen.
		dataSourceMap.put("idDavek", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(SDavek.class, "akt", YesNoKey.YES.sloVal(), false, "stopnja", false), SDavek.class));
		dataSourceMap.put("namen", new ListDataSource<>(SPromet.Namen.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}

	/**
	 * Fills the display-only fields for article name and work order number, then the amounts.
	 * Price and margin fields are recomputed only when an article id is set, because they read the
	 * loaded sArtikli.
	 */
	private void setCalculatedValues() {
		view.setTextFieldStringValueById("artikelNaziv", sArtikli.getNaziv());
		view.setTextFieldStringValueById("workOrderNumber", workOrder.getStevilka());
		refreshBrutoAndNetoZnesek();
		if(Objects.nonNull(sPromet.getIdArtikel())) {
			refreshMarginsAndLastSalePricesFromArticle();
			refreshSalePrices();
			refreshTotalSalePrices();
		}
	}
	
	/**
	 * The order matters. The work order gross price is computed from the value just stored (and
	 * rounded) in sPromet, and the POS net price is computed from the stored POS gross price. The
	 * margins then compare cena against those stored last prices.
	 */
	private void refreshMarginsAndLastSalePricesFromArticle() {
		setLastSalePriceWorkOrderExclGstValue(sArtikli.getCenaMp());
		setLastSalePriceWorkOrderInclGstValue(CommonUtils.getGrossPriceFromNetPrice(sPromet.getLastSalePriceWorkOrderExclGst(), sArtikli.getDavStopnja()));
		setLastSalePricePosInclGstValue(sArtikli.getCenazddv());
		setLastSalePricePosExclGstValue(CommonUtils.getNetPriceFromGrossPrice(sPromet.getLastSalePricePosInclGst(), sArtikli.getDavStopnja()));
		
		refreshMarginsForLastSalePrices();
	}
	
	private void refreshMarginsForLastSalePrices() {
		// When cena or the last work order net price is missing or zero, the margin is set to zero
		// rather than calculated.
		if (NumberUtils.isNotEmptyOrZero(sPromet.getCena()) && NumberUtils.isNotEmptyOrZero(sPromet.getLastSalePriceWorkOrderExclGst())) {
			setMarginLastSalePriceWorkOrderValue(sPromet.calculateMarginFromCenaAndLastSalePriceWorkOrderExclGst());
		} else {
			setMarginLastSalePriceWorkOrderValue(BigDecimal.ZERO);
		}
		
		// The same rule applies to the POS margin, using the last POS net price.
		if (NumberUtils.isNotEmptyOrZero(sPromet.getCena()) && NumberUtils.isNotEmptyOrZero(sPromet.getLastSalePricePosExclGst())) {
			setMarginLastSalePricePosValue(sPromet.calculateMarginFromCenaAndLastSalePricePosExclGst());
		} else {
			setMarginLastSalePricePosValue(BigDecimal.ZERO);
		}
	}

	private void setFieldCaptions() {
		view.setFieldCaptionById("marza", getProxy().getTranslation("MARGIN_WORK_ORDER"));
		view.setFieldCaptionById("marginPos", getProxy().getTranslation("MARGIN_POS"));
		view.setFieldCaptionById("cena", getProxy().getTranslation("PURCHASE_PRICE_EXCL_GST"));
		view.setFieldCaptionById("znesek", getProxy().getTranslation("TOTAL_PURCHASE_PRICE_EXCL_GST"));
		view.setFieldCaptionById("znesekInclGst", getProxy().getTranslation("TOTAL_PURCHASE_PRICE_INCL_GST"));
	}

	private void setRequiredFields() {
		view.setFieldInputRequiredById("artikelNaziv");
		view.setFieldInputRequiredById("naziv");
		view.setFieldInputRequiredById("kolicina");
		view.setFieldInputRequiredById("cena");
		view.setFieldInputRequiredById("idDavek");
		view.setFieldInputRequiredById("davStopnja");
		view.setFieldInputRequiredById("namen");
		view.setFieldInputRequiredById("workOrderNumber");
	}

	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("artikelNaziv", true);
		view.setFieldEnabledById("naziv", true);
		view.setFieldEnabledById("kolicina", true);
		view.setFieldEnabledById("idEnota", false);
		view.setFieldEnabledById("cena", true);
		// Only users with the EDIT_MATERIAL_TAX right can change the tax combo. The davStopnja
		// rate itself is always filled from the selected tax or article.
		view.setFieldEnabledById("idDavek", getProxy().doesUserHaveRight(RightsPravica.EDIT_MATERIAL_TAX));
		view.setFieldEnabledById("davStopnja", false);
		view.setFieldEnabledById("znesek", false);
		view.setFieldEnabledById("znesekInclGst", false);
		view.setFieldEnabledById("namen", true);
		view.setFieldEnabledById("workOrderNumber", false);
		view.setFieldEnabledById("komentar", true);
		view.setFieldEnabledById("marginLastSalePriceWorkOrder", false);
		view.setFieldEnabledById("lastSalePriceWorkOrderExclGst", false);
		view.setFieldEnabledById("lastSalePriceWorkOrderInclGst", false);
		view.setFieldEnabledById("marginLastSalePricePos", false);
		view.setFieldEnabledById("lastSalePricePosExclGst", false);
		view.setFieldEnabledById("lastSalePricePosInclGst", false);
		// The margin and sale price fields are editable in pairs. Editing one recalculates the
		// others through the handlers below, while last prices and totals stay read-only.
		view.setFieldEnabledById("marza", true);
		view.setFieldEnabledById("salePriceWorkOrderExclGst", true);
		view.setFieldEnabledById("salePriceWorkOrderInclGst", true);
		view.setFieldEnabledById("marginPos", true);
		view.setFieldEnabledById("salePricePosExclGst", true);
		view.setFieldEnabledById("salePricePosInclGst", true);
		view.setFieldEnabledById("totalSalePriceWorkOrderExclGst", false);
		view.setFieldEnabledById("totalSalePriceWorkOrderInclGst", false);
		view.setFieldEnabledById("totalSalePricePosExclGst", false);
		view.setFieldEnabledById("totalSalePricePosInclGst", false);
	}

	private void setFieldsVisibility() {
		// The work order number field and its search button appear only for a work order purpose.
		// Delete is offered only for a record that already exists.
		view.setFieldVisibleById("workOrderNumber", sPromet.getPurpose().isWorkOrder());
		view.setSearchWorkOrderButtonVisible(sPromet.getPurpose().isWorkOrder());
		view.setDeleteButtonVisible(!insertOperation);
	}

	public ReceiptTrafficFormView getView() {
		return view;
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Change events fired while the constructor is still building the form are skipped, so
		// recalculations run only on user edits.
		if(!viewInitialized) {
			return;
		}
		// Property ids are compared after trimming. An id not listed here causes no recalculation.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "artikelNaziv")) {
			doActionOArtikelNazivFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "cena")) {
			doActionOnCenaFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idDavek")) {
			doActionOnDavekFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "kolicina")) {
			doActionOnKolicinaFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "marza")) {
			doActionOnMarzaFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "salePriceWorkOrderExclGst")) {
			doActionOnSalePriceWorkOrderExclGstFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "salePriceWorkOrderInclGst")) {
			doActionOnSalePriceWorkOrderInclGstFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "marginPos")) {
			doActionOnMarginPosFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "salePricePosExclGst")) {
			doActionOnSalePricePosExclGstFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "salePricePosInclGst")) {
			doActionOnSalePricePosInclGstFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "namen")) {
			doActionOnNamenFieldValueChange();
		}
	}

	private void doActionOArtikelNazivFieldValueChange() {
		queryArticlesAndSetFirstIfOnlyOneResultFoundOrShowArticleSearchView();
	}

	/**
	 * An article is applied only when exactly one match comes back. A null list, an empty list or
	 * two results open the article search view, pre-filtered by the typed name.
	 */
	private void queryArticlesAndSetFirstIfOnlyOneResultFoundOrShowArticleSearchView() {
		List<VSArtikli> articles = getArticlesByFilterData();
		if(Utils.isNotNullOrEmpty(articles) && articles.size() == 1) {
			setSPrometValuesFromArtikel(articles.get(0));
		} else {
			showWarehouseArticleManagerView();
		}
	}

	private List<VSArtikli> getArticlesByFilterData() {
		return getEjbProxy().getWarehouseArticle().getSArtikliFilterResultList(getMarinaProxy(), 0, 2, getArticleFilterData(), null);
	}

	/**
	 * A new cena keeps the current margins and moves the sale prices to match. For example, with
	 * kolicina 4 and a recomputed net sale price of 12.50, the total becomes 50.00.
	 */
	private void doActionOnCenaFieldValueChange() {
		refreshBrutoAndNetoZnesek();
		refreshMarginsForLastSalePrices();
		refreshSalePrices();
		refreshTotalSalePrices();
	}

	private void doActionOnDavekFieldValueChange() {
		// If no tax is found for the selected id, the previous rate and all amounts stay
		// unchanged.
		SDavek davek = getEjbProxy().getUtils().findEntity(SDavek.class, sPromet.getIdDavek());
		if(Objects.isNull(davek)) {
			return;
		}
		// The rate is stored before the refreshes below, because the gross amounts and sale prices
		// read sPromet.getDavStopnja().
		setDavStopnjaValue(davek.getStopnja());
		refreshBrutoAndNetoZnesek();
		refreshSalePrices();
		refreshTotalSalePrices();
	}

	private void refreshSalePrices() {
		refreshSalePricesWorkOrder();
		refreshSalePricesPos();
	}

	private void refreshTotalSalePrices() {
		refreshTotalSalePricesWorkOrder();
		refreshTotalSalePricesPos();
	}

	/**
	 * Quantity affects only the line amounts and totals; unit prices and margins stay as they are.
	 */
	private void doActionOnKolicinaFieldValueChange() {
		refreshBrutoAndNetoZnesek();
		refreshTotalSalePrices();
	}

	/**
	 * An edited margin is treated as input, so the work order sale prices are derived from cena
	 * and marza. The inverse handlers below derive marza from an edited price.
	 */
	private void doActionOnMarzaFieldValueChange() {
		refreshSalePricesWorkOrder();
		refreshTotalSalePricesWorkOrder();
	}

	private void refreshSalePricesWorkOrder() {
		setSalePriceWorkOrderExclGstValue(sPromet.calculateSalePriceWorkOrderExclGstFromCenaAndMarza());
		// The gross price is computed from the net price already rounded and stored in sPromet,
		// not from the unrounded result.
		setSalePriceWorkOrderInclGstValue(CommonUtils.getGrossPriceFromNetPrice(sPromet.getSalePriceWorkOrderExclGst(), sPromet.getDavStopnja()));
	}

	private void refreshTotalSalePricesWorkOrder() {
		// Totals are the unit sale price times kolicina and are not rounded here, unlike the unit
		// prices.
		setTotalSalePriceWorkOrderExclGstValue(NumberUtils.multiply(sPromet.getSalePriceWorkOrderExclGst(), sPromet.getKolicina()));
		setTotalSalePriceWorkOrderInclGstValue(NumberUtils.multiply(sPromet.getSalePriceWorkOrderInclGst(), sPromet.getKolicina()));
	}

	private void doActionOnSalePriceWorkOrderExclGstFieldValueChange() {
		// Net price edited: the margin is recomputed from cena and this price, the gross price
		// follows from the tax rate, then the totals.
		setMarzaValue(sPromet.calculateMarginFromCenaAndSalePriceWorkOrderExclGst());
		setSalePriceWorkOrderInclGstValue(CommonUtils.getGrossPriceFromNetPrice(sPromet.getSalePriceWorkOrderExclGst(), sPromet.getDavStopnja()));
		refreshTotalSalePricesWorkOrder();
	}

	private void doActionOnSalePriceWorkOrderInclGstFieldValueChange() {
		// Gross price edited: the net price is derived first, because the margin is calculated
		// from the net value.
		setSalePriceWorkOrderExclGstValue(CommonUtils.getNetPriceFromGrossPrice(sPromet.getSalePriceWorkOrderInclGst(), sPromet.getDavStopnja()));
		setMarzaValue(sPromet.calculateMarginFromCenaAndSalePriceWorkOrderExclGst());
		refreshTotalSalePricesWorkOrder();
	}

	private void doActionOnMarginPosFieldValueChange() {
		refreshSalePricesPos();
		refreshTotalSalePricesPos();
	}

	private void refreshSalePricesPos() {
		// The POS side mirrors the work order side: the net price comes from cena and marginPos,
		// then the gross price from the stored net price.
		setSalePricePosExclGstValue(sPromet.calculateSalePricePosExclGstFromCenaAndMarginPos());
		setSalePricePosInclGstValue(CommonUtils.getGrossPriceFromNetPrice(sPromet.getSalePricePosExclGst(), sPromet.getDavStopnja()));
	}

	private void refreshTotalSalePricesPos() {
		setTotalSalePricePosExclGstValue(NumberUtils.multiply(sPromet.getSalePricePosExclGst(), sPromet.getKolicina()));
		setTotalSalePricePosInclGstValue(NumberUtils.multiply(sPromet.getSalePricePosInclGst(), sPromet.getKolicina()));
	}

	private void doActionOnSalePricePosExclGstFieldValueChange() {
		// Net POS price edited: marginPos is recomputed, then the gross POS price and the totals.
		setMarginPosValue(sPromet.calculateMarginFromCenaAndSalePricePosExclGst());
		setSalePricePosInclGstValue(CommonUtils.getGrossPriceFromNetPrice(sPromet.getSalePricePosExclGst(), sPromet.getDavStopnja()));
		refreshTotalSalePricesPos();
	}

	private void doActionOnSalePricePosInclGstFieldValueChange() {
		// Gross POS price edited: the net price is derived first so that marginPos can be
		// calculated from it.
		setSalePricePosExclGstValue(CommonUtils.getNetPriceFromGrossPrice(sPromet.getSalePricePosInclGst(), sPromet.getDavStopnja()));
		setMarginPosValue(sPromet.calculateMarginFromCenaAndSalePricePosExclGst());
		refreshTotalSalePricesPos();
	}

	private void doActionOnNamenFieldValueChange() {
		// When the purpose is no longer a work order, the linked work order is cleared from both
		// the record and the field, so a hidden field never carries an old link into the save.
		if(!sPromet.getPurpose().isWorkOrder()) {
			sPromet.setDelNalog(null);
			view.setTextFieldStringValueById("workOrderNumber", null);
		}
		setFieldsVisibility();
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		view.showQuestion(WAREHOUSE_TRAFFIC_DELETE_ID, getProxy().getTranslation("DO_YOU_REALLY_WANT_TO_DELETE"));
	}

	/**
	 * For the two update questions the answer is stored as a Boolean: yes gives true, any other
	 * button gives false. Confirm is re-run only for yes or no. Because the flag is now non-null,
	 * the same question is not asked again.
	 */
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), WAREHOUSE_TRAFFIC_UPDATE_MATERIAL_PRICES_ID)) {
			sPromet.setUpdateArticlePrices(event.getDialogButtonType().isYes());
			if(event.getDialogButtonType().isYesOrNo()) {
				doActionOnButtonConfirmClick();
			}
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), WAREHOUSE_TRAFFIC_UPDATE_MATERIAL_SUPPLIER_ID)) {
			sPromet.setUpdateArticleSupplier(event.getDialogButtonType().isYes());
			if(event.getDialogButtonType().isYesOrNo()) {
				doActionOnButtonConfirmClick();
			}
		} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), WAREHOUSE_TRAFFIC_DELETE_ID)) {
			// Delete runs only on an explicit yes; any other button leaves the form open.
			if(event.getDialogButtonType().isYes()) {
				doActionOnWarehouseTrafficDeleteConfirmation();
			}
		}
	}

	private void doActionOnWarehouseTrafficDeleteConfirmation() {
		// Deletes by id, then closes the form and posts the deleted entity so that listeners on
		// the global bus can react.
		getEjbProxy().getWarehouseTraffic().deleteSPromet(getMarinaProxy(), sPromet.getIdPromet());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new WarehouseEvents.WarehouseTrafficDeleteFromDBSuccessEvent().setEntity(sPromet));
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		// Each pass shows at most one question and returns. The dialog answer calls this method
		// again, so the chain of prices question, supplier question and save advances one step per
		// answer.
		boolean additionalViewShowed = checkAndShowAdditionalViewsIfNeeded();
		if(!additionalViewShowed) {
			tryToCheckAndInsertOrUpdateSPromet();
		}
	}

	private boolean checkAndShowAdditionalViewsIfNeeded() {
		// The prices question comes first and is asked only when the flag is unset, an article is
		// linked and a price differs. The supplier question is checked only after that, on a later
		// pass.
		if(Objects.isNull(sPromet.getUpdateArticlePrices()) && Objects.nonNull(sPromet.getIdArtikel()) && wasPurchaseOrSalePriceChanged()) {
			view.showQuestion(WAREHOUSE_TRAFFIC_UPDATE_MATERIAL_PRICES_ID, getProxy().getTranslation("DO_YOU_ALSO_WANT_TO_UPDATE_MATERIAL_PRICES"));
			return true;
		} else if(Objects.isNull(sPromet.getUpdateArticleSupplier()) && Objects.nonNull(sPromet.getIdArtikel()) && isArticleSupplierDifferentFromReceiptSupplier()) {
			view.showQuestion(WAREHOUSE_TRAFFIC_UPDATE_MATERIAL_SUPPLIER_ID, getProxy().getTranslation("SUPPLIER_ON_MATERIAL_IS_DIFFERENT_FROM_SUPPLIER_ON_RECEIPT") +
					"<br />" +
					getProxy().getTranslation("DO_YOU_WANT_TO_UPDATE_SUPPLIER_ON_MATERIAL"));
			return true;
		}
		return false;
	}

	private boolean wasPurchaseOrSalePriceChanged() {
		// Compares cena with the article's cenaSkl, the work order net sale price with its last
		// value, and the POS gross sale price with its last value. Any one difference counts as a
		// change.
		if(CommonUtils.isEqualToWithPrecision(sPromet.getCena(), sArtikli.getCenaSkl()) &&
				CommonUtils.isEqualToWithPrecision(sPromet.getLastSalePriceWorkOrderExclGst(), sPromet.getSalePriceWorkOrderExclGst()) &&
				CommonUtils.isEqualToWithPrecision(sPromet.getLastSalePricePosInclGst(), sPromet.getSalePricePosInclGst())) {
			return false;
		}
		return true;
	}

	private boolean isArticleSupplierDifferentFromReceiptSupplier() {
		// Both suppliers must be set and different. An article without a supplier is handled
		// silently in setCalculatedValuesBeforeInsertOrUpdateSPromet instead of by a question.
		if(Objects.nonNull(sArtikli.getDobavitelj()) && Objects.nonNull(sDokument.getDobavitelj()) && NumberUtils.isNotEqualTo(sArtikli.getDobavitelj(), sDokument.getDobavitelj())) {
			return true;
		}
		return false;
	}

	private void tryToCheckAndInsertOrUpdateSPromet() {
		try {
			checkAndInsertOrUpdateSPromet();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void checkAndInsertOrUpdateSPromet() throws CheckException {
		// The view is closed and the success event posted only if the service call returns without
		// throwing.
		resetIdIfNeeded();
		setCalculatedValuesBeforeInsertOrUpdateSPromet();
		getEjbProxy().getWarehouseTraffic().checkAndInsertOrUpdateSPromet(getProxy().getMarinaProxy(), sPromet);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new WarehouseEvents.WarehouseTrafficWriteToDBSuccessEvent().setEntity(sPromet));
	}

	private void resetIdIfNeeded() {
		// A new record is always sent without an id.
		if(insertOperation) {
			sPromet.setIdPromet(null);
		}
	}

	private void setCalculatedValuesBeforeInsertOrUpdateSPromet() {
		// When the linked article has no supplier and the document has one, the update flag is set
		// to true without asking.
		if(Objects.nonNull(sPromet.getIdArtikel()) && Objects.isNull(sArtikli.getDobavitelj()) && Objects.nonNull(sDokument.getDobavitelj())) {
			sPromet.setUpdateArticleSupplier(true);
		}
		// The document's supplier is copied to idSupplier only when the update flag is true. A
		// null flag counts as false here.
		if(Utils.getPrimitiveFromBoolean(sPromet.getUpdateArticleSupplier()) && Objects.nonNull(sDokument.getDobavitelj())) {
			sPromet.setIdSupplier(sDokument.getDobavitelj());
		}
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.ShowWarehouseArticleSearchViewEvent event) {
		showWarehouseArticleManagerView();
	}

	private void showWarehouseArticleManagerView() {
		view.showWarehouseArticleManagerView(getArticleFilterData());
	}

	private VSArtikli getArticleFilterData() {
		// The search filter uses the typed article name and requests only articles with the stocks
		// and in-use flags set to yes.
		VSArtikli articleFilterData = new VSArtikli();
		articleFilterData.setNaziv(sPromet.getArtikelNaziv());
		articleFilterData.setStocks(YesNoKey.YES.engVal());
		articleFilterData.setVUporabi(YesNoKey.YES.engVal());
		articleFilterData.setReturnSelection(true);
		return articleFilterData;
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseArticleSelectionSuccessEvent event) {
		doActionOnArtikelSelect(event.getEntity());
	}

	private void doActionOnArtikelSelect(VSArtikli artikel) {
		setSPrometValuesFromArtikel(artikel);
	}

	private void setSPrometValuesFromArtikel(VSArtikli artikel) {
		// sArtikli is reloaded by id so that its price and margin helpers used below work on the
		// full entity rather than on the view row.
		sArtikli = getEjbProxy().getUtils().findEntity(SArtikli.class, artikel.getIdArtikel());
		
		sPromet.setIdArtikel(artikel.getIdArtikel());
		view.setTextFieldStringValueById("artikelNaziv", artikel.getNaziv());
		view.setTextFieldStringValueById("naziv", artikel.getNaziv1());
		view.setTextFieldStringValueById("idEnota", artikel.getIdEnota());
		// Choosing an article resets the quantity to one and the purchase price to the article's
		// cenaSkl.
		setKolicinaValue(BigDecimal.ONE);
		setCenaValue(artikel.getCenaSkl());
		view.setComboBoxLongValueById("idDavek", artikel.getIdDavek());
		// The tax rate must be in place before the amount and sale price refreshes below, since
		// they read it from sPromet.
		setDavStopnjaValue(artikel.getDavStopnja());
		refreshBrutoAndNetoZnesek();
		
		// Last prices are filled in first, then both margins are taken from the article, and only
		// then are sale prices and totals derived from those margins.
		refreshMarginsAndLastSalePricesFromArticle();
		setMarzaValue(sArtikli.calculateMarginFromCenaSklAndCenaMp());
		setMarginPosValue(sArtikli.calculateMarginPosFromCenaSklAndCenazddv());
		refreshSalePrices();
		refreshTotalSalePrices();
	}

	@Subscribe
	public void handleEvent(WorkOrderEvents.ShowWorkOrderSearchWithoutTabsViewEvent event) {
		// The returned presenter is kept so that doActionOnWorkOrderSelect can close its view once
		// a row is clicked.
		workOrderSearchPresenter = view.showWorkOrderSearchWithoutTabsPresenter(getWorkOrderFilterData());
	}

	private VMDeNa getWorkOrderFilterData() {
		VMDeNa workOrderFilterData = new VMDeNa();
		// The search is limited to open work orders of the WORK_ORDER type.
		workOrderFilterData.setType(MDeNa.WorkOrderType.WORK_ORDER.getCode());
		workOrderFilterData.setStatus(NnstatdnType.OPEN.getCode());
		return workOrderFilterData;
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		if(Objects.isNull(event.getSelectedBean())) {
			return;
		}
		// Only clicks whose target class is VMDeNa or a supertype of it are treated as a work
		// order selection; others are ignored.
		if(event.getTargetClass().isAssignableFrom(VMDeNa.class)) {
			doActionOnWorkOrderSelect((VMDeNa) event.getSelectedBean());
		}
	}

	private void setKolicinaValue(BigDecimal kolicina) {
		view.setTextFieldBigDecimalValueById("kolicina", kolicina);
		sPromet.setKolicina(kolicina);
	}

	private void setCenaValue(BigDecimal cena) {
		view.setTextFieldBigDecimalValueById("cena", cena);
		sPromet.setCena(cena);
	}

	private void setDavStopnjaValue(BigDecimal davStopnja) {
		view.setTextFieldBigDecimalValueById("davStopnja", davStopnja);
		sPromet.setDavStopnja(davStopnja);
	}

	private void refreshBrutoAndNetoZnesek() {
		// znesek is refreshed and stored in sPromet before the gross amount is calculated from
		// sPromet.
		refreshZnesek();
		setZnesekInclGstValue(sPromet.calculateBrutoZnesekFromNeto());
	}

	private void refreshZnesek() {
		// The rounded amount comes from the warehouse traffic service, so the rounding rule is
		// kept in one place.
		BigDecimal znesekRounded = getEjbProxy().getWarehouseTraffic().getZnesekForSPrometRounded(sPromet);
		setZnesekValue(znesekRounded);
	}

	private void setZnesekValue(BigDecimal znesek) {
		view.setTextFieldBigDecimalValueById("znesek", znesek);
		sPromet.setZnesek(znesek);
	}

	private void setZnesekInclGstValue(BigDecimal znesekInclGst) {
		view.setTextFieldBigDecimalValueById("znesekInclGst", znesekInclGst);
		sPromet.setZnesekInclGst(znesekInclGst);
	}

	private void setMarginLastSalePriceWorkOrderValue(BigDecimal value) {
		view.setTextFieldBigDecimalValueById("marginLastSalePriceWorkOrder", value);
		sPromet.setMarginLastSalePriceWorkOrder(value);
	}

	private void setLastSalePriceWorkOrderExclGstValue(BigDecimal value) {
		// Price setters round to the home currency before showing and storing. Margin and total
		// setters store their values unrounded.
		value = getEjbProxy().getCurrency().roundAmountForHomeCurrency(value);
		view.setTextFieldBigDecimalValueById("lastSalePriceWorkOrderExclGst", value);
		sPromet.setLastSalePriceWorkOrderExclGst(value);
	}

	private void setLastSalePriceWorkOrderInclGstValue(BigDecimal value) {
		value = getEjbProxy().getCurrency().roundAmountForHomeCurrency(value);
		view.setTextFieldBigDecimalValueById("lastSalePriceWorkOrderInclGst", value);
		sPromet.setLastSalePriceWorkOrderInclGst(value);
	}

	private void setMarginLastSalePricePosValue(BigDecimal value) {
		view.setTextFieldBigDecimalValueById("marginLastSalePricePos", value);
		sPromet.setMarginLastSalePricePos(value);
	}

	private void setLastSalePricePosExclGstValue(BigDecimal value) {
		value = getEjbProxy().getCurrency().roundAmountForHomeCurrency(value);
		view.setTextFieldBigDecimalValueById("lastSalePricePosExclGst", value);
		sPromet.setLastSalePricePosExclGst(value);
	}

	private void setLastSalePricePosInclGstValue(BigDecimal value) {
		value = getEjbProxy().getCurrency().roundAmountForHomeCurrency(value);
		view.setTextFieldBigDecimalValueById("lastSalePricePosInclGst", value);
		sPromet.setLastSalePricePosInclGst(value);
	}

	private void setMarzaValue(BigDecimal value) {
		view.setTextFieldBigDecimalValueById("marza", value);
		sPromet.setMarza(value);
	}

	private void setSalePriceWorkOrderExclGstValue(BigDecimal value) {
		value = getEjbProxy().getCurrency().roundAmountForHomeCurrency(value);
		view.setTextFieldBigDecimalValueById("salePriceWorkOrderExclGst", value);
		sPromet.setSalePriceWorkOrderExclGst(value);
	}

	private void setSalePriceWorkOrderInclGstValue(BigDecimal value) {
		value = getEjbProxy().getCurrency().roundAmountForHomeCurrency(value);
		view.setTextFieldBigDecimalValueById("salePriceWorkOrderInclGst", value);
		sPromet.setSalePriceWorkOrderInclGst(value);
	}

	private void setMarginPosValue(BigDecimal value) {
		view.setTextFieldBigDecimalValueById("marginPos", value);
		sPromet.setMarginPos(value);
	}

	private void setSalePricePosExclGstValue(BigDecimal value) {
		value = getEjbProxy().getCurrency().roundAmountForHomeCurrency(value);
		view.setTextFieldBigDecimalValueById("salePricePosExclGst", value);
		sPromet.setSalePricePosExclGst(value);
	}

	private void setSalePricePosInclGstValue(BigDecimal value) {
		value = getEjbProxy().getCurrency().roundAmountForHomeCurrency(value);
		view.setTextFieldBigDecimalValueById("salePricePosInclGst", value);
		sPromet.setSalePricePosInclGst(value);
	}

	private void setTotalSalePriceWorkOrderExclGstValue(BigDecimal value) {
		view.setTextFieldBigDecimalValueById("totalSalePriceWorkOrderExclGst", value);
		sPromet.setTotalSalePriceWorkOrderExclGst(value);
	}

	private void setTotalSalePriceWorkOrderInclGstValue(BigDecimal value) {
		view.setTextFieldBigDecimalValueById("totalSalePriceWorkOrderInclGst", value);
		sPromet.setTotalSalePriceWorkOrderInclGst(value);
	}

	private void setTotalSalePricePosExclGstValue(BigDecimal value) {
		view.setTextFieldBigDecimalValueById("totalSalePricePosExclGst", value);
		sPromet.setTotalSalePricePosExclGst(value);
	}

	private void setTotalSalePricePosInclGstValue(BigDecimal value) {
		view.setTextFieldBigDecimalValueById("totalSalePricePosInclGst", value);
		sPromet.setTotalSalePricePosInclGst(value);
	}

	private void doActionOnWorkOrderSelect(VMDeNa workOrder) {
		// workOrderSearchPresenter must already be set by the search handler; a VMDeNa click is
		// expected only after that search view has been opened.
		workOrderSearchPresenter.getWorkOrderSearchWithoutTabsView().closeView();
		sPromet.setDelNalog(workOrder.getIdDn());
		view.setTextFieldStringValueById("workOrderNumber", workOrder.getStevilka());
	}

	@Subscribe
	public void handleEvent(WindowFocusedEvent event) {
		// When a new line already has an article, the quantity field gets focus with its text
		// selected, so the user can type over the default of one.
		if(insertOperation && Objects.nonNull(sPromet.getIdArtikel())) {
			view.focusKolicinaField();
			view.selectAllTextInKolicinaField();
		}
	}

}
