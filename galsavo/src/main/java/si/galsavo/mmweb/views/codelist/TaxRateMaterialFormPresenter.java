/*
 * Drives the dialog that inserts or edits one SArtikliDavek. The constructor picks insert or edit
 * from whether the entity has an id. init then sets the caption, builds the view with all active
 * SDavek records as the idDavek choices, and marks the tax and stopnja fields required. When the
 * idDavek field changes, the matching SDavek from that list fills the stopnja and vrsta fields.
 * Confirm saves through insertOrUpdateSifranti; a CheckException shows a warning and keeps the
 * window open.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.SArtikliDavek;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.TaxEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class TaxRateMaterialFormPresenter extends BasePresenter {

	private TaxRateMaterialFormView view;
	private SArtikliDavek sDavek;
	private boolean insertOperation;
	
	/**
	 * Filled once in getDataSourceMap and reused by the field-change handler, so lookups see the
	 * tax list as it was when the dialog opened.
	 */
	private List<SDavek> taxesList;

	public TaxRateMaterialFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, TaxRateMaterialFormView view, SArtikliDavek sDavek) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sDavek = sDavek;
		this.insertOperation = Objects.isNull(this.sDavek.getIdArtikelDavek());
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(sDavek, getDataSourceMap());
		setRequiredFields();
	}
	
	private String getViewCaption() {
		// Uses the same caption scheme as the tax-rate form: TAX_RATE, " - ", then INSERT_V or
		// EDIT_V.
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("TAX_RATE"))).append(" - ").toString();
		if(insertOperation) {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("INSERT_V")).toString();
		} else {
			caption = new StringBuilder(caption).append(getProxy().getTranslation("EDIT_V")).toString();
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Queried before the view is built; the same list serves both as the choice options and as
		// the lookup source for field changes.
		taxesList = getEjbProxy().getTax().getAllActiveTaxes();
		dataSourceMap.put("idDavek", new ListDataSource<>(taxesList, SDavek.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setDavekFieldInputRequired();
		view.setStopnjaFieldInputRequired();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Only changes to the idDavek field trigger the copy; other field events are ignored.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idDavek")) {
			doActionOnDavekFieldValueChange();
		}
	}
	
	private void doActionOnDavekFieldValueChange() {
		if(Objects.nonNull(sDavek.getIdDavek())) {
			// Matches by id against the loaded list; an id not found leaves the stopnja and vrsta
			// fields unchanged.
			SDavek davek = taxesList.stream().filter(d -> d.getIdDavek().equals(sDavek.getIdDavek())).findFirst().orElse(null);
			if(Objects.nonNull(davek)) {
				// A tax whose type reports isAmount() true puts its quantityAmount into the
				// stopnja field; any other type puts in its stopnja.
				if(davek.getTaxType().isAmount()) {
					view.setStopnjaFieldValue(davek.getQuantityAmount());
				} else {
					view.setStopnjaFieldValue(davek.getStopnja());
				}
				// vrsta is copied whichever branch ran.
				view.setTypeFieldValue(davek.getVrsta());
			}
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			tryToCheckAndInsertOrUpdateSArtikliDavek();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateSArtikliDavek() throws CheckException {
		if(insertOperation) {
			// Clears the id again so an insert always goes out without an id, matching the null-id
			// test that set insertOperation.
			sDavek.setIdArtikelDavek(null);
		}
		// The insertOperation flag is passed on, so the service is told explicitly whether to
		// insert or update.
		getEjbProxy().getSifranti().insertOrUpdateSifranti(getMarinaProxy(), sDavek, insertOperation);
		// Reached only if the save did not throw; otherwise the warning is shown and nothing is
		// notified, closed or posted.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new TaxEvents.TaxRateMaterialWriteToDBSuccessEvent().setEntity(sDavek));
	}
}
