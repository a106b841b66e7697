/*
 * Drives the insert and edit form for one service template discount. The constructor fixes once
 * whether the entity is new, then sets the caption, hands the entity and its choice lists to the
 * view, and marks the required field. The view's buttons post cancel and confirm clicks on the
 * presenter bus. Confirm sends the entity to the service template backend for checking and saving.
 * On success the presenter shows a notice, closes the form and posts the saved entity on the
 * global bus. If the backend throws a CheckException, the form stays open and shows a warning.
 */
package si.galsavo.mmweb.views.service.template;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.entities.ServiceTemplateBuild;
import si.galsavo.mm.entities.ServiceTemplateDiscount;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class ServiceTemplateDiscountFormPresenter
		extends BasePresenter {

	private ServiceTemplateDiscountFormView view;
	private ServiceTemplateDiscount serviceTemplateDiscount;
	
	/**
	 * Taken from isNewEntry() at construction. It picks the caption suffix and decides whether the
	 * id is cleared before saving.
	 */
	private boolean insertOperation;

	public ServiceTemplateDiscountFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			ServiceTemplateDiscountFormView view, ServiceTemplateDiscount serviceTemplateDiscount) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;		
		this.serviceTemplateDiscount = serviceTemplateDiscount;		
		this.insertOperation = serviceTemplateDiscount.isNewEntry();
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(serviceTemplateDiscount, getDataSourceMap());	
		// This must come after view.init, because the view's bound fields exist only once init has
		// created the form.
		setRequiredFields();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("SERVICE_TEMPLATE_DISCOUNT_CAPTION") + " - ";
		
		if (insertOperation) {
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
	
	/**
	 * Keys are entity property names, and each maps to the choices for that property's field.
	 * ownerType lists only the Nnvrskup entries whose active value is YesNoKey.YES, ordered by
	 * opis. idServiceTemplateBuild lists all ServiceTemplateBuild entries.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {		
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
				
		dataSourceMap.put("ownerType", 
				new ListDataSource(getProxy().getEjbProxy().getSifranti()
						.getAllActiveEntriesOrdered(Nnvrskup.class, "active", YesNoKey.YES.engVal(), "opis"), 
						Nnvrskup.class));
		dataSourceMap.put("idServiceTemplateBuild", 
				new ListDataSource(getEjbProxy().getSifranti().getAllEntries(ServiceTemplateBuild.class, "description"), 
						ServiceTemplateBuild.class));
		
		return dataSourceMap;	
	}
	
	private void setRequiredFields() {
		view.setDescriptionFieldInputRequired();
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
			tryToCheckAndInsertOrUpdateServiceTemplateDiscount();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdateServiceTemplateDiscount() throws CheckException {
		if(insertOperation){
			// For a new entity the id is forced to null before saving, so any id the object
			// carries is not passed to the backend.
			serviceTemplateDiscount.setId(null);
		}
		getEjbProxy().getServiceTemplate().checkAndInsertOrUpdateServiceTemplateDiscount( getMarinaProxy(), serviceTemplateDiscount);
		// These steps run only if the backend call returned without throwing. The posted event
		// carries the same entity object that was saved.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new ServiceEvents.ServiceTemplateDiscountWriteToDBSuccessEvent().setEntity(serviceTemplateDiscount));
	}

}
