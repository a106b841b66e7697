/*
 * Presents the insert or edit window for an Nnstofilter service filter; the mode is fixed at
 * construction from isNewEntry. Setup runs in a set order: caption, then defaults, then view init,
 * then marking opis as required, because the view's form exists only after init. On confirm the
 * backend checks and saves the filter. Success shows a notification, closes the window and posts a
 * write-success event on the global bus, while a CheckException shows a warning and keeps the
 * window open.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class ServiceFilterFormPresenter extends BasePresenter {
	
	private ServiceFilterFormView view;
	private Nnstofilter serviceFilter;
	private boolean insertOperation;
	
	public ServiceFilterFormPresenter(EventBus globalEventBus,
			EventBus presenterEventBus, ProxyData proxy,
			ServiceFilterFormView view, Nnstofilter serviceFilter) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.serviceFilter = serviceFilter;
		// Captured once, so later changes to the entity do not switch between insert and edit.
		this.insertOperation = serviceFilter.isNewEntry();
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are written into the bean before view.init binds it to the form.
		setDefaultValues();
		view.init(serviceFilter, null);
		// Must follow view.init, because setOpisFieldInputRequired looks up the opis field in the
		// form that init creates.
		setRequiredFields();
	}
	
	private String getViewCaption() {
		// Example: for an existing filter the caption is the SERVICE_FILTER_NS translation, then "
		// - ", then the EDIT_V translation.
		String caption = getProxy().getTranslation("SERVICE_FILTER_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		// Existing filters keep their stored active flag, even when it is blank.
		if(!insertOperation) {
			return;
		}
		// Only a blank value is replaced, so an active value already set on a new filter is kept.
		if(StringUtils.isBlank(serviceFilter.getActive())) {
			serviceFilter.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void setRequiredFields() {
		view.setOpisFieldInputRequired();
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
			tryToCheckAndInsertOrUpdateServiceFilter();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateServiceFilter() throws CheckException {
		if(insertOperation) {
			// A new filter is sent with a null id, so no id left on the bean reaches the backend.
			serviceFilter.setId(null);
		}
		getEjbProxy().getServiceCode().checkAndInsertOrUpdateServiceFilter(getMarinaProxy(), serviceFilter);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted after the window has closed, and only when no CheckException was thrown.
		getGlobalEventBus().post(new ServiceEvents.ServiceFilterWriteToDBSuccessEvent().setEntity(serviceFilter));

	}
}
