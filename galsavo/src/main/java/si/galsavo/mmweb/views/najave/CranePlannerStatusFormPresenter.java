/*
 * Presenter for the crane planner status dialog, which both creates and edits a single
 * NnajaveStatus. The constructor decides between insert and edit from the status code, fills in
 * defaults, builds the view and then marks the required field. Cancel closes the window. Confirm
 * saves through the EJB layer. If the save fails its check, a warning is shown and the window
 * stays open. If it succeeds, the window closes and a write-success event carrying the saved
 * entity is posted on the global bus.
 */
package si.galsavo.mmweb.views.najave;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnajaveStatus;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CranePlannerStatusEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class CranePlannerStatusFormPresenter extends BasePresenter {
	
	private CranePlannerStatusFormView view;
	private NnajaveStatus nnajaveStatus;
	/**
	 * Fixed once in the constructor and used for the caption, the defaults and the save call.
	 */
	private boolean insertOperation;
	
	public CranePlannerStatusFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CranePlannerStatusFormView view, NnajaveStatus nnajaveStatus) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nnajaveStatus = nnajaveStatus;
		// A blank code means a new record. An entity with code "A" is edited, while a fresh
		// NnajaveStatus with no code is inserted.
		this.insertOperation = StringUtils.isBlank(nnajaveStatus.getSifra());
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		// Runs after setDefaultValues so that the form is bound to the filled-in values. No data
		// source map is passed.
		view.init(nnajaveStatus, null);
		// Must come after view.init, because the opis field exists only once the view has built
		// its form.
		setRequiredFields();
	}
	
	private String getViewCaption() {
		// For an insert the caption is the status title translation, then " - ", then the insert
		// translation.
		String caption = getProxy().getTranslation("CRANE_PLANNER_STATUS_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		// Only new records get defaults, so editing never changes a stored akt value.
		if(!insertOperation) {
			return;
		}
		//aktiven - da
		if(StringUtils.isBlank(nnajaveStatus.getAkt())) {
			nnajaveStatus.setAkt(YesNoKey.YES.engVal());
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
			tryToCheckAndInsertOrUpdateNnajaveStatus();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateNnajaveStatus() throws CheckException {
		getEjbProxy().getNajaveStatus().checkAndInsertOrUpdateNnajaveStatus(getMarinaProxy(), nnajaveStatus, insertOperation);
		// The order matters: the event is posted only after a successful save, and it carries the
		// same entity instance that was saved.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new CranePlannerStatusEvents.CranePlannerStatusWriteToDBSuccessEvent().setEntity(nnajaveStatus));
	}

}
