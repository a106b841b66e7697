/*
 * Runs the department edit window. It picks insert or edit once, from whether the entity's sifra
 * is null, then sets the caption, builds the form, marks three fields required and locks sifra
 * when editing. Confirm sends the same Ndepartment the form was built on to the department service
 * for checking and saving. On success it notifies, closes and posts
 * DepartmentWriteToDBSuccessEvent on the global bus. On CheckException it shows the message and
 * leaves the window open. Cancel just closes.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DepartmentEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class DepartmentFormPresenter extends BasePresenter {

	private DepartmentFormView view;
	private Ndepartment ndepartment;
	private boolean insertOperation;
	
	public DepartmentFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, DepartmentFormView view, Ndepartment ndepartment) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.ndepartment = ndepartment;
		//sifra is manually entered
		this.insertOperation = ndepartment.getSifra() == null;
		// Must follow the line above, since getViewCaption reads insertOperation.
		view.setViewCaption(getViewCaption());
		init();
	}
	
	private String getViewCaption() {
		// Two translated parts joined by " - ", for example DEPARTMENT_NS then INSERT_V for a new
		// record.
		String caption = getProxy().getTranslation("DEPARTMENT_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}

	private void init() {
		view.init(ndepartment, null);
		// These calls look up fields that view.init just created, so they must come after it.
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}
	
	private void setRequiredFields() {
		view.setSifraFieldInputRequired();
		view.setOpisFieldInputRequired();
		view.setInterniOpisFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The key is editable only while inserting; an existing department keeps its sifra.
		view.setSifraFieldEnabled(insertOperation);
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
			getEjbProxy().getDepartment().checkAndInsertOrUpdateNdepartment(getProxy().getMarinaProxy(), ndepartment, insertOperation);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new DepartmentEvents.DepartmentWriteToDBSuccessEvent().setEntity(ndepartment));
		}catch(CheckException e) {
			// Only CheckException is caught; the window stays open so the user can correct input,
			// while any other exception propagates.
			view.showWarning(e.getMessage());
		}
	}
}
