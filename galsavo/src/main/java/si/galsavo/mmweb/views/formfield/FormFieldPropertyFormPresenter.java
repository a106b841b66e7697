/*
 * Presents the add/edit form for one FormFieldProperty. On construction it decides between insert
 * and edit from whether the entity has an id, fills defaults for a new record, hands the entity
 * and its lookup lists to the view, and marks the required fields. Afterwards it reacts to bus
 * events: a table-name change reloads the column choices, cancel closes the view, and confirm
 * saves through the EJB proxy, closes the form and announces the saved entity on the global event
 * bus.
 */
package si.galsavo.mmweb.views.formfield;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.entities.FormFieldPropertyType;
import si.galsavo.mm.entities.Nnaplication;
import si.galsavo.mm.enums.ViewType;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.messages.TransKeyMap;
import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.ColumnData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.FormFieldPropertyEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class FormFieldPropertyFormPresenter extends BasePresenter{
	
	private FormFieldPropertyFormView view;
	private FormFieldProperty formFieldProperty;
	/**
	 * Fixed in the constructor: true when the entity arrived without an id. It drives the caption,
	 * the defaults and the id reset before saving.
	 */
	private boolean insertOperation;
	
	public FormFieldPropertyFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			FormFieldPropertyFormView view, FormFieldProperty formFieldProperty) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.formFieldProperty = formFieldProperty;
		this.insertOperation = Objects.isNull(formFieldProperty.getIdFormFieldProperty());
		init();
	}
	
	private void init(){
		view.setViewCaption(getViewCaption());
		// Defaults are applied before view.init so the form shows them when it binds the entity.
		setDefaultValues();
		view.init(formFieldProperty, getDataSourceMap());
		setRequiredFields();
	}
	
	/**
	 * Joins the translated form title with the insert or edit label, giving a caption shaped as
	 * "<title> - <label>".
	 */
	private String getViewCaption() {
		String caption = getProxy().getTranslation("FORM_FIELD_PROPERTIES") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * Only for new records: each of visible, enabled and act that is blank becomes the English yes
	 * value, while edited records keep their stored flags.
	 */
	private void setDefaultValues() {
		if(!insertOperation) {
			return;
		}
		
		if(StringUtils.isBlank(formFieldProperty.getVisible())){
    		formFieldProperty.setVisible(YesNoKey.YES.engVal());
    	}
		
		if(StringUtils.isBlank(formFieldProperty.getEnabled())){
    		formFieldProperty.setEnabled(YesNoKey.YES.engVal());
    	}
		
		if(StringUtils.isBlank(formFieldProperty.getAct())){
    		formFieldProperty.setAct(YesNoKey.YES.engVal());
    	}
	}
	
	/**
	 * Keyed by field name, the map holds active applications, view types, active property types,
	 * available tables, the columns of the entity's current table, and all translation key
	 * mappings. The column list is empty while no table is chosen, as with a new record.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("applicationId", new ListDataSource<Nnaplication>(getProxy().getEjbProxy().getSifranti().
				getAllActiveEntries(Nnaplication.class, "akt", YesNoKey.YES.engVal(), false), Nnaplication.class));
		dataSourceMap.put("viewId", new ListDataSource<NameValueData>(ViewType.getAvailableTypes(), NameValueData.class));
		dataSourceMap.put("type", new ListDataSource<FormFieldPropertyType>(getEjbProxy().getFormFieldProperty().
				getAllActiveFormFieldPropertyTypes(), FormFieldPropertyType.class));
		dataSourceMap.put("tableName", new ListDataSource<NameValueData>(getEjbProxy().getFormFieldProperty().
				getAllTableNamesAvailable(), NameValueData.class));
		dataSourceMap.put("columnName", new ListDataSource<ColumnData>(getColumnDataListForTable(formFieldProperty.getTableName()), ColumnData.class));
		dataSourceMap.put("captionKey", new ListDataSource<NameValueData>(TransKeyMap.getAllMappings(), NameValueData.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setApplicationFieldInputRequired();
		view.setViewFieldInputRequired();
		view.setTableNameFieldInputRequired();
		view.setColumnNameFieldInputRequired();
	}
	
	/**
	 * Reacts only to changes of the tableName field, compared after trimming. The new table is
	 * read from the bound entity, not from the event.
	 */
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if(StringUtils.areTrimmedStrEql(event.getPropertyID(), "tableName")){
			doActionOnTableNameSelect();
		}
	}
	
	private void doActionOnTableNameSelect() {
		view.updateColumnNamesData(getColumnDataListForTable(formFieldProperty.getTableName()));
	}
	
	/**
	 * Maps a table name to an entity class by convention, e.g. "form_field_property" to
	 * si.galsavo.mm.entities.FormFieldProperty, and returns its column data.
	 */
	private List<ColumnData> getColumnDataListForTable(String table) {
		// A blank table name, or one with no matching entity class, yields an empty list; a
		// missing class is also reported through view.showError.
		if(!StringUtils.isBlank(table)) {
			try {
				String entityName = StringUtils.upperCaseFirstLetter(getProxy().getLocale(), 
						StringUtils.convertUnderscoreSeparatedStringToCamelCase(formFieldProperty.getTableName()));
				Class<?> entityClass = Class.forName("si.galsavo.mm.entities."+ entityName);
				return CommonUtils.getColumnDataForClass(entityClass);
			} catch (ClassNotFoundException e) {
				view.showError(e.getMessage());
			}
		}
		return new ArrayList<>();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	/**
	 * A CheckException from the save is shown as a warning and the form stays open for correction;
	 * nothing is posted in that case.
	 */
	private void doActionOnButtonConfirmClick() {
		try {
			tryToInsertOrUpdateFormFieldPropertyType();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		}
	}
	
	/**
	 * Order matters: the view closes and the success event is posted only after the save call
	 * returns without throwing, and the event carries the same entity instance that was saved.
	 */
	private void tryToInsertOrUpdateFormFieldPropertyType() throws CheckException{
		resetIdOnInsert();
		getProxy().getEjbProxy().getFormFieldProperty().checkAndInsertOrUpdateFormFieldProperty(getProxy().getMarinaProxy(), formFieldProperty);
		view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
		view.closeView();
		getGlobalEventBus().post(new FormFieldPropertyEvents.FormFieldPropertyWriteToDBSuccessEvent().setEntity(formFieldProperty));
	}
	
	/**
	 * For a form opened on a new record the id is set to null before saving, whatever the entity
	 * holds by then.
	 */
	private void resetIdOnInsert() {
		if(insertOperation) {
			formFieldProperty.setIdFormFieldProperty(null);
		}
	}

}
