package si.galsavo.webcommon.uiutils.common;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.Container;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.TableFieldFactory;

import java.util.AbstractMap.SimpleEntry;
import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.webcommon.data.FieldCreatorProxyData;
import si.galsavo.webcommon.utils.base.FormFieldProperty;
import si.galsavo.webcommon.utils.base.TableBeanContainerHelper;
import si.galsavo.webcommon.utils.base.TablePropertyInfo;

/**
 * Editable cells of a table: each column whose table annotation is not read-only (nor read-only as a form field)
 * gets a field made from its form field settings. Created fields are remembered per row and
 * column.
 */
public class CustomTableFieldFactory<T> implements TableFieldFactory {

	private final TableBeanContainerHelper<T> tcHelper;
	private final FieldCreator<T> fieldCreator;
	private final Map<SimpleEntry<Object, Object>, Field<?>> fieldsMap = new HashMap<>();
	private Map<Object, String> styleNameMap = new HashMap<>();

	public CustomTableFieldFactory(Class<T> targetClass, Map<String, ListDataSource<?>> dataSourceMap, EventBus eventBus,
			FieldCreatorProxyData fieldCreatorProxyData, TableBeanContainerHelper<T> tcHelper) {
		this.tcHelper = tcHelper;
		this.fieldCreator = new FieldCreator<>(targetClass, null, dataSourceMap, eventBus, null, fieldCreatorProxyData);
		// Table cells use the plain check box.
		this.fieldCreator.setUseNormalCheckboxInsteadOfCustom(true);
	}

	@Override
	public Field<?> createField(Container container, Object itemId, Object propertyId, Component uiContext) {
		// The cast requires the table's column ids to be Strings.
		TablePropertyInfo tablePropertyInfo = tcHelper.getPropertyHelper().getTablePropertyInfoByID((String) propertyId);
		// Null leaves the cell as a plain, non-editable value.
		if (tablePropertyInfo == null || tablePropertyInfo.isReadOnly() || tablePropertyInfo.isFormFieldReadOnly()) {
			return null;
		}
		FormFieldProperty formFieldProperty = new FormFieldProperty(tablePropertyInfo);
		// The item id tells the created field which row it belongs to.
		formFieldProperty.setItemID(itemId);
		// The cast requires the creator to return a Field for every editable column.
		Field<?> field = (Field<?>) fieldCreator.createComponentByPropertyParams(formFieldProperty, null, true, false);
		if (styleNameMap.containsKey(propertyId)) {
			field.addStyleName(styleNameMap.get(propertyId));
		}
		// Keyed by row and column. A later call for the same cell replaces the remembered field.
		fieldsMap.put(new SimpleEntry<>(itemId, propertyId), field);
		return field;
	}

	/**
	 * Style names, by column, added to the fields made from then on.
	 */
	public void setStyleNameMap(Map<Object, String> styleNameMap) {
		this.styleNameMap = styleNameMap;
	}

	/**
	 * Null when no field was made yet for that row and column.
	 */
	public Component getFieldFromFieldsMap(Object itemId, String propertyId) {
		// SimpleEntry compares both key and value, so a new entry built from equal ids finds the
		// stored field.
		return fieldsMap.get(new SimpleEntry<Object, Object>(itemId, propertyId));
	}
}
