/*
 * Runs the window for inserting or editing one form field property type. Whether it inserts is
 * fixed at construction from isNewEntry and steers the caption, the defaults, the id reset and
 * whether delete is shown. Confirm saves through the backend and, on success, notifies, closes and
 * posts a write-success event on the global bus; delete marks the entry deleted and posts a delete
 * event.
 */
package si.galsavo.mmweb.views.formfield;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FormFieldPropertyType;
import si.galsavo.mm.entities.Nnvrskup;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FormFieldPropertyEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class FormFieldPropertyTypeFormPresenter extends BasePresenter {
	
	private FormFieldPropertyTypeFormView view;
	private FormFieldPropertyType formFieldPropertyType;
	/**
	 * Read once in the constructor; later changes to the entity's new-entry state do not affect
	 * it.
	 */
	private boolean insertOperation;
	
	public FormFieldPropertyTypeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			FormFieldPropertyTypeFormView view, FormFieldPropertyType formFieldPropertyType) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.formFieldPropertyType = formFieldPropertyType;
		insertOperation = formFieldPropertyType.isNewEntry();
		init();
	}
	
	/**
	 * view.init has to run before setRequiredFields and setFieldsVisibility, since those act on
	 * the fields and buttons the view creates in init.
	 */
	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultValues();
		view.init(formFieldPropertyType, getDataSourceMap());
		setRequiredFields();
		setFieldsVisibility();
	}
	
	/**
	 * For example, an insert gives the TYPE_NS translation, " - ", then the INSERT_V translation;
	 * an edit ends with EDIT_V instead.
	 */
	private String getViewCaption() {
		String caption = getProxy().getTranslation("TYPE_NS") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	private void setDefaultValues() {
		// Edits keep the stored active value; only new entries get the default.
		if (!insertOperation) {
			return;
		}
		if (StringUtils.isBlank(formFieldPropertyType.getActive())) {
			formFieldPropertyType.setActive(YesNoKey.YES.engVal());
		}
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("ownerType", new ListDataSource<>(getProxy().getEjbProxy().getSifranti()
				.getAllActiveEntries(Nnvrskup.class, "active", YesNoKey.YES.engVal()), Nnvrskup.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setOpisFieldInputRequired();
	}

	private void setFieldsVisibility() {
		// A new entry has nothing stored to delete, so the button is hidden on insert.
		view.setDeleteFormFieldPropertyTypeButtonVisible(!insertOperation);
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		// The notification, close and delete event follow the backend call, so they only happen if
		// it returns normally.
		getEjbProxy().getFormFieldProperty().markFormFieldPropertyTypeAsDeleted(getMarinaProxy(), formFieldPropertyType.getIdFormFieldPropertyType());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new FormFieldPropertyEvents.FormFieldPropertyTypeDeleteFromDBSuccessEvent().setEntity(formFieldPropertyType));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		try {
			tryToInsertOrUpdateFormFieldPropertyType();
		} catch (CheckException e) {
			// A failed check leaves the window open with the entered values and posts no event,
			// because the exception skips closeView and the post.
			view.showWarning(e.getMessage());
		}
	}
	
	private void tryToInsertOrUpdateFormFieldPropertyType() throws CheckException {
		resetIdOnInsert();
		getEjbProxy().getFormFieldProperty().checkAndInsertOrUpdateFormFieldPropertyType(getProxy().getMarinaProxy(), formFieldPropertyType);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new FormFieldPropertyEvents.FormFieldPropertyTypeWriteToDBSuccessEvent().setEntity(formFieldPropertyType));
	}
	
	private void resetIdOnInsert() {
		if (insertOperation) {
			// The id is cleared before every save attempt on insert, so a retry after a failed
			// check still sends no id.
			formFieldPropertyType.setIdFormFieldPropertyType(null);
		}
	}
}
