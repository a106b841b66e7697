/*
 * Drives the insert or edit window for an Nknjizba record type. The constructor flags the entity
 * as new when it has no id, then init fills in derived values, builds the view, and marks
 * saldkont, slo and interniOpis as required. saldkont stays editable only for new entries. On
 * confirm it refreshes saldkont from storage, lets the knjizba service check and save the entity,
 * then notifies, closes and posts a success event on the global bus. Cancel only closes the
 * window.
 */
package si.galsavo.mmweb.views.bookkeeping;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nknjizba;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.RecordTypeEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class RecordTypeFormPresenter extends BasePresenter {
	
	private RecordTypeFormView view;
	private Nknjizba nknjizba;
	private boolean viewInitalized;
	
	public RecordTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			RecordTypeFormView view, Nknjizba nknjizba) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nknjizba = nknjizba;
		// The flag comes from the id as it was passed in, before setCalculatedValues can fill an
		// id in from saldkont. The caption and saldkont enablement both read this flag.
		this.nknjizba.setNewEntry(Objects.isNull(nknjizba.getNknjizba()));
		init();
		// Set only after init returns, so field value-change events raised while the view builds
		// its fields reach the handler's early-return guard.
		viewInitalized = true;
	}
	
	/**
	 * Produces, for example, the RECORD_TYPE translation followed by " - " and the EDIT_V
	 * translation when editing an existing entry.
	 */
	private String getViewCaption() {
		String caption = getProxy().getTranslation("RECORD_TYPE") + " - ";
		if(nknjizba.isNewEntry()) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		setCalculatedValues();
		
		// The view is built after the derived values are set, so the form binds to the entity with
		// its looked-up id. The required and enabled calls come afterwards because they address
		// fields that view.init creates.
		view.init(nknjizba, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}
	
	private void setDefaultValues() {
		if(nknjizba.isNewEntry()) {
			//no default values, currently
		}
	}
	
	private void setCalculatedValues() {
		if(StringUtils.isNotBlank(nknjizba.getSaldkont())) {
			// When saldkont is filled in, the id is replaced by whatever the knjizba service finds
			// for that saldkont.
			nknjizba.setNknjizba(getEjbProxy().getKnjizba().getNknjizbaIdBySaldkont(nknjizba.getSaldkont()));
		}
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		//no listDataSources currently
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setFieldInputRequredById("saldkont");
		view.setFieldInputRequredById("slo");
		view.setFieldInputRequredById("interniOpis");
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("saldkont", nknjizba.isNewEntry());
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitalized) {
			return;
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
		tryToCheckAndInsertOrUpdateNknjizba();
	}

	/**
	 * Only CheckException is caught: its message is shown as a warning and the window stays open
	 * for correction. Any other exception propagates.
	 */
	private void tryToCheckAndInsertOrUpdateNknjizba() {
		try {
			checkAndInsertOrUpdateNknjizba();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void checkAndInsertOrUpdateNknjizba() throws CheckException {
		setCalculatedValuesBeforeInsertOrUpdate();
		// The notification, the close and the success event run only if this call returns without
		// throwing.
		getEjbProxy().getKnjizba().checkAndInsertOrUpdateNknjizba(getProxy().getMarinaProxy(), nknjizba);
		
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted on the global bus; RecordTypeManagerPresenter handles this event by re-running
		// its search.
		getGlobalEventBus().post(new RecordTypeEvents.RecordTypeWriteToDBSuccessEvent().setEntity(nknjizba));
	}

	private void setCalculatedValuesBeforeInsertOrUpdate() {
		// Before saving, saldkont is reset from the stored entity with this key; if nothing is
		// stored under the key (a new entry), the typed saldkont is kept.
		Nknjizba recordType = getEjbProxy().getUtils().findEntity(Nknjizba.class, nknjizba.getNknjizba());
		nknjizba.setSaldkont(Objects.nonNull(recordType) ? recordType.getSaldkont() : nknjizba.getSaldkont());
	}
}
