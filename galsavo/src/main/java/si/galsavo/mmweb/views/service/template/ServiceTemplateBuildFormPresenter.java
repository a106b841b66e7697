/*
 * Drives the window for inserting or editing one ServiceTemplateBuild. The constructor records
 * whether the entity is new and then fills the view with the caption, the bound fields and the
 * required marker on description. Cancel and confirm clicks arrive as bus events. Confirm saves
 * through the service-template backend. On success it shows a notice, closes the window and posts
 * a write-success event carrying the entity on the global bus.
 */
package si.galsavo.mmweb.views.service.template;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.ServiceTemplateBuild;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class ServiceTemplateBuildFormPresenter extends BasePresenter {
	
	private ServiceTemplateBuildFormView view;
	private ServiceTemplateBuild serviceTemplateBuild;
	/**
	 * Set once from isNewEntry. It picks the caption suffix and decides whether the id is cleared
	 * before saving.
	 */
	private boolean insertOperation;

	public ServiceTemplateBuildFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			ServiceTemplateBuildFormView view, ServiceTemplateBuild serviceTemplateBuild) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.serviceTemplateBuild = serviceTemplateBuild;
		this.insertOperation = serviceTemplateBuild.isNewEntry();
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(serviceTemplateBuild, null);
		// Must come after view.init, because the description field only exists once init has built
		// the bound form.
		setRequiredFields();
	}
	
	private String getViewCaption() {
		// The caption is the translated title, then " - ", then the translated insert or edit
		// word, for example title + " - " + insert word for a new entry.
		String caption = getProxy().getTranslation("SERVICE_TEMPLATE_BUILD_CAPTION") + " - "; 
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
			tryToCheckAndInsertOrUpdateServiceTemplateBuild();
		} catch(CheckException ex) {
			view.showWarning(ex.getMessage());
		} 
	}
	
	private void tryToCheckAndInsertOrUpdateServiceTemplateBuild() throws CheckException {
		if(insertOperation) {
			// For a new entry the id is cleared, so the entity goes to the backend carrying no id.
			serviceTemplateBuild.setId(null);
		}
		getEjbProxy().getServiceTemplate().checkAndInsertOrUpdateServiceTemplateBuild(getMarinaProxy(), serviceTemplateBuild);
		// These steps run only when the save returned without a CheckException. The event is
		// posted last and carries the same entity instance that was saved.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new ServiceEvents.ServiceTemplateBuildWriteToDBSuccessEvent().setEntity(serviceTemplateBuild));
	}
	
	
}
