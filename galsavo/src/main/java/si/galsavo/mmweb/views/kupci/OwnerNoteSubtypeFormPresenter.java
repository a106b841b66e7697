/*
 * Edits one note subtype in either insert or edit mode, depending on whether the entity passed in
 * has an id. In insert mode a blank Act is set to yes before the view binds the entity, and the
 * delete button is hidden. Confirm sends the entity to checkAndInsertOrUpdateNkupcibelezkeSubtype,
 * while delete marks the subtype as deleted. Each successful path closes the window and posts a
 * success event with the entity on the global bus, and a CheckException on save only shows a
 * warning.
 */
package si.galsavo.mmweb.views.kupci;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NkupcibelezkeSubtype;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerNoteEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class OwnerNoteSubtypeFormPresenter extends BasePresenter {

	private OwnerNoteSubtypeFormView view;
	private NkupcibelezkeSubtype nkupcibelezkeSubtype;
	/**
	 * Set once in the constructor, and it decides the caption, the default values, whether the
	 * delete button shows and the id reset on save.
	 */
	private boolean insertOperation;
	
	public OwnerNoteSubtypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, 
			ProxyData proxy, OwnerNoteSubtypeFormView view, NkupcibelezkeSubtype nkupcibelezkeSubtype) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.nkupcibelezkeSubtype = nkupcibelezkeSubtype;
		this.insertOperation = nkupcibelezkeSubtype.getId() == null;
		// The caption is taken after insertOperation is set, so the same entity reads, for
		// example, "subtype - insert" when its id is null.
		view.setViewCaption(getViewCaption());
		init();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("SUBTYPE_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void init() {
		// Defaults are applied before view.init binds the entity, so the form opens already
		// showing them.
		setDefaultValues();
		view.init(nkupcibelezkeSubtype, null);
		setRequiredFields();
		setFieldsVisibility();
	}

	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		// Only a blank Act is filled in, and a value supplied by the caller is kept.
		if(StringUtils.isBlank(nkupcibelezkeSubtype.getAct())) {
			nkupcibelezkeSubtype.setAct(YesNoKey.YES.engVal());
		}
	}
	
	private void setRequiredFields() {
		view.setOpisFieldInputRequired();
	}
	
	private void setFieldsVisibility() {
		view.setDeleteOwnerNoteSubtypeButtonVisible(!insertOperation);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// This handler runs only in edit mode, because the delete button is hidden when inserting,
		// so the id passed here is non-null.
		getEjbProxy().getOwnerNote().markNkupcibelezkeSubtypeAsDeleted(getMarinaProxy(), nkupcibelezkeSubtype.getId());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new OwnerNoteEvents.OwnerNoteSubtypeDeleteFromDBSuccessEvent().setEntity(nkupcibelezkeSubtype));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			if(insertOperation) {
				// Keeps the id null for every insert attempt, whatever the shared entity holds at
				// that moment.
				nkupcibelezkeSubtype.setId(null);
			}
			getEjbProxy().getOwnerNote().checkAndInsertOrUpdateNkupcibelezkeSubtype(getProxy().getMarinaProxy(), nkupcibelezkeSubtype);
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();

			// Posted on the global bus so that listeners outside this window receive the saved
			// entity.
			getGlobalEventBus().post(new OwnerNoteEvents.OwnerNoteSubtypeWriteToDBSuccessEvent().setEntity(nkupcibelezkeSubtype));
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
}
