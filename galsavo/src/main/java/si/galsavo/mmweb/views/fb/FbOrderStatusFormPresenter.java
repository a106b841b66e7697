/*
 * Handles the insert or edit window for one order status. It builds a caption for the mode and
 * gives a new status the active flag. On confirm it saves through the service, closes the window
 * and announces the save on the global bus. A check failure leaves the window open with a warning.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FbOrderStatus;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FbEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class FbOrderStatusFormPresenter extends BasePresenter {
	
	private FbOrderStatusFormView view;
	private FbOrderStatus fbOrderStatus;
	private boolean insertOperation;
	
	public FbOrderStatusFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FbOrderStatusFormView view, FbOrderStatus fbOrderStatus) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.fbOrderStatus = fbOrderStatus;
		// Captured once at construction, so the mode cannot change even after the ID is cleared on
		// save.
		this.insertOperation = fbOrderStatus.isNewEntry();
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		// No data source map is passed, since this form has no combo box lists.
		view.init(fbOrderStatus, null);
		setRequiredFields();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("ORDER_STATUS_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Only new entries get a default; an existing status keeps its stored active flag, even if
	 * blank.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		if(StringUtils.isBlank(fbOrderStatus.getActive())) {
			fbOrderStatus.setActive(YesNoKey.YES.engVal());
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
			tryToCheckAndInsertOrUpdateFbOrderStatus();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * On success the order is notification, close, then event, so listeners act after the window
	 * is gone; a CheckException skips all three.
	 */
	private void tryToCheckAndInsertOrUpdateFbOrderStatus() throws CheckException {
		if(insertOperation) {
			// Clearing the ID makes the save treat the entity as a new row whenever the form was
			// opened for insert.
			fbOrderStatus.setIdFbOrderStatus(null);
		}
		getEjbProxy().getFbOrder().checkAndInsertOrUpdateFbOrderStatus(getMarinaProxy(), fbOrderStatus);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new FbEvents.FbOrderStatusWriteToDBSuccessEvent().setEntity(fbOrderStatus));
	}

}
