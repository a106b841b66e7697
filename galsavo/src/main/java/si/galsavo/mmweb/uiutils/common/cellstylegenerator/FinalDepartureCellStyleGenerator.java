/*
 * Gives VFinalDeparture rows a background colour based on their status code. The bean comes from
 * the table's BeanContainer, and every cell of a row shares the style.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.mm.entities.NnfinalDepartureStatus.FinalDepartureStatus;
import si.galsavo.mm.entities.VFinalDeparture;

public class FinalDepartureCellStyleGenerator implements CellStyleGenerator{

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer)source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VFinalDeparture)currentBean);
	}
	
	private String getStyleForCells(VFinalDeparture finalDeparture){
		// fromCode turns the raw status into a FinalDepartureStatus. Completed is green, error is
		// red and cancelled is gray.
		FinalDepartureStatus status = FinalDepartureStatus.fromCode(finalDeparture.getStatus());
		switch(status) {
		case COMPLETED: return "background-color-light-green";
		case ERROR: return "background-color-light-red";
		case CANCELLED: return "background-color-light-gray";
		// Any other status is left without a background colour.
		default: return "normal";
		}
	}
}
