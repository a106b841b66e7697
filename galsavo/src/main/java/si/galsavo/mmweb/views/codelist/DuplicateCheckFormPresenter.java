/*
 * Drives the form for creating or editing a duplicate check, with an embedded table of its fields.
 * init sets the caption and defaults, binds the entity, adds the field table, marks required
 * fields and sets visibility. Table selection, edit and insert events open
 * DuplicateCheckFieldFormView, and row delete events remove a field. Field saves and deletes
 * refresh the table. Confirm saves the check. After an insert the form stays open and switches to
 * edit mode, which reveals the field table.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.DuplicateCheck;
import si.galsavo.mm.entities.DuplicateCheckField;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DuplicateCheckEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class DuplicateCheckFormPresenter extends BasePresenter {

	private DuplicateCheckFormView view;
	
	private DuplicateCheck duplicateCheck;
	
	private boolean insertOperation;
	private DuplicateCheckField selectedDuplicateCheckField;
	
	private DuplicateCheckFieldTablePresenter duplicateCheckFieldTablePresenter;
	
	public DuplicateCheckFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			DuplicateCheckFormView view, DuplicateCheck duplicateCheck) { 
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.duplicateCheck = duplicateCheck;
		this.insertOperation = duplicateCheck.isInsertOperation();
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are set before view.init binds the entity, so the form shows them.
		setDefaultValues();
		view.init(duplicateCheck, getDataSourceMap());
		addOrReplaceComponents();
		setRequiredFields();
		setFieldsVisibility();
		setFieldsEnabledOrDisabled();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("DUPLICATE_CHECK_NS") + " - ";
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
		// Only on insert, a blank active flag is set to YES; an edited check keeps its stored
		// value.
		if(StringUtils.isBlank(duplicateCheck.getActive())) {
			duplicateCheck.setActive(YesNoKey.YES.engVal());
		}
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap(){		
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Type choices are localized NameValueData entries for the "idType" property.
		dataSourceMap.put("idType", new ListDataSource<>(DuplicateCheck.Type.getAvailableTypes(getProxy().getLocale()), NameValueData.class));
		return dataSourceMap;
	}
	
	private void addOrReplaceComponents() {
		// A new check has no stored fields, so the table is only searched on edit.
		duplicateCheckFieldTablePresenter = view.addDuplicateCheckFieldTable(getProxy(), getDuplicateCheckFieldFilterData(), 10);
		if(!insertOperation) {
			duplicateCheckFieldTablePresenter.goToFirstPageAndSearch();
		}
	}

	private DuplicateCheckField getDuplicateCheckFieldFilterData() {
		DuplicateCheckField duplicateCheckFilterData = new DuplicateCheckField();
		// The parent id goes through NumberUtils.minusOneIfNull, so a check that is not yet saved
		// puts no null into the filter.
		duplicateCheckFilterData.setIdDuplicateCheck(NumberUtils.minusOneIfNull(duplicateCheck.getIdDuplicateCheck()));
		return duplicateCheckFilterData;
	}

	private void setRequiredFields() {
		view.setFieldInputRequiredById("idType");
		view.setFieldInputRequiredById("description");
	}

	private void setFieldsVisibility() {
		// The field table is hidden while the check is unsaved, because fields need the parent's
		// id.
		view.setDuplicateCheckFieldTableLayoutVisible(!insertOperation);
	}

	private void setFieldsEnabledOrDisabled() {
		// Enabled whatever the selection; this is called again on every selection change.
		view.setInsertDuplicateCheckFieldButtonEnabled(true);
	}
	
	@Subscribe
	public void handleEvent(DuplicateCheckEvents.InsertDuplicateCheckFieldEvent event) {
		DuplicateCheckField duplicateCheckField = new DuplicateCheckField();
		// The new field carries the parent id, which the field form presenter uses to load the
		// check and its table type.
		duplicateCheckField.setIdDuplicateCheck(duplicateCheck.getIdDuplicateCheck());
		view.showDuplicateCheckFieldFormView(duplicateCheckField);
	}
	
	@Subscribe
	public void handleEvent(DuplicateCheckEvents.EditDuplicateCheckFieldEvent event) {
		showDuplicateCheckFieldFormViewFromSelectedObject();
	}
	
	private void showDuplicateCheckFieldFormViewFromSelectedObject() {
		// Reloads the selected field by id from the service rather than passing the table's row
		// bean.
		DuplicateCheckField duplicateCheck = getEjbProxy().getUtils().findEntity(DuplicateCheckField.class, selectedDuplicateCheckField.getIdDuplicateCheckField());
		view.showDuplicateCheckFieldFormView(duplicateCheck);
	}
	
	@Subscribe
	public void handleEvent(DuplicateCheckEvents.DuplicateCheckFieldWriteToDBSuccessEvent event) {
		// Refreshes the embedded table after the field form saves.
		duplicateCheckFieldTablePresenter.search();
	}
	
	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		// The bean comes from the event, not from the current selection. The class test passes
		// when the bean's class is DuplicateCheckField (or one of its supertypes), which skips
		// delete clicks for other beans.
		if(Objects.nonNull(event.getBean()) && event.getBean().getClass().isAssignableFrom(DuplicateCheckField.class)) {
			deleteDuplicateCheckField((DuplicateCheckField)event.getBean());
		}
	}
	
	private void deleteDuplicateCheckField(DuplicateCheckField duplicateCheckField) {
		// The field is deleted by id straight away, and the table is then searched again to drop
		// the row.
		getEjbProxy().getDuplicateCheck().deleteDuplicateCheckField(getMarinaProxy(), duplicateCheckField.getIdDuplicateCheckField());
		duplicateCheckFieldTablePresenter.search();
	}
	
	@Subscribe
	public void handleEvent(TableSelectionChangedEvent event) {
		// An empty selection, or a selection in a table of another class, clears
		// selectedDuplicateCheckField.
		if(Objects.nonNull(event.getSelectedBean()) && event.getTargetClass().isAssignableFrom(DuplicateCheckField.class)) {
			this.selectedDuplicateCheckField = (DuplicateCheckField)event.getSelectedBean();
		}else {
			this.selectedDuplicateCheckField = null;
		}
		doActionOnDuplicateCheckFieldSelection();
	}
	
	private void doActionOnDuplicateCheckFieldSelection() {
		setFieldsEnabledOrDisabled();
		if(Objects.nonNull(selectedDuplicateCheckField)) {
			// Selecting a row opens the field form for it at once.
			showDuplicateCheckFieldFormViewFromSelectedObject();
		}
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
			tryToCheckAndInsertOrUpdateDuplicateCheck();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdateDuplicateCheck() throws CheckException {
		if(insertOperation) {
			// On insert the id is cleared, so the check reaches the service without an id.
			duplicateCheck.setIdDuplicateCheck(null);
		}
		getEjbProxy().getDuplicateCheck().checkAndInsertOrUpdateDuplicateCheck(getMarinaProxy(), duplicateCheck);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		if(!insertOperation) {
			// An edit is finished, so the window closes.
			view.closeView();
		}else {
			// after the first save the form stays open so fields can be added to the new check
			duplicateCheckFieldTablePresenter.setDuplicateCheckFieldFilterData(getDuplicateCheckFieldFilterData());
			// getDuplicateCheckFieldFilterData above reads the check's id as it stands after the
			// save. Flipping insertOperation makes the next confirm an update, and
			// setFieldsVisibility then shows the field table.
			insertOperation = false;
			setFieldsVisibility();
		}
		// Posted after both inserts and updates.
		getGlobalEventBus().post(new DuplicateCheckEvents.DuplicateCheckWriteToDBSuccessEvent().setEntity(duplicateCheck));
	}
	
}
