/*
 * Presenter for a form that inserts, edits or deletes one SRdPromet line. The constructor decides
 * between insert and edit by whether idRdPromet is null, then runs init, and only afterwards sets
 * viewInitialized, so field-change events that arrive earlier are ignored. Articles are chosen in
 * a separate search view, whose presenter is kept until a row is clicked. Changes to price,
 * quantity, discount or tax make the warehouse traffic service recompute the rounded gross amount.
 * Save and delete go to the same service and, on success, close the form and post an event to the
 * global bus.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.SArtikli;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.entities.SRdPromet;
import si.galsavo.mm.entities.VSArtikli;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class WarehouseVariousTrafficFormPresenter extends BasePresenter {

	/**
	 * Sender id that links the delete question to its answer in the dialog handler.
	 */
	private static final String WAREHOUSE_VARIOUS_TRAFFIC_DELETE_ID = "WAREHOUSE_VARIOUS_TRAFFIC_DELETE_ID";

	private WarehouseVariousTrafficFormView view;
	
	private SRdPromet sRdPromet;
	/**
	 * Set once at construction from whether the entity has an id.
	 */
	private boolean insertOperation;
	
	private boolean viewInitialized = false;
	
	private WarehouseArticleSearchPresenter warehouseArticleSearchPresenter;
	
	public WarehouseVariousTrafficFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, WarehouseVariousTrafficFormView view, SRdPromet sRdPromet) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sRdPromet = sRdPromet;
		this.insertOperation = sRdPromet.getIdRdPromet() == null;
		this.viewInitialized = false;
		init();
		this.viewInitialized = true;
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults and the article name are put on sRdPromet before view.init receives it.
		setDefaultValues();
		setCalculatedValues();
		view.init(sRdPromet, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
		// Computes bruto once from the initial values.
		refreshPrices();
	}
	
	private String getViewCaption() {
		// For an edit the caption is the MATERIAL_NS translation, then " - ", then the EDIT_V
		// translation.
		String caption = getProxy().getTranslation("MATERIAL_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		// Defaults are applied only to new lines; an edited line keeps its stored values.
		getEjbProxy().getWarehouseTraffic().setDefaultSRdPrometValues(getMarinaProxy(), sRdPromet);
	}
	
	private void setCalculatedValues() {
		if(sRdPromet.getIdArtikel() != null) {
			SArtikli article = getEjbProxy().getUtils().findEntity(SArtikli.class, sRdPromet.getIdArtikel());
			// A missing article leaves the name null instead of failing.
			sRdPromet.setArktikelNaziv(article == null ? null : article.getNaziv());
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The idDavek choice list holds the tax entries whose akt column equals YesNoKey.YES,
		// ordered by stopnja.
		dataSourceMap.put("idDavek", new ListDataSource(getProxy().getEjbProxy().getSifranti().getAllActiveEntriesOrdered(
				SDavek.class, "akt", YesNoKey.YES.sloVal(), false, "stopnja", false), SDavek.class));
		
		return dataSourceMap;
	}

	private void setRequiredFields() {
		view.setArtikelNazivFieldInputRequired();
		view.setNazivFieldInputRequired();
		view.setKolicinaFieldInputRequired();
		view.setCenaFieldInputRequired();
		view.setRabatFieldInputRequired();
		view.setDavStopnjaFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// These fields are filled from the chosen article or calculated, so the user cannot type
		// into them.
		view.setArtikelNazivFieldEnabled(false);
		view.setEnotaFieldEnabled(false);
		view.setDavStopnjaFieldEnabled(false);
		view.setBrutoFieldEnabled(false);
	}

	private void setFieldsVisibility() {
		// A new line has nothing to delete, so delete is shown only when editing.
		view.setDeleteButtonVisible(!insertOperation);
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Ignored until the constructor has finished init.
		if(!viewInitialized) {
			return;
		}
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idDavek")) {
			doActionOnDavekFieldChange();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "cena")) {
			// Price, quantity and discount changes all recompute the gross amount.
			refreshPrices();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "kolicina")) {
			refreshPrices();
		} else if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "rabat")) {
			refreshPrices();
		}
	}

	private void doActionOnDavekFieldChange() {
		// Reads the tax id from sRdPromet, not from the event; if no tax entry is found the rate
		// falls back to zero, and a null rate goes through zeroIfNull.
		SDavek davek = getEjbProxy().getUtils().findEntity(SDavek.class, sRdPromet.getIdDavek());
		setDavStopnjaValue(davek == null ? BigDecimal.ZERO : NumberUtils.zeroIfNull(davek.getStopnja()));
		refreshPrices();
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		view.showQuestion(WAREHOUSE_VARIOUS_TRAFFIC_DELETE_ID, getProxy().getTranslation("DO_YOU_REALLY_WANT_TO_DELETE"));
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Answers to other dialogs, and any answer other than YES, are ignored.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), WAREHOUSE_VARIOUS_TRAFFIC_DELETE_ID)
				&& event.getDialogButtonType() == DialogButtonType.YES) {
			doActionOnWarehouseVariousTrafficDeleteConfirmation();
		}
	}

	private void doActionOnWarehouseVariousTrafficDeleteConfirmation() {
		getEjbProxy().getWarehouseTraffic().deleteSRdPromet(getMarinaProxy(), sRdPromet.getIdRdPromet());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		// The event carries the entity that was just deleted.
		getGlobalEventBus().post(new WarehouseEvents.WarehouseVariousTrafficDeleteFromDBSuccessEvent().setEntity(sRdPromet));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		try {
			if(insertOperation) {
				// For an insert, idPromet is cleared before the service call.
				sRdPromet.setIdPromet(null);
			}
			// Validation failures arrive as CheckException; the warning is shown and the form
			// stays open with its input.
			getEjbProxy().getWarehouseTraffic().checkAndInsertOrUpdateSRdPromet(getProxy().getMarinaProxy(), sRdPromet);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new WarehouseEvents.WarehouseVariousTrafficWriteToDBSuccessEvent().setEntity(sRdPromet));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleEvent(WarehouseEvents.ShowWarehouseArticleSearchViewEvent event) {
		// Keeps the search presenter so that the later row click can close its view.
		warehouseArticleSearchPresenter = view.showWarehouseArticleSearchView(new VSArtikli());
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Clicks without a bean, or on rows of other types, do nothing.
		if(event.getSelectedBean() == null) {
			return;
		}
		if(event.getTargetClass().isAssignableFrom(VSArtikli.class)) {
			doActionOnArikelSelect((VSArtikli) event.getSelectedBean());
		}
	}

	private void doActionOnArikelSelect(VSArtikli artikel) {
		// Requires that the article search was opened through ShowWarehouseArticleSearchViewEvent,
		// which sets warehouseArticleSearchPresenter.
		warehouseArticleSearchPresenter.getWarehouseArticleSearchView().closeView();
		sRdPromet.setIdArtikel(artikel.getIdArtikel());
		view.setArtikelNazivFieldValue(artikel.getNaziv());
		view.setNazivFieldValue(artikel.getNaziv1());
		view.setEnotaFieldValue(artikel.getIdEnota());
		// Picking an article resets the quantity to 1 and the price to the article's cenaMp.
		setKolicinaValue(BigDecimal.ONE);
		setCenaValue(artikel.getCenaMp());
		view.setIdDavekFieldValue(artikel.getIdDavek());
		setDavStopnjaValue(artikel.getDavStopnja());
		refreshPrices();
	}
	
	/**
	 * These setters write the value to both the field and sRdPromet, so the entity is up to date
	 * before refreshPrices reads it.
	 */
	private void setKolicinaValue(BigDecimal kolicina) {
		view.setKolicinaFieldValue(kolicina);
		sRdPromet.setKolicina(kolicina);
	}

	private void setCenaValue(BigDecimal cena) {
		view.setCenaFieldValue(cena);
		sRdPromet.setCena(cena);
	}

	private void setDavStopnjaValue(BigDecimal davStopnja) {
		view.setDavStopnjaFieldValue(davStopnja);
		sRdPromet.setDavStopnja(davStopnja);
	}

	private void setBrutoValue(BigDecimal bruto) {
		view.setBrutoFieldValue(bruto);
		sRdPromet.setBruto(bruto);
	}

	private void refreshPrices() {
		// znesek is set to the unit price before the service computes the rounded gross amount
		// from sRdPromet.
		sRdPromet.setZnesek(sRdPromet.getCena());
		BigDecimal bruto = getEjbProxy().getWarehouseTraffic().getBrutoAmountForSRdPrometRounded(sRdPromet);
		setBrutoValue(bruto);
	}
}
