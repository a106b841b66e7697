/*
 * Drives the dialog that creates or edits one MNnstomarDavek record. The constructor decides
 * insert versus edit from whether the entity already has an id. It then sets the caption, loads
 * active SDavek entries as choices for the idDavek field, builds the form and marks its two fields
 * required. Events on the presenter bus drive the rest: choosing an idDavek copies that entry's
 * stopnja into the form, and cancel closes the dialog. Confirm saves through the Sifranti service,
 * then posts a success event carrying the entity on the global bus.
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
import si.galsavo.mm.entities.MNnstomarDavek;
import si.galsavo.mm.entities.SDavek;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.TaxEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class TaxRateServiceFormPresenter extends BasePresenter {
	
	private TaxRateServiceFormView view;
	/**
	 * Entity bound to the form; the change handler and the save read values from this object, not
	 * from the view, so they depend on the form having written field edits into it.
	 */
	private MNnstomarDavek sDavek;
	
	/**
	 * True when the entity arrived without an id; fixed at construction, it picks the caption
	 * suffix and is passed to the save call as the insert flag.
	 */
	private boolean insertOperation;
	
	/**
	 * Active SDavek entries loaded once by getDataSourceMap; the same list feeds the idDavek
	 * choices and the stopnja lookup, and it is filled during construction, before any
	 * field-change event can arrive.
	 */
	private List<SDavek> taxesList;

	public TaxRateServiceFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, TaxRateServiceFormView view,
			MNnstomarDavek sDavek) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sDavek = sDavek;
		insertOperation = Objects.isNull(sDavek.getIdNnstomarDavek());
		
		init();
	}

	/**
	 * Order matters: getDataSourceMap fills taxesList before view.init receives the map, and
	 * view.init builds the bound fields that setRequiredFields then marks.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(sDavek, getDataSourceMap());
		setRequiredFields();
	}
	
	private String getViewCaption() {
		// Example: for a new record the caption is the TAX_RATE translation, then " - ", then the
		// INSERT_V translation; existing records get EDIT_V instead.
		String caption = getProxy().getTranslation("TAX_RATE") + " - ";
		if(insertOperation){
			caption += getProxy().getTranslation("INSERT_V");
		}else{
			caption += getProxy().getTranslation("EDIT_V");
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
		taxesList = getEjbProxy().getTax().getAllActiveTaxes();
		// The key must match the property id the view asks its field creator for, so that field is
		// offered the entries of taxesList.
		dataSourceMap.put("idDavek", new ListDataSource<>(taxesList, SDavek.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setDavekFieldInputRequired();
		view.setStopnjaFieldInputRequired();
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Only changes to idDavek trigger work; every other field change is ignored.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "idDavek")){
			doActionOnDavekFieldValueChange();
		}		
	}
	
	private void doActionOnDavekFieldValueChange() {
		if (Objects.nonNull(sDavek.getIdDavek())) {		
			// Looks up the chosen id in the cached list; if no entry matches, the stopnja field is
			// left as it is.
			SDavek davek = taxesList.stream().filter(d -> d.getIdDavek().equals(sDavek.getIdDavek())).findFirst().orElse(null);
			if(Objects.nonNull(davek)) {
				view.setStopnjaFieldValue(davek.getStopnja());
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
		// A CheckException from the save shows as a warning and leaves the dialog open; the save,
		// notification, close and event calls that follow it are skipped.
		try {
			tryToCheckAndInsertOrUpdateMNnstomarDavek();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} 
	}
	
	private void tryToCheckAndInsertOrUpdateMNnstomarDavek() throws CheckException {
		if(insertOperation) {
			sDavek.setIdNnstomarDavek(null);
		}
		// The notification, close and success event run only if this save returns without
		// throwing.
		getEjbProxy().getSifranti().insertOrUpdateSifranti(getMarinaProxy(), sDavek, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new TaxEvents.TaxRateServiceWriteToDBSuccessEvent().setEntity(sDavek));
	}
}
