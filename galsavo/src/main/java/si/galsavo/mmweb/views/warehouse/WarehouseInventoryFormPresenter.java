/*
 * Drives the create/edit dialog for an SInventura stock-take record. It decides insert versus edit
 * once, from isNewEntry, fills defaults for new records, configures the form view, and on confirm
 * saves through the warehouse inventory service. A CheckException from the save becomes a warning
 * and leaves the dialog open. Success closes the dialog and posts the entity and the insert flag
 * on the global event bus, which the manager presenter uses to refresh its table and, for inserts,
 * open the traffic view.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.mm.entities.SInventura;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class WarehouseInventoryFormPresenter extends BasePresenter {
	
	private WarehouseInventoryFormView view;
	private SInventura sInventura;
	private boolean insertOperation;

	public WarehouseInventoryFormPresenter(EventBus globalEventBus, EventBus viewEventBus, ProxyData proxy, 
			WarehouseInventoryFormView view, SInventura sInventura) {
		super(globalEventBus, viewEventBus, proxy, view);
		this.view = view;
		this.sInventura = sInventura;
		this.insertOperation = sInventura.isNewEntry();
		init();
	}
	
	/**
	 * Order matters: defaults are written into the bean before view.init hands it to the form. The
	 * required and enabled settings follow view.init because the view's setters look up fields
	 * that exist only after it.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(sInventura, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}
	
	private String getViewCaption() {
		// The caption is the INVENTORY_NS translation, then " - ", then INSERT_V for a new record
		// or EDIT_V for an existing one.
		String caption = new StringBuilder(String.valueOf(getProxy().getTranslation("INVENTORY_NS"))).append(" - ").toString();
		if(insertOperation) {
			caption = new StringBuilder(String.valueOf(caption)).append(getProxy().getTranslation("INSERT_V")).toString();
		} else {
			caption = new StringBuilder(String.valueOf(caption)).append(getProxy().getTranslation("EDIT_V")).toString();
		}
		return caption;
	}
	
	private void setDefaultValues() {
		// Edits keep their stored values; only new records get defaults from the service.
		if(!insertOperation) {
			return;
		}
		getEjbProxy().getWarehouseInventory().setDefaultSInventuraValues(getMarinaProxy(), sInventura);
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The "status" key is the property id the form view uses for its status field; it supplies
		// the allowed inventory statuses as name/value options.
		dataSourceMap.put("status", new ListDataSource(SInventura.InventoryStatus.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setDatumFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// Status is shown but cannot be edited in this dialog.
		view.setStatusFieldEnabled(false);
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
		// Only CheckException is caught; any other exception from the save propagates out of the
		// event handler.
		try {
			tryToCheckAndInsertOrUpdateSInventura();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdateSInventura() throws CheckException {
		if(insertOperation) {
			// New records are submitted with a null id.
			sInventura.setIdInventura(null);
		}
		getEjbProxy().getWarehouseInventory().checkAndInsertInventory(getMarinaProxy(), sInventura);
		// The notification and close come before the global event, so listeners run after the
		// dialog has closed.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new WarehouseEvents.WarehouseInventoryWriteToDBSuccessEvent().setEntity(sInventura).setInsert(insertOperation));
	}
	
}
