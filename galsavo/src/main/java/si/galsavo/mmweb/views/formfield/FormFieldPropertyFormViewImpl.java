/*
 * Builds the window for editing one FormFieldProperty. init first wraps the entity in a bean field
 * group and a field creator, then asks the creator for one component per property ID, places them
 * in a bordered grid and adds a button bar after it. The methods that mark fields required or
 * refill the column-name combo look fields up by those same IDs in the field group, so they must
 * run only after init. Warnings, errors and notifications go to the proxy's window manager, and
 * closeView closes the window itself.
 */
package si.galsavo.mmweb.views.formfield;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.FormFieldProperty;
import si.galsavo.mm.utils.data.ColumnData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

/**
 * Window that binds a FormFieldProperty to a two-column grid form and sends its button events to
 * the presenter bus.
 */
public class FormFieldPropertyFormViewImpl extends BaseViewWindowImpl implements FormFieldPropertyFormView{

	/**
	 * Holds the bound fields; the required-field methods and updateColumnNamesData read fields
	 * from it by property ID.
	 */
	private BeanFieldGroup<FormFieldProperty> formFieldPropertyForm;
	/**
	 * Built from the field group, the data source map and the presenter bus; it makes every
	 * component in the grid and marks fields as required.
	 */
	private FieldCreator<FormFieldProperty> formFieldPropertyFieldCreator;
	/**
	 * Kept as a field, but only added to the layout after it is built.
	 */
	private CommonButtonsLayout commonButtonsLayout;
	
