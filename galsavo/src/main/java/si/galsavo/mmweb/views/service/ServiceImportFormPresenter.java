/*
 * Runs the service import window. The constructor fills default import types, builds the form and
 * shows the TWeb sub-type field only for TWeb imports. Import type changes toggle that field
 * again. Confirm calls the backend import; on success the window closes and a success event with
 * the batch id goes out on the global bus. Failures show a warning or error and leave the window
 * open so the user can retry.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ServiceImportType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mm.utils.data.ServiceImportData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class ServiceImportFormPresenter extends BasePresenter {
	
	private ServiceImportFormView view;
	
	private ServiceImportData serviceImportData;
	/**
	 * False while init builds the form, so field change events raised during setup are ignored.
	 */
	private boolean viewInitialized;

	public ServiceImportFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			ServiceImportFormView view, ServiceImportData serviceImportData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.serviceImportData = serviceImportData;
		init();
		// Set only after init, once the field setup is done.
		this.viewInitialized = true;
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("IMPORT_SERVICES"));
		
		setDefaultValues();
		
		view.init(serviceImportData, getDataSourceMap());
		setFieldsVisibility();
	}
	
	private void setDefaultValues() {
		// A blank import type (null or whitespace) defaults to TWEB, and a blank TWeb sub-type
		// defaults to CARD.
		if(StringUtils.isBlank(serviceImportData.getImportTypeCode())) {
			serviceImportData.setImportTypeCode(ServiceImportType.Type.TWEB.getCode());
		}
		if(StringUtils.isBlank(serviceImportData.getTwebImportType())) {
			serviceImportData.setTwebImportType(ServiceImportType.TWebImportType.CARD.getCode());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Keys match the form property ids, and import types are listed in order of their
		// description.
		dataSourceMap.put("importTypeCode", new ListDataSource<ServiceImportType>(
				getEjbProxy().getSifranti().getAllEntries(ServiceImportType.class, "description", true),
				ServiceImportType.class));

		dataSourceMap.put("twebImportType", new ListDataSource<NameValueData>(
				ServiceImportType.TWebImportType.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		
		return dataSourceMap;
	}
	
	private void setFieldsVisibility() {
		// Relies on getImportType reflecting the current importTypeCode, so a TWeb type shows the
		// sub-type field and any other type hides it.
		view.setFieldVisibleById("twebImportType", serviceImportData.getImportType().isTWeb());
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(!viewInitialized) {
			return;
		}
		
		// Ids are compared after trimming, and only import type changes cause a refresh.
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "importTypeCode")) {
			doActionOnImportTypeCodeFieldValueChange();
		}
	}
	
	private void doActionOnImportTypeCodeFieldValueChange() {
		setFieldsVisibility();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		tryToImportServices();
	}

	private void tryToImportServices() {
		// A CheckException is shown as a warning and any other IrmException as an error. In both
		// cases the window stays open, because closeView is only reached on success.
		try {
			importServices();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}

	private void importServices() throws IrmException {
		Long idBatch = getEjbProxy().getServiceImport().importServices(getMarinaProxy(), serviceImportData);
		
		// The notice, the close and the event with the new batch id happen only after the backend
		// call returns.
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new ServiceEvents.ImportServicesSuccessEvent(idBatch));
	}
}
