/*
 * Builds a CheckBox for each cell of a table column and posts each change of that box to a Guava
 * EventBus as a ColumnCheckBoxCheckedEvent. The objectsAreIds flag, fixed at construction, chooses
 * between two paths. In id mode the item id itself is compared with selectedObjectList. In bean
 * mode the row's bean is read from the table's BeanContainer and matched by its
 * ValueNameRetrievable value. This class only reads the selection list and never changes it.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.Property;
import com.vaadin.data.Property.ValueChangeEvent;
import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.ColumnGenerator;

import java.util.List;
import java.util.Objects;

import si.galsavo.common.interfaces.Selectable;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.utils.Utils;
import si.galsavo.webcommon.events.base.ColumnCheckBoxCheckedEvent;

public class CheckBoxColumnGenerator<T> implements ColumnGenerator {

	private EventBus eventBus;
	/**
	 * Holds the items or beans to show as checked. A null or empty list leaves every box
	 * unchecked.
	 */
	private List<T> selectedObjectList;
	/**
	 * True when selectedObjectList holds item ids rather than beans. The two-argument constructor
	 * sets it to false.
	 */
	private boolean objectsAreIds;
	
	public CheckBoxColumnGenerator(EventBus eventBus) {
		this(eventBus, null);
	}
	
	public CheckBoxColumnGenerator(EventBus eventBus, List<T> selectedObjectList) {
		this(eventBus, selectedObjectList, false);
	}
	
	public CheckBoxColumnGenerator(EventBus eventBus, List<T> selectedObjectList, boolean objectsAreIds) {
		this.eventBus = eventBus;
		this.selectedObjectList = selectedObjectList;
		this.objectsAreIds = objectsAreIds;
	}
	
	@Override
	public Object generateCell(Table source, Object itemId, Object columnId) {
		if(objectsAreIds) {
			return createCheckBoxFromItemContainer(source, itemId, columnId);
		} else {
			return createCheckBoxFromBeanContainer(source, itemId, columnId);
		}
	}

	private CheckBox createCheckBoxFromItemContainer(Table source, Object itemId, Object columnId) {
		final CheckBox checkBox = new CheckBox();
		checkBox.addValueChangeListener(new Property.ValueChangeListener() {
			@Override
			public void valueChange(ValueChangeEvent event) {
				boolean value = (boolean) event.getProperty().getValue();
				eventBus.post(new ColumnCheckBoxCheckedEvent(itemId, (String) columnId, value));
			}
		});
		// The listener is added before the initial value is set. Setting true for a preselected id
		// therefore fires it and posts an event while the cell is being generated.
		checkBox.setValue(isIdSelected(itemId));

		return checkBox;
	}
	
	private boolean isIdSelected(Object itemId) {
		if(Utils.isNullOrEmpty(selectedObjectList)) {
			return false;
		}
		for(T object : selectedObjectList) {
			// Null entries and a null itemId never match. Matching uses equals, so a Long entry 5L
			// matches an itemId of 5L but not an Integer 5.
			if(object != null && itemId != null && object.equals(itemId)) {
				return true;
			}
		}
		
		return false;
	}

	@SuppressWarnings("rawtypes")
	private CheckBox createCheckBoxFromBeanContainer(Table source, Object itemId, Object columnId) {
		final CheckBox checkBox = new CheckBox();
		
		BeanContainer beanContainer = (BeanContainer) source.getContainerDataSource();
		@SuppressWarnings("unchecked")
		final Object bean = beanContainer.getItem(itemId).getBean();
		checkBox.addValueChangeListener(new Property.ValueChangeListener() {
			@Override
			public void valueChange(ValueChangeEvent event) {
				boolean value = (boolean) event.getProperty().getValue();
				// Bean mode posts the bean instead of the item id, through the other
				// ColumnCheckBoxCheckedEvent constructor. In both modes columnId must be a String.
				eventBus.post(new ColumnCheckBoxCheckedEvent((String) columnId, bean, value));
			}
		});
		// Only ValueNameRetrievable beans get an initial value; other beans start unchecked. As in
		// id mode, that value is set after the listener is added.
		if(Objects.nonNull(bean) && bean instanceof ValueNameRetrievable) {
			Object id = ((ValueNameRetrievable) bean).getValue();
			checkBox.setValue(isBeanSelected(id));
		}
		if(Objects.nonNull(bean) && bean instanceof Selectable) {
			// A bean that reports itself as not selectable gets a hidden box.
			checkBox.setVisible(((Selectable) bean).isSelectable());
		}
		
		return checkBox;
	}
	
	private boolean isBeanSelected(Object idValToCmp) {
		if(Utils.isNullOrEmpty(selectedObjectList)) {
			return false;
		}
		for(T object : selectedObjectList) {
			// List entries whose class does not implement ValueNameRetrievable are skipped. For
			// example, entries with values 5 and 7 and a row bean with value 7 give true.
			if(ValueNameRetrievable.class.isAssignableFrom(object.getClass())) {
				Object id = ((ValueNameRetrievable) object).getValue();
				if(id.equals(idValToCmp)) {
					return true;
				}
			} 
		}
		
		return false;
	}
}
