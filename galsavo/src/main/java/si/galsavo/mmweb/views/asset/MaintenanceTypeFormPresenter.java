/*
 * Drives the dialog that creates or edits one maintenance type. The constructor records whether
 * the entity is new. Then init sets the caption, fills defaults, hands the entity and the choice
 * lists for the type and time unit fields to the view, and marks the required fields. That order
 * matters because the view builds the form the required markers look fields up in during its init.
 * Cancel closes the view. Confirm checks and saves through the maintenance service; on success it
 * notifies, closes and posts a write-success event carrying the entity on the global bus. A
 * CheckException leaves the dialog open and shows its message as a warning.
 */
package si.galsavo.mmweb.views.asset;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MaintenanceTask;
import si.galsavo.mm.entities.MaintenanceType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.MaintenanceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class MaintenanceTypeFormPresenter extends BasePresenter {

	private MaintenanceTypeFormView view;
	private MaintenanceType maintenanceType;
	/**
	 * Fixed at construction from isNewEntry; it chooses the caption, whether defaults apply and
	 * whether the id is cleared before saving.
	 */
	private boolean insertOperation;
	
	public MaintenanceTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			MaintenanceTypeFormView view, MaintenanceType maintenanceType) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.maintenanceType = maintenanceType;
		this.insertOperation = maintenanceType.isNewEntry();
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Runs before view.init, so the default is already on the entity when the view builds its
		// form from it.
		setDefaultValues();
		view.init(maintenanceType, getDataSourceMap());
		setRequiredFields();
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("MAINTENANCE_TYPE_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		// Existing entries keep their values untouched.
		if(!insertOperation) { 
			return; 
		}
		
		// Only a blank active flag is replaced with the English yes value; a value already on a
		// new entity is kept.
		if(StringUtils.isBlank(maintenanceType.getActive())) {
			maintenanceType.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Keyed by "type" and "timeUnit", the same property ids the view creates those fields
		// with.
		dataSourceMap.put("type", new ListDataSource<>(MaintenanceType.MainType.getAvailableTypes(getMarinaProxy()), NameValueData.class));
		dataSourceMap.put("timeUnit", new ListDataSource<>(MaintenanceTask.TimeUnit.getAvailableTypes(), NameValueData.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setTypeFieldInputRequired();
		view.setDescriptionFieldInputRequired();
		view.setTimeUnitFieldInputRequired();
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
			tryToCheckAndInsertOrUpdateMaintenanceType();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateMaintenanceType() throws CheckException {
		if(insertOperation) {
			// A new entry is saved with a null id, whatever id it may carry.
			maintenanceType.setIdMaintenanceType(null);
		}
		getEjbProxy().getMaintenance().checkAndInsertOrUpdateMaintenanceType(getMarinaProxy(), maintenanceType);
		// The notification, the close and the success event follow only when the check-and-save
		// call returns without throwing.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new MaintenanceEvents.MaintenanceTypeWriteToDBSuccessEvent().setEntity(maintenanceType));
	}
}
