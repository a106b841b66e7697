/*
 * Presents the insert or edit form for a single Teclist record. Insert mode is fixed once, in the
 * constructor, from whether the record's id is null. It also sets the caption, supplies the ntecaj
 * choice list and marks two fields as required. Confirm sends the record to the service's
 * check-and-save call; on success it shows a notice, closes the window and posts an insert or
 * write event carrying the record. A CheckException shows a warning instead and keeps the form
 * open.
 */
package si.galsavo.mmweb.views.currency;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.Teclist;
import si.galsavo.mm.enums.NtecajType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CurrencyEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class CurrencyListFormPresenter extends BasePresenter {
	
	private CurrencyListFormView view;
	
	private Teclist record;
	private boolean insertOperation;
	
	public CurrencyListFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, CurrencyListFormView view, Teclist record) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.record = record;
		// Decided once here; saving the record does not change the mode.
		this.insertOperation = Objects.isNull(record.getIdTecajneListe());
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(record, getDataSourceMap());
		setRequiredFields();
	}

	private String getViewCaption() {
		// String.valueOf turns a null translation into "null" rather than throwing; the caption is
		// the list title, " - ", and then the insert or edit word.
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("CURRENCY_LIST_NP"))).append(" - ").toString();
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key "ntecaj" matches the property id of the field the view builds from this source.
		dataSourceMap.put("ntecaj", new ListDataSource(NtecajType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setDatumFieldInputRequired();
		view.setNtecajFieldInputRequired();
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
			tryToCheckAndInsertOrUpdateTeclist();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdateTeclist() throws CheckException {
		if(insertOperation) {
			// On insert the id is set to null before saving, so the service treats the record as
			// new.
			record.setIdTecajneListe(null);
		}
		getEjbProxy().getTecaj().checkAndInsertOrUpdateTeclist(getMarinaProxy(), record);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		// The window is closed before the event is posted; the event carries the saved record so
		// listeners can select it.
		view.closeView();		
		if(insertOperation) {
			getGlobalEventBus().post(new CurrencyEvents.TeclistInsertToDBSuccessEvent().setEntity(record));
		} else {
			getGlobalEventBus().post(new CurrencyEvents.TeclistWriteToDBSuccessEvent().setEntity(record));
		}
	}
}
