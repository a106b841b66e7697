/*
 * Drives the form that creates or edits one field entry of a duplicate check. The constructor
 * loads the parent check and calls init, which sets the caption, fills the view with the entity
 * and a one-entry data source map of column names for the check's table type, and marks fieldName
 * as required. Confirm saves through the duplicate check service. A CheckException becomes a
 * warning and leaves the form open. A successful save closes the view and posts a write-success
 * event on the global bus.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DuplicateCheck;
import si.galsavo.mm.entities.DuplicateCheckField;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.ColumnData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.DuplicateCheckEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class DuplicateCheckFieldFormPresenter extends BasePresenter {

	private DuplicateCheckFieldFormView view;
	
	private DuplicateCheckField duplicateCheckField;
	private DuplicateCheck duplicateCheck;
	
	private boolean insertOperation;
	
	public DuplicateCheckFieldFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			DuplicateCheckFieldFormView view, DuplicateCheckField duplicateCheckField) { 
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.duplicateCheckField = duplicateCheckField;
		// The parent check must be loaded before init() runs, because getFieldNames reads its type
		// to decide which table's columns are offered.
		this.duplicateCheck = getEjbProxy().getUtils().findEntity(DuplicateCheck.class, duplicateCheckField.getIdDuplicateCheck());
		this.insertOperation = duplicateCheckField.isInsertOperation();
		init();
	}
	
	private void init() {
		view.setViewCaption(getViewCaption());
		// view.init must come before setRequiredFields, since the view marks the field on the bean
		// form that init creates.
		view.init(duplicateCheckField, getDataSourceMap());
		setRequiredFields();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("FIELD_NAME_NS") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		}else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	public Map<String, ListDataSource<?>> getDataSourceMap(){		
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The key matches the "fieldName" property, so the field creator takes its choices from
		// this list of ColumnData.
		dataSourceMap.put("fieldName", new ListDataSource<>(getFieldNames(), ColumnData.class));
		return dataSourceMap;
	}

	private List<ColumnData> getFieldNames() {
		// The check's type code picks a table, and that table's columns are listed with captions
		// for the user's locale.
		DuplicateCheck.Type type = DuplicateCheck.Type.fromCode(duplicateCheck.getIdType());
		return CommonUtils.getColumnDataListForTable(getProxy().getLocale(), type.getTableName());
	}

	private void setRequiredFields() {
		view.setFieldInputRequiredById("fieldName");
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
			// If the service throws, nothing after the save call runs, so there is no
			// notification, no close and no event, and the user can correct the input.
			tryToCheckAndInsertOrUpdateDuplicateCheckField();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}

	private void tryToCheckAndInsertOrUpdateDuplicateCheckField() throws CheckException {
		if(insertOperation) {
			// On insert the id is cleared, so the entity reaches the service without an id.
			duplicateCheckField.setIdDuplicateCheckField(null);
		}
		getEjbProxy().getDuplicateCheck().checkAndInsertOrUpdateDuplicateCheckField(getMarinaProxy(), duplicateCheckField);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		// DuplicateCheckFormPresenter has a handler for this event that re-runs its field table
		// search.
		getGlobalEventBus().post(new DuplicateCheckEvents.DuplicateCheckFieldWriteToDBSuccessEvent().setEntity(duplicateCheckField));
	}
	
}
