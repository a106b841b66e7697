/*
 * Returns "gray-italic-text" for every cell of an AlarmCheck row whose active flag does not read
 * as true through getBoolFromEngStr, and "normal" otherwise.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.AlarmCheck;

public class AlarmCheckCellStyleGenerator implements CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		@SuppressWarnings("unchecked")
		BeanContainer<Long, AlarmCheck> container = (BeanContainer<Long, AlarmCheck>) source.getContainerDataSource();
		AlarmCheck currentBean = container.getItem(itemId).getBean();
		return getStyleForCells(currentBean);
	}
	
	private String getStyleForCells(AlarmCheck alarmCheck) {
		String style = "normal";
		
		if(!StringUtils.getBoolFromEngStr(alarmCheck.getActive())) {
			style = "gray-italic-text";
		}
		
		return style;
	}
}
