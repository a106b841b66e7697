/*
 * Fills a ComboBox from either a BeanContainer, where each bean is keyed by one of its properties,
 * or a BeanItemContainer, where each bean is its own item id. Captions are set per item in
 * explicit mode from ValueNameRetrievable beans: the internal description for an en_GB locale, the
 * name otherwise. The update, add, remove and select helpers cast the current data source to one
 * container kind, so a setter building that kind must run first. Client-side filter text is also
 * turned into TextChangeEvents for listeners registered through addListener.
 */
package si.galsavo.webcommon.uiutils.common;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.data.util.BeanItemContainer;
import com.vaadin.event.FieldEvents;
import com.vaadin.ui.ComboBox;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import si.galsavo.common.enums.BaseLocaleID;
import si.galsavo.common.interfaces.IDComparable;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.webcommon.interfaces.ContainerSizeRetrievable;
import si.galsavo.webcommon.interfaces.ContainerUpdateable;
import si.galsavo.webcommon.interfaces.ValueModifiable;

public class BasicComboBox<T> extends ComboBox implements ValueModifiable, ContainerUpdateable, ContainerSizeRetrievable {

	/**
	 * Chooses the caption text; when it is null, every caption uses the name.
	 */
	private Locale locale;

	public BasicComboBox(Locale locale) {
		this.locale = locale;
	}

	public <V, U> void setContainerFromDataSourceList(List<U> dataList, Class<U> beanClass, Class<V> beanIdClass, String beanIdProperty) {
		BeanContainer<V, U> container = new BeanContainer<>(beanClass);
		// Each bean's value of this property becomes its item id, which is what selectValueById
		// later compares against.
		container.setBeanIdProperty(beanIdProperty);
		container.addAll(dataList);
		setContainer(container);
	}

	public <V, U> void setContainer(BeanContainer<V, U> container) {
		setContainerDataSource(container);
		// In explicit mode captions come only from setItemCaption, so every refill or addition
		// below re-runs the caption loop.
		setItemCaptionMode(ItemCaptionMode.EXPLICIT);
		setCaptionsForEachItem(container);
	}

	/**
	 * Uporabim v setContainer metodi po osvezitvi/dodajanju novih elementov v combobox.
	 */
	private <V, U> void setCaptionsForEachItem(BeanContainer<V, U> container) {
		for (Iterator<V> iterator = container.getItemIds().iterator(); iterator.hasNext();) {
			V id = iterator.next();
			Object object = container.getItem(id).getBean();
			// Every bean must implement ValueNameRetrievable; any other bean makes this cast throw
			// ClassCastException.
			ValueNameRetrievable valueNameSource = (ValueNameRetrievable) object;
			setItemCaption(id, getItemCaption(valueNameSource));
		}
	}

	public <V, U> void selectValueById(Object id) {
		// A null id selects the null-selection item; an id that matches no item leaves the current
		// selection unchanged.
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
		// The old items are cleared before the new list is added, and the captions are then
		// rebuilt for the whole new content.
		container.removeAllItems();
		container.addAll(dataList);
		setCaptionsForEachItem(container);
	}

	public <T> void setContainerFromDataSourceList(List<T> dataList, Class<T> targetClass) {
		BeanItemContainer<T> container = new BeanItemContainer<T>(targetClass);
		container.addAll(dataList);
		setContainer(container);
	}

	public <T> void setContainer(BeanItemContainer<T> container) {
		setContainerDataSource(container);
		setItemCaptionMode(ItemCaptionMode.EXPLICIT);
		// In this container the item ids are the beans themselves, so the caption loop below casts
		// each id directly.
		setCaptionsForEachItem(container.getItemIds());
	}

	/*
	 * Uporabim v setContainer metodi po osvezitvi/dodajanju novih elementov v
	 * combobox.
	 */
	private <T> void setCaptionsForEachItem(Collection<T> itemIdList) {
		for (Iterator<T> iterator = itemIdList.iterator(); iterator.hasNext();) {
			ValueNameRetrievable valueNameSource = (ValueNameRetrievable) iterator.next();
			setItemCaption(valueNameSource, getItemCaption(valueNameSource));
		}
	}

	@Override
	public void eraseValue() {
		setValue(null);
		// After clearing the value, this selects whatever id is configured as the null-selection
		// item, which may itself be null.
		select(getNullSelectionItemId());
	}

