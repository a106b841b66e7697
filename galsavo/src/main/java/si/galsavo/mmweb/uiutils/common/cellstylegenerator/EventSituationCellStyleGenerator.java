/*
 * Styles the table cells of VEventSituation rows, which it looks up by item id in the table's
 * BeanContainer. Rows whose getAct flag parses to false are gray italic.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VEventSituation;

public class EventSituationCellStyleGenerator implements CellStyleGenerator{

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer)source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VEventSituation)currentBean);
	}
	
	private String getStyleForCells(VEventSituation eventSituation){
		// The second argument to getBoolFromStr is true. The inactive style applies only when the
		// parsed result is false.
		if(!StringUtils.getBoolFromStr(eventSituation.getAct(), true)){
			return "gray-italic-text";
		}
		return "normal";
	}
}
