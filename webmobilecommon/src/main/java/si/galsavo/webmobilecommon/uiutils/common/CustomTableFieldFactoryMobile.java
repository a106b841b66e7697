/*
 * Field factory for an editable table that hands each cell's field creation to a
 * FieldCreatorMobile, using the column metadata supplied by the table container helper. Columns
 * with no metadata, or marked read-only, get no editor.
 */
package si.galsavo.webmobilecommon.uiutils.common;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.Container;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.TableFieldFactory;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.webcommon.data.FieldCreatorProxyData;
import si.galsavo.webcommon.utils.base.FormFieldProperty;
import si.galsavo.webcommon.utils.base.TableBeanContainerHelper;
import si.galsavo.webcommon.utils.base.TablePropertyInfo;

public class CustomTableFieldFactoryMobile<T> implements TableFieldFactory {

	private TableBeanContainerHelper<T> tcHelper;
	private FieldCreatorMobile<T> fieldCreator;
	
	public CustomTableFieldFactoryMobile(Class<T> targetClass, Map<String, ListDataSource<?>> dataSourceMap, EventBus eventBus,
			FieldCreatorProxyData fieldCreatorProxyData, TableBeanContainerHelper<T> tcHelper) {
		this.tcHelper = tcHelper;
		// One creator serves every cell, so the data sources and event bus passed here reach every
		// created field.
		fieldCreator = new FieldCreatorMobile<>(targetClass, null, dataSourceMap, eventBus, null, fieldCreatorProxyData);
	}
	
	@Override
	public Field<?> createField(Container container, Object itemId, Object propertyId, Component uiContext) {
		// The property id is cast to String, so a non-String column id throws ClassCastException.
		TablePropertyInfo tablePropertyInfo = tcHelper.getPropertyHelper().getTablePropertyInfoByID((String) propertyId);
		if(tablePropertyInfo != null && !tablePropertyInfo.isFormFieldReadOnly()){
			FormFieldProperty formFieldProperty = new FormFieldProperty(tablePropertyInfo);
			// The creator's result is cast to Field, so a component that is not a Field would
			// throw ClassCastException.
			Component field = fieldCreator.createComponentByPropertyParams(formFieldProperty, null, true, false);
			return (Field<?>) field;
		}else{
			// Returning null makes the table show the formatted plain value in this cell instead
			// of an editor.
			return null;
		}
	}

}
