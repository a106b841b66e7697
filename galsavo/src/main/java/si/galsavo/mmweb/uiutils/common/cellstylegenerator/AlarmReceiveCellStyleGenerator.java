/*
 * Styles VAlarmReceive rows from the bean's unconfirmed flag rather than from an active flag.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VAlarmReceive;

public class AlarmReceiveCellStyleGenerator implements CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		@SuppressWarnings("unchecked")
		BeanContainer<Long, VAlarmReceive> container = (BeanContainer<Long, VAlarmReceive>) source.getContainerDataSource();
		VAlarmReceive currentBean = container.getItem(itemId).getBean();
		return getStyleForCells(currentBean);
	}
	
	private String getStyleForCells(VAlarmReceive alarmReceive) {
		String style = "normal";
		
		// A row is grayed when getUnconfirmed does not read as true. A row whose unconfirmed flag
		// getBoolFromEngStr maps to true therefore stays "normal".
		if(!StringUtils.getBoolFromEngStr(alarmReceive.getUnconfirmed())) {
			style = "gray-italic-text";
		}
		
		return style;
	}
}
