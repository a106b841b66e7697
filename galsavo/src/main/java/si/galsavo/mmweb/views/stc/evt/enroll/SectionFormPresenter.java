/*
 * Presents the edit window for one application form section. It numbers a new section, opens the
 * view, and turns Cancel, Confirm and Delete into closing the window, a checked save, or a
 * confirmed delete. After a successful save or delete the window closes and an
 * AppFormSectionWriteToDBSuccessEvent carrying the section is posted on the global bus. A failure
 * shows the exception message and leaves the window open.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.ScAppFormSection;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.STCEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class SectionFormPresenter extends BasePresenter {

	/**
	 * Sender ID that ties the yes/no answer back to the delete question asked here.
	 */
	private static final String DELETE_CONFIRMATION = "DELETE_CONFIRMATION";
	
	private SectionFormView view;
	private ScAppFormSection section;
	
	 public SectionFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			 SectionFormView view, ScAppFormSection section) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.section = section;
		
		// Runs before view.init so the form shows the assigned number.
		initSection();
		view.setViewCaption(proxy.getTranslation("STC_APPFORM_SECTION"));
		view.init(section);
	}
	
	private void initSection() {
		// A new section whose number is null or not positive gets the next number from the
		// service. A null number counts as 0, so it gets renumbered, while a number of 3 is kept.
		if(this.section.isNew() && NumberUtils.zeroIfNull(section.getNum()).intValue() <= 0) {
			this.section.setNum(this.getProxy().getEjbProxy().getSTCEnroll().getNextSectionNum(section.getScAppForm()));
		}	
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleConfirmEvent(ButtonConfirmClickedEvent event) {
		handleConfirmClick();
	}
	
	private void handleConfirmClick() {
		try {
			// The check runs before the save, so a section it rejects throws before anything is
			// written.
			getProxy().getEjbProxy().getSTCEnroll().doCheckAppFormSection(getProxy().getMarinaProxy(), section);
			getProxy().getEjbProxy().getSTCEnroll().saveAppFormSection(getProxy().getMarinaProxy(), section);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			getGlobalEventBus().post(new STCEvents.AppFormSectionWriteToDBSuccessEvent().setValue(section));
		} catch (Exception e) {
			view.showError(e.getMessage());
		}
	}
	
	@Subscribe
	public void handleDeleteEvent(ButtonDeleteClickedEvent event) {
		view.showYesNoQuestionDialog(getProxy().getTranslation("STC_APPFORM_SECTION_DELETE_CONFIRMATION"), DELETE_CONFIRMATION);
	}
	
	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// Other dialogs may answer on the same bus, so only this sender ID is handled, and only
		// YES deletes.
		if(StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CONFIRMATION)) {
			if(event.getDialogButtonType() == DialogButtonType.YES) {
				handleDeleteClick();
			} 
		}
	}
	
	private void handleDeleteClick() {
		try {
			getProxy().getEjbProxy().getSTCEnroll().deleteAppFormSection(getProxy().getMarinaProxy(), section);
		} catch (Exception e) {
			view.showError(e.getMessage());
			// Returning here keeps the window open and sends no success event.
			return;
		}
		
		view.closeView();
		getGlobalEventBus().post(new STCEvents.AppFormSectionWriteToDBSuccessEvent().setValue(section));
	}
}