	public FormFieldPropertyFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(FormFieldProperty formFieldProperty, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters: initLayout uses the field creator and field group that are assigned
		// in the first call.
		initFormsAndFieldCreators(formFieldProperty, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(FormFieldProperty formFieldProperty, Map<String, ListDataSource<?>> dataSourceMap) {
		// The bean form wraps the given entity, so edits reach the presenter's object without
		// copying.
		formFieldPropertyForm = getProxy().getWebUtilityManager().createFormForBean(FormFieldProperty.class, formFieldProperty);
		// The data source map keys must equal the property IDs created below, or a combo gets no
		// choices.
		formFieldPropertyFieldCreator = new FieldCreator<>(FormFieldProperty.class, formFieldPropertyForm, dataSourceMap,
				getPresenterEventBus(), formFieldProperty, getProxy().getFieldCreatorProxyData());
	}
	
	/**
	 * Asks the field creator for one component per property, adjusts a few captions and sizes, and
	 * then places them cell by cell.
	 */
	private void initLayout() {
		// Two columns and ten rows; the layout below fills exactly ten rows.
		GridLayout basicDataGL = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 10, getProxy().getStyleGenerator());
		// These property IDs have to be real FormFieldProperty properties. The later
		// required-field and combo methods look up four of them again by the same strings.
		Component applicationIdField = formFieldPropertyFieldCreator.createComponentByPropertyID("applicationId");
		Component viewIdField = formFieldPropertyFieldCreator.createComponentByPropertyID("viewId");
		Component typeField = formFieldPropertyFieldCreator.createComponentByPropertyID("type");
		Component tableNameField = formFieldPropertyFieldCreator.createComponentByPropertyID("tableName");
		Component columnNameField = formFieldPropertyFieldCreator.createComponentByPropertyID("columnName");
		Component captionKeyField = formFieldPropertyFieldCreator.createComponentByPropertyID("captionKey");
		// The caption key spans both columns, so it is widened to fill them.
		captionKeyField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		Component positionField = formFieldPropertyFieldCreator.createComponentByPropertyID("position");
		Component defaultValueField = formFieldPropertyFieldCreator.createComponentByPropertyID("defaultValue");
		Component column1Field = formFieldPropertyFieldCreator.createComponentByPropertyID("column1");
		// The numeric suffixes set apart the two column/row pairs, which would otherwise share the
		// same caption.
		column1Field.setCaption(column1Field.getCaption() + " 1");
		Component row1Field = formFieldPropertyFieldCreator.createComponentByPropertyID("row1");
		row1Field.setCaption(row1Field.getCaption() + " 1");
		Component column2Field = formFieldPropertyFieldCreator.createComponentByPropertyID("column2");
		column2Field.setCaption(column2Field.getCaption() + " 2");
		Component row2Field = formFieldPropertyFieldCreator.createComponentByPropertyID("row2");
		row2Field.setCaption(row2Field.getCaption() + " 2");
		Component widthField = formFieldPropertyFieldCreator.createComponentByPropertyID("width");
		Component heightField = formFieldPropertyFieldCreator.createComponentByPropertyID("height");
		Component visibleField = formFieldPropertyFieldCreator.createComponentByPropertyID("visible");
		Component enabledField = formFieldPropertyFieldCreator.createComponentByPropertyID("enabled");
		Component requiredField = formFieldPropertyFieldCreator.createComponentByPropertyID("required");
		Component actField = formFieldPropertyFieldCreator.createComponentByPropertyID("act");
		// Tracing row: 0 holds application and view, 1 holds type, 2 holds table and column name,
		// 3 holds caption key, 4 holds position and default value, 5 and 6 hold the column/row
		// pairs, 7 holds width and height, 8 holds visible and enabled, and 9 holds required and
		// act. A Vaadin GridLayout throws OutOfBoundsException for a cell outside its size, so a
		// new row needs the 10 above raised.
		int row = 0;
		basicDataGL.addComponent(applicationIdField, 0, row);
		basicDataGL.addComponent(viewIdField, 1, row);
		row++;
		// Type stands alone in column 0, so column 1 of this row stays empty.
		basicDataGL.addComponent(typeField, 0, row);
		row++;
		basicDataGL.addComponent(tableNameField, 0, row);
		basicDataGL.addComponent(columnNameField, 1, row);
		row++;
		// The four-coordinate overload spans columns 0 to 1 within this single row.
		basicDataGL.addComponent(captionKeyField, 0, row, 1, row);
		row++;
		basicDataGL.addComponent(positionField, 0, row);
		basicDataGL.addComponent(defaultValueField, 1, row);
		row++;
		basicDataGL.addComponent(column1Field, 0, row);
		basicDataGL.addComponent(row1Field, 1, row);
		row++;
		basicDataGL.addComponent(column2Field, 0, row);
		basicDataGL.addComponent(row2Field, 1, row);
		row++;
		basicDataGL.addComponent(widthField, 0, row);
		basicDataGL.addComponent(heightField, 1, row);
		row++;
		basicDataGL.addComponent(visibleField, 0, row);
		basicDataGL.addComponent(enabledField, 1, row);
		row++;
		basicDataGL.addComponent(requiredField, 0, row);
		basicDataGL.addComponent(actField, 1, row);
		// Bottom alignment keeps the act field level with the required field beside it, whose
		// caption height may differ.
		basicDataGL.setComponentAlignment(actField, Alignment.BOTTOM_LEFT);
		
		// Confirm and cancel clicks from these buttons go to the presenter bus and are handled by
		// the form presenter.
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		
		// The button bar is added after the grid, so it follows the grid in the window layout.
		getLayout().addComponents(basicDataGL, commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String warning) {
		// Warnings and errors hand the presenter bus to the window manager, but notifications do
		// not.
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setApplicationFieldInputRequired() {
		// The presenter decides which of these four fields become required. Each method only looks
		// up its field by property ID and passes it to the field creator.
		formFieldPropertyFieldCreator.setInputRequiredForField(formFieldPropertyForm.getField("applicationId"));
	}

	@Override
	public void setViewFieldInputRequired() {
		formFieldPropertyFieldCreator.setInputRequiredForField(formFieldPropertyForm.getField("viewId"));
	}

	@Override
	public void setTableNameFieldInputRequired() {
		formFieldPropertyFieldCreator.setInputRequiredForField(formFieldPropertyForm.getField("tableName"));
	}

	@Override
	public void setColumnNameFieldInputRequired() {
		formFieldPropertyFieldCreator.setInputRequiredForField(formFieldPropertyForm.getField("columnName"));
	}

	/**
	 * The cast assumes the column-name field was created as a BasicComboBox of ColumnData. The
	 * given list is handed to its bean container with ColumnData and String as the type arguments.
	 */
	@Override
	public void updateColumnNamesData(List<ColumnData> columnDataList) {
		((BasicComboBox<ColumnData>)formFieldPropertyForm.getField("columnName")).updateBeanContainer(columnDataList, ColumnData.class, String.class);
	}

}
