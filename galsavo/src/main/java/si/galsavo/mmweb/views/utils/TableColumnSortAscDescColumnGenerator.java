/*
 * Supplies the ascending/descending cell of a table listing TableColumnSort rows. Each such row
 * gets a toggle button whose id is the row's id, so a toggle event can name the sort entry to
 * update.
 */
package si.galsavo.mmweb.views.utils;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import java.util.Locale;

import si.galsavo.common.messages.Translations;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.TableColumnSort;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.button.ToggleButton;

public class TableColumnSortAscDescColumnGenerator implements Table.ColumnGenerator {

	private EventBus eventBus;
	private Locale locale;
	
	public TableColumnSortAscDescColumnGenerator(EventBus eventBus, Locale locale) {
		this.eventBus = eventBus;
		this.locale = locale;
	}

	@Override
	public Object generateCell(Table source, Object itemId, Object columnId) {
		@SuppressWarnings("rawtypes")
		BeanContainer beanContainer = (BeanContainer) source.getContainerDataSource();
		@SuppressWarnings("unchecked")
		Object bean = beanContainer.getItem(itemId).getBean();
		
		if(bean != null && bean.getClass().isAssignableFrom(TableColumnSort.class))	{
			TableColumnSort tableColumnSort = (TableColumnSort) bean;
			// The toggle starts on when the descending value does not read as true, meaning the
			// row sorts ascending; the captions and arrow icons are given in ascending, then
			// descending order.
			return new ToggleButton(eventBus, tableColumnSort.getId().toString(), 
					!StringUtils.getBoolFromStr(tableColumnSort.getDescending(), true), 
					Translations.get(locale, "ASC"), Translations.get(locale, "DESC"), 
					ThemeResourceType.ARROW_UP_ICON, ThemeResourceType.ARROW_DOWN_ICON);
		}
		// Rows holding any other bean get an empty cell.
		return null;
	}

}
