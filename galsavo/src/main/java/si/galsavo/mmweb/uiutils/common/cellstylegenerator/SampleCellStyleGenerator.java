/*
 * Styles a table of VMVzorciPs sample beans. The active column shows green or red, and the
 * nnstomarOpis column shows active samples in bold unless storno is set. All other cells, and the
 * row itself, turn gray italic when storno is set.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VMVzorciPs;

public class SampleCellStyleGenerator implements Table.CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		BeanContainer<Long, ?> container = (BeanContainer<Long, ?>) source.getContainerDataSource();
		Object currentBean = container.getItem(itemId).getBean();
		// The row style request has a null propertyId, so it falls through to getStyleForCells
		// just as unnamed columns do.
		if (Objects.nonNull(propertyId)) {
			if (propertyId.equals("active")) {
				return getStyleForActiveColumn((VMVzorciPs) currentBean);
			} else if (propertyId.equals("nnstomarOpis")) {
				return getStyleForNnstomarOpisColumn((VMVzorciPs) currentBean);
			}
		}
		return getStyleForCells((VMVzorciPs) currentBean);
	}
	
	private String getStyleForActiveColumn(VMVzorciPs sample) {
		if (StringUtils.getBoolFromEngStr(sample.getActive())) {
			return "green-bold-text";
		} else {
			return "red-bold-text"; 
		}
	}
	
	private String getStyleForNnstomarOpisColumn(VMVzorciPs sample) {
		// Storno is checked first, so a sample that is both storno and active shows gray italic,
		// not bold. Storno is read with getBoolFromSloStr, while active is read with
		// getBoolFromEngStr.
		if (StringUtils.getBoolFromSloStr(sample.getStorno())) {
			return "gray-italic-text"; 
		} else if (StringUtils.getBoolFromEngStr(sample.getActive())) {
			return "bold-text";
		} else {
			return "normal"; 
		}
	}

	private String getStyleForCells(VMVzorciPs sample) {
		if (StringUtils.getBoolFromSloStr(sample.getStorno())) {
			return "gray-italic-text";
		} else {
			return "normal"; // non-colored cell
		}
	}
}
