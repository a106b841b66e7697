/*
 * Gives each row of a table of VStoritveIncome beans a background color based on its service type.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.mm.entities.MStoritveIncome;
import si.galsavo.mm.entities.VStoritveIncome;

public class StoritveIncomeCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		BeanContainer<Long, ?> container = (BeanContainer<Long, ?>) source.getContainerDataSource();
		Object currentBean = container.getItem(itemId).getBean();
		return getStyleForCells((VStoritveIncome) currentBean);
	}

	private String getStyleForCells(VStoritveIncome storitveIncome) {
		// The service type code is mapped to an enum: CONTRACT rows get light green and TRANSIT
		// rows get yellow. Any other value, including codes fromCode maps to neither, stays
		// normal.
		MStoritveIncome.ServiceType serviceType = MStoritveIncome.ServiceType.fromCode(storitveIncome.getServiceType());
		if (serviceType == MStoritveIncome.ServiceType.CONTRACT) {
			return "background-color-light-green";
		} else if (serviceType == MStoritveIncome.ServiceType.TRANSIT) {
			return "background-color-yellow";
		} else {
			return "normal"; // non-colored cell
		}
	}
}
