/*
 * Drives the insert-or-edit form for one NnactivityType. The constructor used sets the mode.
 * Without an id it makes a fresh entity with akt defaulted. With an id it loads the row. It then
 * has the view build its fields, mark opis required, and show autoCreateNumDays only when the
 * settings allow automatic activity creation. Confirm saves through the activity-type service and
 * Cancel closes the window.
 */
package si.galsavo.mmweb.views.activity;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnactivityType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.ActivityEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class ActivityTypeFormPresenter extends BasePresenter {

	private ActivityTypeFormView view;
	private NnactivityType activityType;
	/**
	 * True only for the constructor without an id; it picks insert or update on confirm.
	 */
	private boolean insertOperation;

	public ActivityTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, ActivityTypeFormView view) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.insertOperation = true;
		this.activityType = new NnactivityType();
		view.setViewCaption(getProxy().getTranslation("TYPE_NS") + " - " + getProxy().getTranslation("INSERT_V"));
		setDefaultValues();
		init();
	}

	public ActivityTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, ActivityTypeFormView view, Long idNnactivityType) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.insertOperation = false;
		// Edit mode skips setDefaultValues, so the stored akt is kept as it is.
		this.activityType = getEjbProxy().getEntityManager().find(NnactivityType.class, idNnactivityType);
		view.setViewCaption(getProxy().getTranslation("TYPE_NS") + " - " + getProxy().getTranslation("EDIT_V"));
		init();
	}

	/**
	 * Only a blank akt becomes the YES key's engVal(), so a value already set on the entity wins.
	 */
	private void setDefaultValues() {
		if(StringUtils.isBlank(activityType.getAkt())) {
			activityType.setAkt(YesNoKey.YES.engVal());
		}
	}

	/**
	 * The view must build its field group first, because the required and visibility calls look
	 * fields up in it.
	 */
	private void init() {
		view.init(activityType, null);
		setRequiredFields();
		setFieldsVisibility();
	}

	private void setRequiredFields() {
		view.setOpisFieldInputRequired();
	}
	
	private void setFieldsVisibility() {
		view.setAutoCreateNumDaysFieldVisible(getEjbProxy().getSettings().isAutomaticActivityCreation(true));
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
			if(insertOperation) {
				// The id is cleared before each insert attempt, so the service always gets an
				// entity without a key.
				activityType.setIdNnactivityType(null);
				getEjbProxy().getActivityType().checkAndInsertActivityType(getProxy().getMarinaProxy(), activityType);
			} else {
				getEjbProxy().getActivityType().checkAndUpdateActivityType(getProxy().getMarinaProxy(), activityType);
			}
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// This is posted only after a successful save; the manager presenter reruns its search
			// when it sees this event.
			getGlobalEventBus().post(new ActivityEvents.ActivityTypeWriteToDBSuccessEvent().setEntity(activityType));
		} catch (CheckException e) {
			// A failed check shows its message and leaves the window open with no success event.
			view.showWarning(e.getMessage());
		}
	}
}
