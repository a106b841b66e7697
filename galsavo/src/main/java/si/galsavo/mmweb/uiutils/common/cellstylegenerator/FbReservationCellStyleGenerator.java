/*
 * Styles VFbReservation rows, taking each bean from the table's BeanContainer. A reservation with
 * at least one order shows in bold green, and every other reservation is normal.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.NumberUtils;
import si.galsavo.mm.entities.VFbReservation;
import si.galsavo.mmweb.data.ProxyData;

public class FbReservationCellStyleGenerator implements CellStyleGenerator{

	public FbReservationCellStyleGenerator(ProxyData proxy) {
	}
	
	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer)source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VFbReservation)currentBean);
	}
	
	private String getStyleForCells(VFbReservation fbReservation){
		// zeroIfNull makes a null order count read as 0, so reservations without a count stay
		// normal. For example, a count of 1 gives "green-bold-text".
		if(NumberUtils.zeroIfNull(fbReservation.getNumberOfOrders()).intValue() > 0) {
			return "green-bold-text";
		}
		return "normal";
	}
}
