/*
 * Fills an OptionGroup from a list of beans and captions each item from its bean.
 * setContainerFromDataSourceList must run first, since updateContainer casts the current container
 * back to a BeanContainer and refills it. The ValueModifiable methods all route through
 * selectValueById.
 */
package si.galsavo.webcommon.uiutils.common;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.OptionGroup;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import si.galsavo.common.enums.BaseLocaleID;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.webcommon.interfaces.ContainerSizeRetrievable;
import si.galsavo.webcommon.interfaces.ValueModifiable;

/**
 * Option group over a BeanContainer keyed by a bean property; options are selected by that id, and
 * in multiselect mode each selected id is added to the selection.
 */
public class BasicOptionGroup<T> extends OptionGroup implements ValueModifiable, ContainerSizeRetrievable {

	/**
	 * Only chooses the caption source; a null locale gives getName captions.
	 */
	private Locale locale;

	public BasicOptionGroup(Locale locale) {
		this.locale = locale;
	}

	public <V, U> void setContainerFromDataSourceList(List<U> dataList, Class<U> beanClass, Class<V> beanIdClass, String beanIdProperty) {
		BeanContainer<V, U> container = new BeanContainer<>(beanClass);
		// Item ids come from this bean property, and these ids are what selectValueById compares
		// against.
		container.setBeanIdProperty(beanIdProperty);
		container.addAll(dataList);
		setContainerDataSource(container);
		// EXPLICIT makes the group show the captions set per item id.
		setItemCaptionMode(ItemCaptionMode.EXPLICIT);
		setCaptionsForEachItem(container);
	}

	@SuppressWarnings("unchecked")
	public <V, U> void updateContainer(List<U> dataList, Object defaultSelectedItemId) {
		BeanContainer<V, U> container = (BeanContainer<V, U>) getContainerDataSource();
		// Every old item is removed before the new beans are added under the same id property.
		container.removeAllItems();
		container.addAll(dataList);
		setCaptionsForEachItem(container);
		if (defaultSelectedItemId != null) {
			selectValueById(defaultSelectedItemId);
		}
	}

	private <V, U> void setCaptionsForEachItem(BeanContainer<V, U> container) {
		for (V id : container.getItemIds()) {
			// Each bean must implement ValueNameRetrievable, or this cast throws
			// ClassCastException.
			ValueNameRetrievable valueNameSource = (ValueNameRetrievable) container.getItem(id).getBean();
			// en_GB shows getInternalDesc; any other locale, or null, shows getName.
			if (locale != null && locale.equals(BaseLocaleID.en_GB.getLocale())) {
				setItemCaption(id, valueNameSource.getInternalDesc());
			} else {
				setItemCaption(id, valueNameSource.getName());
			}
		}
	}

	/**
	 * Matches the container ids with equals; an unknown id leaves the selection as it is and null
	 * clears it.
	 */
	public void selectValueById(Object id) {
		if (id == null) {
			// Clearing uses an empty set in multiselect mode and null otherwise, matching the
			// value each mode holds.
			setValue(isMultiSelect() ? Collections.emptySet() : null);
			return;
		}
		for (Object idToCompare : getItemIds()) {
			if (id.equals(idToCompare)) {
				select(idToCompare);
				return;
			}
		}
	}

	@Override
	public int getContainerSize() {
		return getContainerDataSource().size();
	}

	@Override
	public void eraseValue() {
		selectValueById(null);
	}

	@Override
	public void setComponentValue(Object value) {
		// For example, a list [2, 5] first clears the selection, then selects 2 and then 5; in
		// single-select mode only 5 stays selected.
		if (value instanceof Collection) {
			selectValueById(null);
			for (Object id : (Collection<?>) value) {
				selectValueById(id);
			}
		} else {
			selectValueById(value);
		}
	}

	@Override
	public Object getComponentValue() {
		return getValue();
	}
}
