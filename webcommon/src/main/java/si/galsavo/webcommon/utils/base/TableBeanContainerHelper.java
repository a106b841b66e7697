package si.galsavo.webcommon.utils.base;

import com.vaadin.data.util.BeanContainer;

import java.util.List;

import si.galsavo.common.utils.StringUtils;

/**
 * Bean container of a table: the rows are the beans, keyed by the id property (or by the beans
 * themselves when no id property is given); the columns are the annotated properties of the set.
 */
public class TableBeanContainerHelper<T> {

	private final BeanContainer<Object, T> container;
	private final TablePropertyHelper propertyHelper;

	public TableBeanContainerHelper(Class<T> targetClass, String idPropertyName, String propertySetId) {
		container = new BeanContainer<>(targetClass);
		if (StringUtils.isBlank(idPropertyName)) {
			// Each bean is its own id, so the bean's equals and hashCode decide which rows are the
			// same.
			container.setBeanIdResolver(bean -> bean);
		} else {
			// Rows are keyed by the value of that property, read from each bean.
			container.setBeanIdProperty(idPropertyName);
		}
		propertyHelper = new TablePropertyHelper(targetClass, propertySetId);
	}

	public BeanContainer<?, T> getContainer() {
		return container;
	}

	public TablePropertyHelper getPropertyHelper() {
		return propertyHelper;
	}

	public String[] getPropertyNames() {
		return propertyHelper.getPropertyNames();
	}

	public TablePropertyParams getViewPropertyParams(String propertyName) {
		return propertyHelper.getTablePropertyInfoByID(propertyName);
	}

	/**
	 * Replaces the rows with the given beans, e.g. one page of search results; null clears them.
	 */
	public void updateData(List<? extends T> data) {
		// Removing first makes this a replace; appendData alone would keep the old rows.
		container.removeAllItems();
		appendData(data);
	}

	public void appendData(List<? extends T> data) {
		// null adds no rows.
		if (data != null) {
			container.addAll(data);
		}
	}
}
