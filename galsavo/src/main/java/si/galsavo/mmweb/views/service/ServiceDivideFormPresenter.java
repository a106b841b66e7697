/*
 * Drives the divide-by-amount window for an MStoritve record. The constructor sets the translated
 * caption and initialises the view at once, with no data-source map. Cancel closes the window.
 * Confirm asks the services backend to create a divided open service from the record's id and its
 * divideAmount, announces the new entity on the global bus, shows a notification and closes the
 * window. A CheckException from that call becomes a warning and leaves the window open.
 */
package si.galsavo.mmweb.views.service;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.MStoritve;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ServiceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class ServiceDivideFormPresenter extends BasePresenter{
	
	private ServiceDivideFormView view;
	private MStoritve mStoritve;

	public ServiceDivideFormPresenter(EventBus globalEventBus,
			EventBus presenterEventBus, ProxyData proxy,
			ServiceDivideFormView view, MStoritve mStoritve) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.mStoritve = mStoritve;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("DIVIDE_BY_AMOUNT"));
		view.init(mStoritve, null);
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
		tryToCreateDividedOpenServiceFromExistingService();
	}
	
	private void tryToCreateDividedOpenServiceFromExistingService() {
		try {
			createDividedOpenServiceFromExistingService();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * If the backend throws CheckException, nothing after it runs: no event is posted and the
	 * window stays open.
	 */
	private void createDividedOpenServiceFromExistingService() throws CheckException {
		MStoritve newService = getEjbProxy().getServices().createDividedOpenServiceFromExistingService(getMarinaProxy(), 
				mStoritve.getIdStoritve(), mStoritve.getDivideAmount());
		// The posted entity is the newly created service, not the record the window was opened
		// with.
		getGlobalEventBus().post(new ServiceEvents.ServiceWriteToDBSuccessEvent().setEntity(newService));
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
	}
}
