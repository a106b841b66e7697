/*
 * Drives the form for one purchase order line: item, quantity, net price and VAT. The constructor
 * loads the owning order and the article by id, using empty entities if none is found. init then
 * pushes the caption, defaults, combo data sources, item names, required marks and enabled flags
 * into the view. Field-change events keep purchaseDetail and the view in step: the item name
 * triggers an article lookup, while VAT, price and quantity recompute the net and gross values.
 * Confirm saves through the EJB proxy and updates the order value; delete asks first. Both close
 * the view on success and post an event on the global bus.
 */
package si.galsavo.mmweb.views.purchaseorder;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.PurchaseDetail;
import si.galsavo.mm.entities.PurchaseOrder;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.entities.SEnote;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.PurchaseOrderEvents;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;

public class PurchaseDetailFormPresenter extends BasePresenter {

	/**
	 * Sender id that ties the delete question to its dialog answer in the DialogButtonClickedEvent
	 * handler.
	 */
	private static final String PURCHASE_DETAIL_DELETE_ID = "PURCHASE_DETAIL_DELETE_ID";
	
	private PurchaseDetailFormView view;
	private PurchaseOrder purchaseOrder;
	private SArtikli sArtikli;
	private PurchaseDetail purchaseDetail;
	/**
	 * Taken from isNewEntry at construction. It controls default values, clearing the id before
	 * save, applying a preselected item, and focusing the quantity field.
	 */
	private boolean insertOperation;
	/**
	 * Stays false until init has finished, so field-change events fired while the view is filled
	 * are ignored.
	 */
	private boolean viewInitialized;

