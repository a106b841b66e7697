/*
 * Drives the insert/edit dialog for one WaitlistType. The constructor records whether the entity
 * is new, sets the caption, gives a new entry the default active value, builds the form, and then
 * marks description as required. That order matters: the form must see the defaulted bean, and the
 * required marker needs the built form. On confirm the entity is saved through the waitlist
 * service, after which a notification is shown, the dialog closes and a success event is posted on
 * the global bus. A CheckException only shows a warning and leaves the dialog open.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.WaitlistType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WaitlistEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class WaitlistTypeFormPresenter extends BasePresenter {
	
	private WaitlistTypeFormView view;
	private WaitlistType waitlistType;
	/**
	 * Fixed at construction from isNewEntry, so it decides the caption, the defaults and the id
	 * clearing for the whole life of the dialog.
	 */
	private boolean insertOperation;
	
	public WaitlistTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, WaitlistTypeFormView view, WaitlistType waitlistType) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.waitlistType = waitlistType;
		this.insertOperation = waitlistType.isNewEntry();
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		// null is passed for the data source map, so the form's fields are built without any list
		// data sources.
		view.init(waitlistType, null);
		setRequiredFields();
	}
	
	private String getViewCaption() {
		String viewCaption = getProxy().getTranslation("WAITLIST_TYPE_NS") + " - ";
		if(insertOperation) {
			viewCaption += getProxy().getTranslation("INSERT_V");
		} else {
			viewCaption += getProxy().getTranslation("EDIT_V");
		}
		return viewCaption;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}		
		// Only a blank value is replaced, so a new entry that already carries an active flag keeps
		// it.
		if(StringUtils.isBlank(waitlistType.getActive())) {
			waitlistType.setActive(YesNoKey.YES.engVal());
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
			tryToCheckAndInsertOrUpdateWaitlistType();
		} catch (CheckException ex) {
			view.showWarning(ex.getMessage());
		}		
	}
	
	private void tryToCheckAndInsertOrUpdateWaitlistType() throws CheckException {
		if(insertOperation) {
			waitlistType.setIdWaitlistType(null);
		}
		getEjbProxy().getWaitlist().checkAndInsertOrUpdateWaitlistType(getMarinaProxy(), waitlistType);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted only after a successful save and close; a failed check never reaches this line.
		getGlobalEventBus().post(new WaitlistEvents.WaitlistTypeWriteToDBSuccessEvent().setEntity(waitlistType));
	}

}
