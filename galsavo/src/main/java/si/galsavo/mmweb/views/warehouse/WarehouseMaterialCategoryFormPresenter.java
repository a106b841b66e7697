/*
 * Drives the material category form for both inserting and editing. An entity without an id means
 * insert, which picks the caption suffix and hides and disables the delete button. Cancel closes
 * the window, delete removes the category by id, and confirm hands the entity to the service to
 * check and save. After a delete or a save the presenter shows a notice, closes the view and posts
 * a success event carrying the entity on the global bus. A check failure keeps the window open and
 * shows the exception message as a warning.
 */
package si.galsavo.mmweb.views.warehouse;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.SCategory;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.WarehouseEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;

public class WarehouseMaterialCategoryFormPresenter extends BasePresenter {
	
	private WarehouseMaterialCategoryFormView view;
	private SCategory sCategory;
	
	private boolean insertOperation;

	public WarehouseMaterialCategoryFormPresenter(EventBus globalEventBus, EventBus presenterEventBus,
												  ProxyData proxy, WarehouseMaterialCategoryFormView view,
												  SCategory sCategory) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.sCategory = sCategory;
		// Decided once here, so an entity that arrives without an id is treated as new for the
		// whole life of the form.
		this.insertOperation = Objects.isNull(sCategory.getIdCategory());
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Must run before the required, enabled and visible settings below, because those work on
		// fields and buttons that init creates.
		view.init(sCategory, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private String getViewCaption() {
		// Example: on insert the caption is the "GROUP_NS" translation, then " - ", then the
		// "INSERT_V" translation.
		String caption = getProxy().getTranslation("GROUP_NS") + " - ";
		if (insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Returns an empty map, so the field creator gets no list data sources for this form.
	 */
	public Map<String, ListDataSource<?>> getDataSourceMap() {
		return new HashMap<>();
	}

	private void setRequiredFields() {
		view.setOpisFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setDeleteButtonEnabled(!insertOperation);
	}
	
	private void setFieldsVisibility() {
		view.setDeleteButtonVisible(!insertOperation);
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		getEjbProxy().getWarehouseMaterialCategory().deleteSCategory(getMarinaProxy(), sCategory.getIdCategory());
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		view.closeView();
		getGlobalEventBus().post(new WarehouseEvents.WarehouseMaterialCategoryDeleteFromDBSuccessEvent().setEntity(sCategory));
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}

	private void doActionOnButtonConfirmClick() {
		tryToCheckAndInsertOrUpdateSCategory();
	}
	
	private void tryToCheckAndInsertOrUpdateSCategory() {
		try {
			checkAndInsertOrUpdateSCategory();
		} catch (CheckException e) {
			// Only CheckException is caught; in that case nothing is closed or posted, so the user
			// can correct the input and confirm again.
			view.showWarning(e.getMessage());
		}
	}
	
	private void checkAndInsertOrUpdateSCategory() throws CheckException {
		getEjbProxy().getWarehouseMaterialCategory().checkAndInsertOrUpdateSCategory(getMarinaProxy(), sCategory, insertOperation);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// Posted after the window has been closed, and only when the service call returned without
		// a CheckException.
		getGlobalEventBus().post(new WarehouseEvents.WarehouseMaterialCategoryWriteToDBSuccessEvent().setEntity(sCategory));
	}
}
