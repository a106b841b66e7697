/*
 * Runs the dialog that inserts or edits one InsuranceType. The constructor records whether the
 * entity is new, then sets the caption, fills defaults, builds the form and marks description as
 * required, in that order. On confirm, the service checks and saves the entity, then the dialog
 * notifies the user, closes and posts a success event on the global bus. A CheckException instead
 * shows its message as a warning and leaves the dialog open. Cancel only closes the dialog.
 */
package si.galsavo.mmweb.views.insurance;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.InsuranceType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.InsuranceEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class InsuranceTypeFormPresenter extends BasePresenter {

	private InsuranceTypeFormView view;
	private InsuranceType insuranceType;
	
	/**
	 * Fixed once from isNewEntry at construction; later changes to the entity do not change the
	 * mode.
	 */
	private boolean insertOperation;
	
	public InsuranceTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, InsuranceTypeFormView view, 
			InsuranceType insuranceType) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.insuranceType = insuranceType;
		insertOperation = insuranceType.isNewEntry();
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are set before view.init, so the form built from the entity starts with them.
		setDefaultValues();
		// A null map means the form gets no lookup lists.
		view.init(insuranceType, null);
		// This must come after view.init, because the description field exists only once the form
		// is built.
		setRequiredFields();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("TYPE_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		// For inserts, only a blank active flag is set to the English yes value; an existing value
		// is kept.
		if(StringUtils.isBlank(insuranceType.getActive())) {
			insuranceType.setActive(YesNoKey.YES.engVal());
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
			tryToCheckAndInsertOrUpdateInsuranceType();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateInsuranceType() throws CheckException {
		if(insertOperation) {
			// For inserts the id is cleared before the service call.
			insuranceType.setIdInsuranceType(null);
		}
		getEjbProxy().getInsurance().checkAndInsertOrUpdateInsuranceType(getMarinaProxy(), insuranceType);
		// These steps run only if the service call did not throw, so a CheckException skips the
		// notice, the close and the success event.
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new InsuranceEvents.InsuranceTypeWriteToDBSuccessEvent().setEntity(insuranceType));
	}

}