	@Override
	public void setComponentValue(Object value) {
		selectValue(value);
	}

	@Override
	public Object getComponentValue() {
		return getValue();
	}

	private <T> void selectValue(Object value) {
		if (value != null) {
			BeanItemContainer<T> container = (BeanItemContainer<T>) getContainerDataSource();
			for (Iterator<T> iterator = container.getItemIds().iterator(); iterator.hasNext();) {
				T containerObj = iterator.next();
				// The value must implement IDComparable. The first container bean it matches by ID
				// is selected, so a different instance with the same ID selects the container's
				// own instance.
				IDComparable idComparable = (IDComparable) value;
				if (idComparable.equalsByID(containerObj)) {
					select(containerObj);
					break;
				}
			}
		} else {
			select(getNullSelectionItemId());
		}
	}

	@Override
	public <T> void updateContainer(List<T> dataList, T defaultSelectedItem) {
		BeanItemContainer<T> container = (BeanItemContainer<T>) getContainerDataSource();
		container.removeAllItems();
		container.addAll(dataList);
		setCaptionsForEachItem(container.getItemIds());
		// A null default leaves whatever selection remains after the refill.
		if (defaultSelectedItem != null) {
			IDComparable defaultSelectedIDComp = (IDComparable) defaultSelectedItem;
			selectValue(defaultSelectedIDComp);
		}
	}

	public <T> void addBeanToContainer(T bean) {
		BeanItemContainer<T> container = (BeanItemContainer<T>) getContainerDataSource();
		container.addBean(bean);
		// Recaptions every item, not only the new bean.
		setCaptionsForEachItem(container.getItemIds());
	}

	public <T> void removeItemFromContainer(T item) {
		// A null item is ignored; otherwise only the first bean matching by ID is removed.
		if (item == null) {
			return;
		}
		BeanItemContainer<T> container = (BeanItemContainer<T>) getContainerDataSource();
		for (Iterator<T> iterator = container.getItemIds().iterator(); iterator.hasNext();) {
			T containerObj = iterator.next();
			IDComparable idComparable = (IDComparable) item;
			if (idComparable.equalsByID(containerObj)) {
				removeItem(containerObj);
				break;
			}
		}
	}

	public void removeCurrentSelectedItem() {
		// getValue returns the selected item id, so this removes the selected item; nothing is
		// selected when that id is null.
		removeItem(getValue());
	}

	@Override
	public int getContainerSize() {
		return getContainerDataSource().size();
	}

	public void selectFirstItem() {
		Collection<?> itemIds = getItemIds();
		// Picks the first id in container order, and only when the container has items.
		if (itemIds != null && !itemIds.isEmpty()) {
			setValue(itemIds.iterator().next());
		}
	}
	
	
	/**
	 * Za en_GB vrne interni opis, sicer ime.
	 */
	public String getItemCaption(ValueNameRetrievable valueNameRetrievable) {
		// Requires exact locale equality, so en_GB gets the internal description while en_US gets
		// the name.
		if(locale != null && locale.equals(BaseLocaleID.en_GB.getLocale())) {
			return valueNameRetrievable.getInternalDesc();
		} else {
			return valueNameRetrievable.getName();
		}
	}
	
	public Locale getLocale() {
		return locale;
	}


	@Override
	public void changeVariables(Object source, Map<String, Object> variables) {
		// When the client sends "filter", e.g. "abc", listeners get a TextChangeEvent with text
		// "abc" and cursor position 3. The super call still runs afterwards, so the combo box's
		// own handling of the variable is kept.
		if (variables.containsKey("filter")) {
			final String text = variables.get("filter").toString();
			fireEvent(new FieldEvents.TextChangeEvent(this) {
	            public String getText() {
	                return text;
	            }
	            public int getCursorPosition() {
	                return text.length();
	            }
	        });
		}
		super.changeVariables(source, variables);
	}
	
	public void addListener(FieldEvents.TextChangeListener listener) {
		// Registers under the "ie" event identifier; removeListener must use the same identifier
		// to find the listener.
		addListener("ie", FieldEvents.TextChangeEvent.class, listener, FieldEvents.TextChangeListener.EVENT_METHOD);
	}
	
	public void removeListener(FieldEvents.TextChangeListener listener) {
		removeListener("ie", FieldEvents.TextChangeEvent.class, listener);
	}
}