	public PurchaseDetailFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			PurchaseDetailFormView view, PurchaseDetail purchaseDetail) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.purchaseDetail = purchaseDetail;
		this.insertOperation = purchaseDetail.isNewEntry();
		// initObjects must come first because setCalculatedValues reads sArtikli and
		// getArticleFilterData reads purchaseOrder.
		initObjects();
		init();
		viewInitialized = true;
	}

	private void initObjects() {
		initDocumentFromTraffic();
		initArticleFromTraffic();
	}

	private void initDocumentFromTraffic() {
		purchaseOrder = getEjbProxy().getUtils().findEntity(PurchaseOrder.class, purchaseDetail.getPurchaseOrderId());
		// The fallback keeps purchaseOrder non-null, so getSupplierId in the article filter has an
		// object to call on.
		if (Objects.isNull(purchaseOrder)) {
			purchaseOrder = new PurchaseOrder();
		}
	}
	
	private void initArticleFromTraffic() {
		sArtikli = getEjbProxy().getUtils().findEntity(SArtikli.class, purchaseDetail.getItemId());
		if (Objects.isNull(sArtikli)) {
			sArtikli = new SArtikli();
		}
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are written into purchaseDetail before view.init binds it, so the fields open
		// showing them.
		setDefaultValues();
		view.init(purchaseDetail, getDataSourceMap());
		setCalculatedValues();
		setFieldCaptions();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		
		// A new entry that already carries an item id is filled from the article view right away,
		// in the same way as a picked article.
		if (insertOperation && Objects.nonNull(purchaseDetail.getItemId())) {
			VSArtikli artikel = getEjbProxy().getUtils().findEntity(VSArtikli.class, purchaseDetail.getItemId());
			setPurchaseDetailValuesFromArtikel(artikel);
		}
	}

	private String getViewCaption() {
		return getProxy().getTranslation("PURCHASE_ORDER_NS") + " - " + getProxy().getTranslation("MATERIAL_NS");
	}
	
	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		
		// Runs only for new entries; edits keep their stored values.
		getEjbProxy().getPurchaseOrder().setDefaultPurchaseDetailValues(getMarinaProxy(), purchaseDetail);
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		
		// VAT choices are the SDavek entries whose akt equals the Slovene YES value, ordered by
		// stopnja; units are all SEnote entries ordered by naziv.
		dataSourceMap.put("vatId", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(SDavek.class, "akt", YesNoKey.YES.sloVal(), false, "stopnja", false), SDavek.class));
		dataSourceMap.put("itemUnit", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllEntries(SEnote.class, "naziv"), SEnote.class));
		
		return dataSourceMap;
	}
	
	private void setCalculatedValues() {
		// Item names come from the loaded article, not from purchaseDetail.
		view.setTextFieldStringValueById("itemName", sArtikli.getNaziv());
		view.setTextFieldStringValueById("itemName1", sArtikli.getNaziv1());
	}

	private void setFieldCaptions() {
	}

	private void setRequiredFields() {
		view.setFieldInputRequiredById("itemName");
		view.setFieldInputRequiredById("itemName1");
		view.setFieldInputRequiredById("quantity");
		view.setFieldInputRequiredById("netoPrice");
		view.setFieldInputRequiredById("vatId");
		// vatRate is required but disabled below, because code fills it from the chosen VAT entry
		// or article.
		view.setFieldInputRequiredById("vatRate");
	}

	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("itemName", true);
		view.setFieldEnabledById("itemName1", true);
		view.setFieldEnabledById("itemUnit", true);
		view.setFieldEnabledById("netoPrice", true);
		// Only users with EDIT_MATERIAL_TAX may change the VAT entry; the rate and both totals are
		// never editable by hand.
		view.setFieldEnabledById("vatId", getProxy().doesUserHaveRight(RightsPravica.EDIT_MATERIAL_TAX));
		view.setFieldEnabledById("vatRate", false);
		view.setFieldEnabledById("netoValue", false);
		view.setFieldEnabledById("brutoValue", false);
		view.setFieldEnabledById("itemComment", true);
	}

	private void setFieldsVisibility() {
	}

	public PurchaseDetailFormView getView() {
		return view;
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		
		// Matches on the trimmed property ID; changes to any other field are ignored.
		if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "itemName")) {
			doActionOArtikelNazivFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "vatId")) {
			doActionOnDavekFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "netoPrice")) {
			doActionOnCenaFieldValueChange();
		} else if (StringUtils.areTrimmedStrEql(event.getPropertyID(), "quantity")) {
			doActionOnKolicinaFieldValueChange();
		}
	}
	
	private void doActionOArtikelNazivFieldValueChange() {
		queryArticlesAndSetFirstIfOnlyOneResultFoundOrShowArticleSearchView();
	}
	
	private void queryArticlesAndSetFirstIfOnlyOneResultFoundOrShowArticleSearchView() {
		List<VSArtikli> articles = getArticlesByFilterData();
		// The query returns at most two rows, which is enough to tell one match from several.
		// Exactly one match fills the line directly; zero or two opens the search view with the
		// same filter.
		if (Utils.isNotNullOrEmpty(articles) && articles.size() == 1) {
			setPurchaseDetailValuesFromArtikel(articles.get(0));
		} else {
			showWarehouseArticleManagerView();
		}
	}
	
	private List<VSArtikli> getArticlesByFilterData() {
		return getEjbProxy().getWarehouseArticle()
				.getSArtikliFilterResultList(getMarinaProxy(), 0, 2, getArticleFilterData(), null);
	}
	
	private void doActionOnDavekFieldValueChange() {
		// Reads the id already written to purchaseDetail and copies the VAT entry's stopnja as the
		// rate. If no entry is found, the rate and totals stay unchanged.
		SDavek davek = getEjbProxy().getUtils().findEntity(SDavek.class, purchaseDetail.getVatId());
		if (Objects.nonNull(davek)) {
			setDavStopnjaValue(davek.getStopnja());
			refreshBrutoAndNetoZnesek();
		}
	}

	private void doActionOnCenaFieldValueChange() {
		refreshBrutoAndNetoZnesek();
	}
	
	private void doActionOnKolicinaFieldValueChange() {
		refreshBrutoAndNetoZnesek();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		view.showQuestion(PURCHASE_DETAIL_DELETE_ID, getProxy().getTranslation("DO_YOU_REALLY_WANT_TO_DELETE"));
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Acts only on a Yes answer to this presenter's own delete question.
		if (StringUtils.areTrimmedStrEql(event.getSenderID(), PURCHASE_DETAIL_DELETE_ID) &&
				event.getDialogButtonType().isYes()) {
			doActionOnWarehouseTrafficDeleteConfirmation();
		}
	}
	
	private void doActionOnWarehouseTrafficDeleteConfirmation() {
		// Deletes by id, then notifies, closes, and posts the success event so other views can
		// refresh.
		getEjbProxy().getPurchaseOrder().deletePurchaseDetail(getMarinaProxy(), purchaseDetail.getPurchaseDetailId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new PurchaseOrderEvents.PurchaseDetailDeleteFromDBSuccessEvent().setEntity(purchaseDetail));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		tryToCheckAndInsertOrUpdatePurchaseDetail();
	}

	private void tryToCheckAndInsertOrUpdatePurchaseDetail() {
		try {
			checkAndInsertOrUpdatePurchaseDetail();
		} catch (CheckException e) {
			// CheckException from validation shows a warning; IrmException from the save shows an
			// error. In both cases the form stays open for correction.
			view.showWarning(e.getMessage());
		}
	}

	private void checkAndInsertOrUpdatePurchaseDetail() throws CheckException {
		// For inserts, the line goes to the service without an id.
		resetIdIfNeeded();
		try {
			getEjbProxy().getPurchaseOrder()
					.checkAndInsertOrUpdatePurchaseDetail(getProxy().getMarinaProxy(), purchaseDetail);
			// After the line is saved, the service is asked to update the value of the owning
			// order, identified by the line's order id.
			getEjbProxy().getPurchaseOrder().updatePurchaseOrderValue(getMarinaProxy(), purchaseDetail.getPurchaseOrderId());
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new PurchaseOrderEvents.PurchaseDetailWriteToDBSuccessEvent().setEntity(purchaseDetail));
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

	private void resetIdIfNeeded() {
		if (insertOperation) {
			purchaseDetail.setPurchaseDetailId(null);
		}
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.ShowWarehouseArticleSearchViewEvent event) {
		showWarehouseArticleManagerView();
	}
	
	public void showWarehouseArticleManagerView() {
		view.showWarehouseArticleManagerView(getArticleFilterData());
	}

	private VSArtikli getArticleFilterData() {
		// The filter carries the current item id and name, keeps only articles that have YES for
		// stocks and for in use, and limits them to the order's supplier. returnSelection is set
		// to true.
		VSArtikli articleFilterData = new VSArtikli();
		articleFilterData.setIdArtikel(purchaseDetail.getItemId());
		articleFilterData.setNaziv(purchaseDetail.getItemName());
		articleFilterData.setStocks(YesNoKey.YES.engVal());
		articleFilterData.setVUporabi(YesNoKey.YES.engVal());
		articleFilterData.setReturnSelection(true);
		articleFilterData.setDobavitelj(purchaseOrder.getSupplierId());
		return articleFilterData;
	}

	@Subscribe
	public void handleEvent(WarehouseEvents.WarehouseArticleSelectionSuccessEvent event) {
		doActionOnArtikelSelect(event.getEntity());
	}
	
	private void doActionOnArtikelSelect(VSArtikli artikel) {
		setPurchaseDetailValuesFromArtikel(artikel);
	}
	
	private void setPurchaseDetailValuesFromArtikel(VSArtikli artikel) {
		// Applying an article resets quantity to 1 and takes the net price from getCenaSkl and the
		// VAT id and rate from the article. Anything entered before is overwritten, then the
		// totals are recomputed.
		purchaseDetail.setItemId(artikel.getIdArtikel());
		view.setTextFieldStringValueById("itemName", artikel.getNaziv());
		view.setTextFieldStringValueById("itemName1", artikel.getNaziv1());
		view.setComboBoxStringValueById("itemUnit", artikel.getIdEnota());
		
		setKolicinaValue(BigDecimal.ONE);
		setCenaValue(artikel.getCenaSkl());
		
		view.setComboBoxLongValueById("vatId", artikel.getIdDavek());
		setDavStopnjaValue(artikel.getDavStopnja());
		refreshBrutoAndNetoZnesek();
	}
	
	private void setKolicinaValue(BigDecimal kolicina) {
		// Each setter writes the same value to the view field and to purchaseDetail so that both
		// stay in step.
		view.setTextFieldBigDecimalValueById("quantity", kolicina);
		purchaseDetail.setQuantity(kolicina);
	}
	
	private void setCenaValue(BigDecimal cena) {
		view.setTextFieldBigDecimalValueById("netoPrice", cena);
		purchaseDetail.setNetoPrice(cena);
	}
	
	private void setDavStopnjaValue(BigDecimal davStopnja) {
		view.setTextFieldBigDecimalValueById("vatRate", davStopnja);
		purchaseDetail.setVatRate(davStopnja);
	}
	
	private void setZnesekExclGstValue(BigDecimal value) {
		view.setTextFieldBigDecimalValueById("netoValue", value);
		purchaseDetail.setNetoValue(value);
	}
	
	private void refreshBrutoAndNetoZnesek() {
		// Net value is quantity times net price, for example 3 × 10.00 = 30.00. It must be set
		// before refreshZnesek, which reads it back from purchaseDetail.
		setZnesekExclGstValue(NumberUtils.multiply(purchaseDetail.getQuantity(), purchaseDetail.getNetoPrice()));
		refreshZnesek();
	}
	
	private void refreshZnesek() {
		// Gross comes from the stored net value and VAT rate through CommonUtils, so a stale rate
		// gives a stale gross.
		BigDecimal znesekRounded = CommonUtils.getGrossPriceFromNetPrice(purchaseDetail.getNetoValue(), purchaseDetail.getVatRate());
		setZnesekValue(znesekRounded);
	}
	
	private void setZnesekValue(BigDecimal znesek) {
		view.setTextFieldBigDecimalValueById("brutoValue", znesek);
		purchaseDetail.setBrutoValue(znesek);
	}
	
	@Subscribe
	public void handleEvent(WindowFocusedEvent event) {
		// Applies only to a new line whose item is already set. Selecting the text lets typing
		// replace the default quantity of 1.
		if (insertOperation && Objects.nonNull(purchaseDetail.getItemId())) {
			view.focusQuantityField();
			view.selectAllTextInQuantityField();
		}
	}
	
}
