/*
 * Gives a NativeSelect the same explicit caption rule as BasicComboBox: the internal description
 * for an en_GB locale, the name otherwise. Beans come from either a BeanContainer keyed by an id
 * property or a BeanItemContainer whose ids are the beans. The refill, add, remove and
 * select-by-id helpers cast the data source to BeanContainer and match items with equals on their
 * ids. setComponentValue therefore expects an item id, not a bean.
 */
package si.galsavo.webcommon.uiutils.common;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.data.util.BeanItemContainer;
import com.vaadin.ui.NativeSelect;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import si.galsavo.common.enums.BaseLocaleID;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.webcommon.interfaces.ContainerSizeRetrievable;
import si.galsavo.webcommon.interfaces.ValueModifiable;

public class BasicNativeSelect<T> extends NativeSelect implements ValueModifiable, ContainerSizeRetrievable {
	
	private Locale locale;
	
	public BasicNativeSelect(Locale locale) {
		this.locale = locale;
	}

	public <V, U> void setContainerFromDataSourceList(List<U> dataList, Class<U> beanClass, Class<V> beanIdClass, String beanIdProperty) {
		BeanContainer<V, U> container = new BeanContainer<>(beanClass);
		container.setBeanIdProperty(beanIdProperty);
		container.addAll(dataList);
		setContainer(container);
	}

	public <V, U> void setContainer(BeanContainer<V, U> container) {
		setContainerDataSource(container);
		setItemCaptionMode(ItemCaptionMode.EXPLICIT);
		// Captions must be set after the data source is assigned, because explicit mode shows only
		// captions set through setItemCaption.
		setCaptionsForEachItem(container);
	}
	
	private <V, U> void setCaptionsForEachItem(BeanContainer<V, U> container) {
		for (Iterator<V> iterator = container.getItemIds().iterator(); iterator.hasNext();) {
			V id = iterator.next();
			Object object = container.getItem(id).getBean();
			ValueNameRetrievable valueNameSource = (ValueNameRetrievable) object;
			setItemCaption(id, getItemCaption(valueNameSource));
		}
	}

	public <V, U> void selectValueById(Object id) {
		// A null id selects the null-selection item; an unknown id leaves the selection as it is.
		if (id != null) {
			BeanContainer<V, U> container = (BeanContainer<V, U>) getContainerDataSource();
			for (Iterator<V> iterator = container.getItemIds().iterator(); iterator.hasNext();) {
				V idToCompare = iterator.next();
				if (id.equals(idToCompare)) {
					select(idToCompare);
					break;
				}
			}
		} else {
			select(getNullSelectionItemId());
		}
	}

	public <V, U> void updateBeanContainer(List<U> dataList, Class<U> beanClass, Class<V> beanIdClass) {
		BeanContainer<V, U> container = (BeanContainer<V, U>) getContainerDataSource();
		container.removeAllItems();
		container.addAll(dataList);
		setCaptionsForEachItem(container);
	}
	
	/**
	 * The default is compared with equals against item ids after the refill, so it selects an item
	 * only when it equals one of those ids.
	 */
	public <V, U> void updateContainer(List<U> dataList, U defaultSelectedItemId) {
		BeanContainer<V, U> container = (BeanContainer<V, U>) getContainerDataSource();
		container.removeAllItems();
		container.addAll(dataList);
		setCaptionsForEachItem(container);
		if (defaultSelectedItemId != null) {
			selectValueById(defaultSelectedItemId);
		}
	}
	
	public <V, U> void addBeanToContainer(U bean) {
		BeanContainer<V, U> container = (BeanContainer<V, U>) getContainerDataSource();
		// The bean's id property value becomes its item id; all captions are then rebuilt.
		container.addBean(bean);
		setCaptionsForEachItem(container);
	}
	
	public <V, U> void removeItemFromContainer(Object id) {
		// A null id is ignored, and an id matching no item removes nothing.
		if (id == null) {
			return;
		}
		
		BeanContainer<V, U> container = (BeanContainer<V, U>) getContainerDataSource();
		for (Iterator<V> iterator = container.getItemIds().iterator(); iterator.hasNext();) {
			V idToCompare = iterator.next();
			if (id.equals(idToCompare)) {
				removeItem(idToCompare);
				break;
			}
		}
	}
	
	public void removeCurrentSelectedItem() {
		removeItem(getValue());
	}
	
	/**
	 * Here the beans themselves are the item ids, so selectValueById matches a value by equals
	 * against bean instances.
	 */
	public <T> void setContainerFromDataSourceList(List<T> dataList, Class<T> targetClass) {
		BeanItemContainer<T> container = new BeanItemContainer<T>(targetClass);
		container.addAll(dataList);
		setContainer(container);
	}

	public <T> void setContainer(BeanItemContainer<T> container) {
		setContainerDataSource(container);
		setItemCaptionMode(ItemCaptionMode.EXPLICIT);
		setCaptionsForEachItem(container.getItemIds());
	}
	
	private <T> void setCaptionsForEachItem(Collection<T> itemIdList) {
		for (Iterator<T> iterator = itemIdList.iterator(); iterator.hasNext();) {
			ValueNameRetrievable valueNameSource = (ValueNameRetrievable) iterator.next();
			setItemCaption(valueNameSource, getItemCaption(valueNameSource));
		}
	}
	
	@Override
	public int getContainerSize() {
		return getContainerDataSource().size();
	}
	
	@Override
	public void eraseValue() {
		setValue(null);
		select(getNullSelectionItemId());
	}
	
	@Override
	public void setComponentValue(Object value) {
		// Treats the value as an item id, unlike BasicComboBox, which matches beans by ID.
		selectValueById(value);		
	}

	@Override
	public Object getComponentValue() {
		return getValue();
	}

	public void selectFirstItem() {
		Collection<?> itemIds = getItemIds();
		if (itemIds != null && !itemIds.isEmpty()) {
			// Selects the first id in container order; an empty container leaves the value as it
			// is.
			setValue(itemIds.iterator().next());
		}
	}
	
	public String getItemCaption(ValueNameRetrievable valueNameRetrievable) {
		// Same rule as BasicComboBox: only a locale equal to en_GB's gets internal descriptions.
		if(locale != null && locale.equals(BaseLocaleID.en_GB.getLocale())) {
			return valueNameRetrievable.getInternalDesc();
		} else {
			return valueNameRetrievable.getName();
		}
	}
	
	public Locale getLocale() {
		return locale;
	}
}
