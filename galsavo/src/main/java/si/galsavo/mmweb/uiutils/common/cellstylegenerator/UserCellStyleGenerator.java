/*
 * Grays out inactive VNuser rows in a Vaadin table backed by a BeanContainer with Long ids.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VNuser;

public class UserCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		BeanContainer<Long, ?> container = (BeanContainer<Long, ?>) source.getContainerDataSource();
		Object currentBean = container.getItem(itemId).getBean();
		return getStyleForCells((VNuser) currentBean);
	}

	private String getStyleForCells(VNuser user) {
		// The akt field is read through getBoolFromStr with true as its second argument; only a
		// value that reads as false is shown gray italic.
		if (!StringUtils.getBoolFromStr(user.getAkt(), true)) {
			return "gray-italic-text";
		} else {
			return "normal"; // non-colored cell
		}
	}
}
