/*
 * Styles the rows of a table of NnactivityType beans, graying a row when its getAkt value does not
 * read as true.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnactivityType;

public class ActivityTypeCellStyleGenerator implements CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		@SuppressWarnings("unchecked")
		BeanContainer<Long, NnactivityType> container = (BeanContainer<Long, NnactivityType>) source.getContainerDataSource();
		NnactivityType currentBean = container.getItem(itemId).getBean();
		return getStyleForCells(currentBean);
	}
	
	private String getStyleForCells(NnactivityType activityType) {
		String style = "normal";
		
		// Unlike the getBoolFromEngStr-based generators, this one calls StringUtils.getBoolFromStr
		// with the extra argument true. Only a false result yields "gray-italic-text", and because
		// propertyId is ignored the whole row shares the style.
		if(!StringUtils.getBoolFromStr(activityType.getAkt(), true)) {
			style = "gray-italic-text";
		}
		
		return style;
	}
}
