/*
 * Styles a vessel-owner table per column. The plovilaIme cell turns grey italic when getPlovilaAct
 * is not read as true, and the owner cell does the same for getKupciAct. Other columns and the
 * row-level call fall through to getStyleForCells, which returns normal.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VKupciPlovila;

public class VesselOwnerCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer<Object, ?>) source.getContainerDataSource()).getItem(itemId).getBean();
		// A call with a null property id skips the column checks and goes straight to the row
		// style.
		if (propertyId != null) {
			if (propertyId.equals("plovilaIme")) {
				return getStyleForPlovilaImeColumn((VKupciPlovila) currentBean);
			} else if (propertyId.equals("owner")) {
				return getStyleForOwnerColumn((VKupciPlovila) currentBean);
			}
		}
		return getStyleForCells((VKupciPlovila) currentBean);
	}

	private String getStyleForPlovilaImeColumn(VKupciPlovila kupciPlovila) {
		if (!StringUtils.getBoolFromEngStr(kupciPlovila.getPlovilaAct())) {
			return "gray-italic-text";
		}
		return "normal";
	}

	private String getStyleForOwnerColumn(VKupciPlovila kupciPlovila) {
		if (!StringUtils.getBoolFromEngStr(kupciPlovila.getKupciAct())) {
			return "gray-italic-text";
		}
		return "normal";
	}

	private String getStyleForCells(VKupciPlovila kupciPlovila) {
		return "normal";
	}
}
