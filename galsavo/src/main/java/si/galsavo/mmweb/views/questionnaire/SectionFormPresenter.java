/*
 * Runs the insert-or-edit form for a Section. An id that is null at construction means insert;
 * otherwise it is an edit. On insert, the constructor sets the caption, fills in default values,
 * binds the bean to the view and marks the name as required. Cancel closes the window. Confirm
 * saves through the back-end section service: on success it notifies, closes and posts a success
 * event on the global bus; a CheckException leaves the window open and shows its message as a
 * warning.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.mm.entities.Section;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.SectionEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class SectionFormPresenter extends BasePresenter {

	private SectionFormView view;
	private Section section;
	
	/**
	 * Fixed once in the constructor; a later change to the bean's id does not switch the mode.
	 */
	private boolean insertOperation;
	
	public SectionFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, SectionFormView view, Section section) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.section = section;
		insertOperation = section.getId() == null;
		
		init();

	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are set before view.init so the bound fields show them.
		setDefaultValues();
		
		// Passes no data source map, so none of the fields get list-backed choices.
		view.init(section, null);
		// Comes after view.init because it looks up the name field that init creates.
		setRequiredFields();		
	}

	private String getViewCaption() {
		String caption = getProxy().getTranslation("SECTION_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		
		return caption;
	}
	
	private void setDefaultValues() {
		// Edits keep the stored values as they are.
		if(!insertOperation) {
			return;
		}
		
		if(section.getAct() == null) {
			// Only fills in a missing act value; a value already on a new bean is kept.
			section.setAct(YesNoKey.YES.engVal());
		}
		
	}
	
	private void setRequiredFields() {
		view.setNameFieldInputRequired();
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
				// Clears the id on each insert attempt, so an id written onto the bean since
				// construction cannot turn a retry into an update.
				section.setId(null);
			}
			getEjbProxy().getSection().checkAndInsertOrUpdateSection(getProxy().getMarinaProxy(), section);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// The event is posted only after a save without exceptions, and the window has already
			// closed by then.
			getGlobalEventBus().post(new SectionEvents.SectionWriteToDBSuccessEvent().setEntity(section));			
		} catch (CheckException e) {
			// Validation failures keep the form open with the bean as it is, so the user can
			// correct and confirm again.
			view.showWarning(e.getMessage());			
		}
	}

}
