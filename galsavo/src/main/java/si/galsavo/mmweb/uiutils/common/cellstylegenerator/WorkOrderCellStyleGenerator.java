/*
 * Colours work order rows: blueviolet bold when the owner's signature is known, otherwise orange
 * bold when a crane or maintenance plan is known.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.mm.entities.VMDeNa;

public class WorkOrderCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VMDeNa) currentBean);
	}

	private String getStyleForCells(VMDeNa mDeNa) {
		// The signature check comes first, so an order with both a signature and a plan shows
		// blueviolet.
		if (mDeNa.isOwnerSignatureKnown()) {
			return "blueviolet-bold-text";
		}
		if (mDeNa.isCranePlanKnown() || mDeNa.isMaintenancePlanKnown()) {
			return "orange-bold-text";
		}
		return "normal";
	}
}
