/*
 * Drives the insert or edit form for one NnsellPhaseStatus. A null code means insert. That flag
 * picks the caption, whether defaults apply and whether the code field can be edited. On confirm
 * the backend checks and saves the entity. Only if that succeeds does the presenter notify, close
 * the window and post a success event on the global bus; a CheckException is shown as a warning
 * instead.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnsellPhaseStatus;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.EnquiryEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class SellPhaseStatusFormPresenter extends BasePresenter {	

	private SellPhaseStatusFormView view;
	private NnsellPhaseStatus sellPhaseStatus;
	private boolean insertOperation;
	
	public SellPhaseStatusFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, SellPhaseStatusFormView view, NnsellPhaseStatus sellPhaseStatus) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sellPhaseStatus = sellPhaseStatus;
		// The code is the key: a new entity has none yet, while an existing one has it.
		this.insertOperation = Objects.isNull(sellPhaseStatus.getCode());
		init();
	}
	
	private void init() {
		// Defaults are set before view.init so the form shows them; the required and enabled
		// settings come after, since they need the form's fields.
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(sellPhaseStatus, null);
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}

	private String getViewCaption(){
		String caption = getProxy().getTranslation("SELL_PHASE_STATUS")+" - ";
		// For example the caption becomes the SELL_PHASE_STATUS translation, then " - ", then the
		// INSERT_V or EDIT_V translation.
		if(insertOperation){
			caption += getProxy().getTranslation("INSERT_V");
		}else{
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		// Editing keeps the stored values untouched; only a new entity with a blank active gets
		// the yes value.
		if(!insertOperation){
			return;
		}
		
		if(StringUtils.isBlank(sellPhaseStatus.getActive())){
			sellPhaseStatus.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private void setRequiredFields() {
		view.setCodeFieldInputRequired();
		view.setDescriptionFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled(){
		// The code can be typed only on insert; on edit it stays locked.
		view.setCodeFieldEnabled(insertOperation);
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
			tryToCheckAndInsertOrUpdateSellPhaseStatus();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToCheckAndInsertOrUpdateSellPhaseStatus() throws CheckException{
		// If this throws, none of the steps below run.
		getEjbProxy().getEnquiry().checkAndInsertOrUpdateNnsellPhaseStatus(getMarinaProxy(), sellPhaseStatus, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();	
		// The success event carries the saved entity on the global bus.
		getGlobalEventBus().post(new EnquiryEvents.SellPhaseStatusWriteToDBSuccessEvent().setEntity(sellPhaseStatus));        
	}
	
}
