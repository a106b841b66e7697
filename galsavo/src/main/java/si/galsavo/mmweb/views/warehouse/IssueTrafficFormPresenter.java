/*
 * Drives a material-issue form that edits one warehouse traffic entry (SPromet). The constructor
 * first loads the entry's document, that document's work order and the entry's article, then fills
 * and configures the view. After that, event-bus handlers react to field edits, article selection,
 * confirm, delete and window focus. Every amount or field change writes the value to both the view
 * and the entity, so what is shown is what gets saved. Save and delete go through the warehouse
 * traffic service, then close the view and post a success event on the global bus.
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
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.entities.SDokument;
import si.galsavo.mm.entities.SPromet;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.WindowFocusedEvent;

public class IssueTrafficFormPresenter extends BasePresenter {
	
	/**
	 * Sender id given to the delete question; the DialogButtonClickedEvent handler compares
	 * against it so that answers from other dialogs are ignored.
	 */
	private static final String WAREHOUSE_TRAFFIC_DELETE_ID = "WAREHOUSE_TRAFFIC_DELETE_ID";
	
	private IssueTrafficFormView view;
	private MDeNa workOrder;
	private SDokument sDokument;
	private SArtikli sArtikli;
	private SPromet sPromet;
	/**
	 * Taken from entity.isNewEntry() once at construction; it decides whether defaults are
	 * applied, whether the delete button shows, whether the id is cleared on save and whether
	 * focus jumps to quantity.
	 */
	private boolean insertOperation;
	/**
	 * Set only after init has finished, so value-change events fired while the view is being
	 * filled do not start article lookups or recalculation.
	 */
	private boolean viewInitialized;
	
	public IssueTrafficFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			IssueTrafficFormView view, SPromet entity) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sPromet = entity;
		this.insertOperation = entity.isNewEntry();
		// Related entities must be loaded before init, because enabling fields reads sDokument and
		// workOrder.
		initObjects();
		init();
		viewInitialized = true;
	}

	/**
	 * Order matters: the work order is looked up by the document's delNalog, so the document must
	 * exist first. Each lookup falls back to an empty entity, so later calls never meet a null.
	 */
	private void initObjects() {
		initDocumentFromTraffic();
		initWorkOrderFromDocument();
		initArticleFromTraffic();
	}

	private void initDocumentFromTraffic() {
		sDokument = getEjbProxy().getUtils().findEntity(SDokument.class, sPromet.getIdDokument());
		if(Objects.isNull(sDokument)) {
			sDokument = new SDokument();
		}
	}
	
	private void initWorkOrderFromDocument() {
		workOrder = getEjbProxy().getUtils().findEntity(MDeNa.class, sDokument.getDelNalog());
		if(Objects.isNull(workOrder)) {
			workOrder = new MDeNa();
		}
	}
	
	private void initArticleFromTraffic() {
		sArtikli = getEjbProxy().getUtils().findEntity(SArtikli.class, sPromet.getIdArtikel());
		if(Objects.isNull(sArtikli)) {
			sArtikli = new SArtikli();
		}
	}

	private void init() {
		view.setViewCaption(getViewCaption()); 
		setDefaultValues();
		// Defaults are applied to the entity before the view receives it, and calculated values,
		// captions and field states are set only afterwards.
		view.init(sPromet, getDataSourceMap());
		setCalculatedValues();
		setFieldCaptions();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private String getViewCaption() {
		return getProxy().getTranslation("MATERIAL_ISSUE");
	}

	private void setDefaultValues() {
		if(!insertOperation) {		// defaults apply only to new entries
			return;
		}
		getEjbProxy().getWarehouseTraffic().setDefaultSPrometValues(getMarinaProxy(), sPromet);
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Tax combo offers only active SDavek rows (akt equal to the yes key), ordered by stopnja.
		dataSourceMap.put("idDavek", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntriesOrdered(SDavek.class, "akt", YesNoKey.YES.sloVal(),
						false, "stopnja", false), SDavek.class));
		return dataSourceMap;
	}

	private void setCalculatedValues() {
		view.setTextFieldStringValueById("artikelNaziv", sArtikli.getNaziv());
		// Net total shown on open is derived from the entity's stored gross amount, not entered by
		// the user.
		setZnesekExclGstValue(sPromet.calculateNetoZnesekFromBruto());
	}
	
	private void setFieldCaptions() {
		view.setFieldCaptionById("marza", getProxy().getTranslation("MARGIN_NS"));
		view.setFieldCaptionById("cena", getProxy().getTranslation("PRICE_EXCL_GST"));
		view.setFieldCaptionById("znesekExclGst", getProxy().getTranslation("TOTAL_PRICE_EXCL_GST"));
		view.setFieldCaptionById("znesek", getProxy().getTranslation("TOTAL_PRICE_INCL_GST"));
	}
	
	private void setRequiredFields() {
		view.setFieldInputRequiredById("artikelNaziv");
		view.setFieldInputRequiredById("naziv");
		view.setFieldInputRequiredById("kolicina");
		view.setFieldInputRequiredById("cena");
		view.setFieldInputRequiredById("idDavek");
		view.setFieldInputRequiredById("davStopnja");
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("artikelNaziv", true);
		view.setFieldEnabledById("kolicina", true);
		view.setFieldEnabledById("idEnota", false);
		// On a transfer document price, margin, tax, discount and comment are locked; tax
		// additionally needs the EDIT_MATERIAL_TAX right.
		view.setFieldEnabledById("cena", !sDokument.isTransfer());
		view.setFieldEnabledById("marza", !sDokument.isTransfer());
		view.setFieldEnabledById("idDavek", !sDokument.isTransfer() && getProxy().doesUserHaveRight(RightsPravica.EDIT_MATERIAL_TAX));
		view.setFieldEnabledById("davStopnja", false);
		view.setFieldEnabledById("rabat", !sDokument.isTransfer());
		view.setFieldEnabledById("znesekExclGst", false);
		view.setFieldEnabledById("znesek", false);
		view.setFieldEnabledById("komentar", !sDokument.isTransfer());
		// Invoice field is also locked once the work order is invoiced or reversed.
		view.setInvoiceFieldEnabled(!sDokument.isTransfer() && !workOrder.isInvoicedWorkOrder() && !workOrder.isReversedWorkOrder());
	}
	
	private void setFieldsVisibility() {
		view.setDeleteButtonVisible(!insertOperation);
	}
	
	public IssueTrafficFormView getView() {
		return view;
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Ignores changes raised by the initial fill; property ids are compared after trimming.
		if(!viewInitialized) {return;}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "artikelNaziv")) {
			doActionOArtikelNazivFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idDavek")) {
			doActionOnDavekFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "cena")) {
			doActionOnCenaFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "kolicina")) {
			doActionOnKolicinaFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "rabat")) {
			doActionOnRabatFieldValueChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "marza")) {
			doActionOnMarzaFieldValueChange();
		}
	}

	private void doActionOArtikelNazivFieldValueChange() {
		queryArticlesAndSetFirstIfOnlyOneResultFoundOrShowArticleSearchView();
	}

	private void queryArticlesAndSetFirstIfOnlyOneResultFoundOrShowArticleSearchView() {
		List<VSArtikli> articles = getArticlesByFilterData();
		// Only exactly one match fills the line directly; no match or several matches open the
		// article search instead.
		if(Utils.isNotNullOrEmpty(articles) && articles.size() == 1) {
			setSPrometValuesFromArtikel(articles.get(0));
		} else {
			showWarehouseArticleManagerView();
		}
	}
	
	private List<VSArtikli> getArticlesByFilterData() {
		// Asks for at most two rows from offset 0, which is enough to tell a single match from
		// several.
		return getEjbProxy().getWarehouseArticle().getSArtikliFilterResultList(getMarinaProxy(), 0, 2, getArticleFilterData(), null);
	}
	
	private void doActionOnDavekFieldValueChange() {
		SDavek davek = getEjbProxy().getUtils().findEntity(SDavek.class, sPromet.getIdDavek());
		// An unknown or cleared tax id leaves the rate and totals as they were.
		if(Objects.nonNull(davek)) {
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
	
	private void doActionOnRabatFieldValueChange() {
		refreshBrutoAndNetoZnesek();
	}
	
	private void doActionOnMarzaFieldValueChange() {
		refreshBrutoAndNetoZnesek();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// Nothing is deleted here; deletion waits for a yes answer to this question.
		view.showQuestion(WAREHOUSE_TRAFFIC_DELETE_ID, getProxy().getTranslation("DO_YOU_REALLY_WANT_TO_DELETE"));
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), WAREHOUSE_TRAFFIC_DELETE_ID) 
				&& event.getDialogButtonType().isYes()) {
			doActionOnWarehouseTrafficDeleteConfirmation();
		}
	}
	
	/**
	 * Deletes by id, then notifies and closes, and only then announces the deleted entity globally
	 * so other views can update.
	 */
	private void doActionOnWarehouseTrafficDeleteConfirmation() {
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
		tryToCheckAndInsertOrUpdateSPromet();
	}

	private void tryToCheckAndInsertOrUpdateSPromet() {
		try {
			checkAndInsertOrUpdateSPromet();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void checkAndInsertOrUpdateSPromet() throws CheckException {
		resetIdIfNeeded();
		getEjbProxy().getWarehouseTraffic().checkAndInsertOrUpdateSPromet(getProxy().getMarinaProxy(), sPromet);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new WarehouseEvents.WarehouseTrafficWriteToDBSuccessEvent().setEntity(sPromet));
	}

	private void resetIdIfNeeded() {
		if(insertOperation) {
			// A new entry reaches the service without an id.
			sPromet.setIdPromet(null);
		}
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.ShowWarehouseArticleSearchViewEvent event) {
		showWarehouseArticleManagerView();
	}
	
	public void showWarehouseArticleManagerView() {
		view.showWarehouseArticleManagerView(getArticleFilterData());
	}
	
	/**
	 * Search filter: name from the text currently in artikelNaziv, limited to articles with stock
	 * and in use, and marked to return the selection.
	 */
	private VSArtikli getArticleFilterData() {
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
	
	/**
	 * Picking an article resets quantity to 1, takes price from the article's retail price
	 * (getCenaMp), copies tax id and rate, loads the article's complex taxes and then recomputes
	 * both totals.
	 */
	private void setSPrometValuesFromArtikel(VSArtikli artikel) {
		sPromet.setIdArtikel(artikel.getIdArtikel());
		view.setTextFieldStringValueById("artikelNaziv", artikel.getNaziv());
		view.setTextFieldStringValueById("naziv", artikel.getNaziv1());
		view.setTextFieldStringValueById("idEnota", artikel.getIdEnota());
		setKolicinaValue(BigDecimal.ONE);
		setCenaValue(artikel.getCenaMp());
		view.setComboBoxLongValueById("idDavek", artikel.getIdDavek());
		setDavStopnjaValue(artikel.getDavStopnja());
		sPromet.setComplexTaxes(getEjbProxy().getWarehouseArticle().getSArtikliComplexTaxList(artikel.getIdArtikel()));
		refreshBrutoAndNetoZnesek();
	}
	
	/**
	 * This and the following setters write the view field and the entity together, keeping the
	 * entity used for calculation and saving equal to what is displayed.
	 */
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
	
	private void setZnesekExclGstValue(BigDecimal value) {
		view.setTextFieldBigDecimalValueById("znesekExclGst", value);
		sPromet.setZnesekExclGst(value);
	}

	/**
	 * Gross must be refreshed first, because net is derived from the gross value just stored on
	 * the entity.
	 */
	private void refreshBrutoAndNetoZnesek() {
		refreshZnesek();
		setZnesekExclGstValue(sPromet.calculateNetoZnesekFromBruto());
	}
	
	private void refreshZnesek() {
		// Gross total is computed and rounded by the warehouse traffic service from the entity's
		// current quantity, price, tax and discount fields.
		BigDecimal znesekRounded = getEjbProxy().getWarehouseTraffic().getZnesekForSPrometRounded(sPromet);
		setZnesekValue(znesekRounded);
	}
	
	private void setZnesekValue(BigDecimal znesek) {
		view.setTextFieldBigDecimalValueById("znesek", znesek);
		sPromet.setZnesek(znesek);
	}
	
	@Subscribe
	public void handleEvent(WindowFocusedEvent event) {
		// For a new entry that already has an article, focus moves to quantity with its text
		// selected so it can be typed over at once.
		if(insertOperation && Objects.nonNull(sPromet.getIdArtikel())) {
			view.focusKolicinaField();
			view.selectAllTextInKolicinaField();
		}
	}
}
