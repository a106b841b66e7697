/*
 * Styles VCarparkCalc rows, graying those whose bean reports a deleted status.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.mm.entities.VCarparkCalc;

public class CarParkCalcCellStyleGenerator implements CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		@SuppressWarnings("unchecked")
		BeanContainer<Long, VCarparkCalc> container = (BeanContainer<Long, VCarparkCalc>) source.getContainerDataSource();
		VCarparkCalc currentBean = container.getItem(itemId).getBean();
		return getStyleForCells(currentBean);
	}

	private String getStyleForCells(VCarparkCalc carParkCalc) {
		String style = "normal";
		
		// The test is on deletion, not on activity. When isStatusDeleted is true the row gets
		// "gray-italic-text"; in any other state all its cells keep "normal".
		if(carParkCalc.isStatusDeleted()) {
			style = "gray-italic-text";
		}
		
		return style;
	}
}
