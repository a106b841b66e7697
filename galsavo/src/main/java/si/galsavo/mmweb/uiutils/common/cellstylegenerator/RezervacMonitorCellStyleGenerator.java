/*
 * Styles each cell of a reservation monitor table of VReservation beans by its alarm and plan
 * flags, checked in a fixed priority order.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.mm.entities.VReservation;

public class RezervacMonitorCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		BeanContainer<Long, ?> container = (BeanContainer<Long, ?>) source.getContainerDataSource();
		Object currentBean = container.getItem(itemId).getBean();
		return getStyleForCells((VReservation) currentBean);
	}

	private String getStyleForCells(VReservation reservation) {
		// The first matching flag wins, so a reservation with both an arrival and a departure
		// alarm shows green; exit alarms and planned arrivals share blue-bold-text.
		if (reservation.isAlarmArrival()) {
			return "green-bold-text";
		} else if (reservation.isAlarmDeparture()) {
			return "red-bold-text";
		} else if (reservation.isAlarmExit()) {
			return "blue-bold-text";
		} else if (reservation.isPlanArrival()) {
			return "blue-bold-text";
		} else {
			return "normal";
		}
	}
}
