/*
 * Runs the dialog that inserts, edits or deletes one liveaboard record. Whether it is an insert is
 * decided once, from a null id at construction, and that choice sets the caption, the defaults and
 * whether delete is shown. Cancel only closes the window. Delete and a successful confirm write
 * through the backend, notify, close the window and post a success event carrying the entity on
 * the global bus. LiveaboardManagerPresenter has handlers that reload its table on those events.
 */
package si.galsavo.mmweb.views.liveaboard;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Liveaboard;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.LiveaboardEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class LiveaboardFormPresenter extends BasePresenter {
	
	private LiveaboardFormView view;
	private Liveaboard liveaboard;
	
	private boolean insertOperation;

	public LiveaboardFormPresenter(EventBus eventBus, EventBus viewEventBus, ProxyData proxy, LiveaboardFormView view, 
			Liveaboard liveaboard) {
		super(eventBus, viewEventBus, proxy, view);
		this.view = view;
		this.liveaboard = liveaboard;
		this.insertOperation = liveaboard.getId() == null;
		view.setViewCaption(getViewCaption());
		init();
	}
	
	private String getViewCaption() {
		// For example, an insert gets the LIVEABOARD_NS translation, then " - ", then the INSERT_V
		// translation.
		String caption = getProxy().getTranslation("LIVEABOARD_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void init() {
		setDefaultValues();
		view.init(liveaboard, null);
		// These run after view.init because LiveaboardFormViewImpl creates the form and the button
		// layout there; earlier calls would find them null.
		setRequiredFields();
		setFieldsVisibility();
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		if(liveaboard.getStatus() == null) {
			liveaboard.setStatus(Liveaboard.Status.ACTIVE.getCode());
		}
	}
	
	private void setRequiredFields() {
		view.setDateFromFieldInputRequired();
	}
	
	private void setFieldsVisibility() {
		view.setDeleteLiveaboardButtonVisible(!insertOperation);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		getEjbProxy().getLiveaboard().markLiveaboardAsDeleted(getMarinaProxy(), liveaboard.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new LiveaboardEvents.LiveaboardDeleteFromDBSuccessEvent().setEntity(liveaboard));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			if(insertOperation) {
				// insertOperation was fixed at construction, so an insert always saves with a null
				// id, whatever the bean holds now.
				liveaboard.setId(null);
			}
			getEjbProxy().getLiveaboard().checkAndInsertOrUpdateLiveaboard(getProxy().getMarinaProxy(), liveaboard);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new LiveaboardEvents.LiveaboardWriteToDBSuccessEvent().setEntity(liveaboard));
		} catch (CheckException e) {
			// On a failed check the window stays open and no event is posted, so the user can
			// correct the fields and confirm again.
			view.showWarning(e.getMessage());
		}
	}
	
}
