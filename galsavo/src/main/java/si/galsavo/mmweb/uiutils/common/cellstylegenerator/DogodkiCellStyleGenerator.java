/*
 * Colours the text of VDogodki rows by event category. The bean is taken from the table's
 * BeanContainer, and its category code is turned into an NdogodekType. Each category maps to its
 * own bold colour style, and every cell in a row gets the same style.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VDogodki;
import si.galsavo.mm.enums.NdogodekType;

public class DogodkiCellStyleGenerator implements CellStyleGenerator{

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer)source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((VDogodki)currentBean);
	}
	
	private String getStyleForCells(VDogodki dogodek){
		// emptyIfNull keeps a null category string from reaching fromCode, so rows with no
		// category go through the same lookup as any other code.
		NdogodekType dogodekType = NdogodekType.fromCode(StringUtils.emptyIfNull(dogodek.getKategorijaDogodka()));
		switch(dogodekType){
			case RECEIVING:
				return "green-bold-text";
			case SHIFTING:
				return "blueviolet-bold-text";
			// The temporary exit, daily exit and daily return types share one blue style, so they
			// can't be told apart by colour.
			case TEMPORARY_EXIT:
			case DAILY_EXIT:
			case DAILY_RETURN:
				return "blue-bold-text";
			case FINAL_DEPARTURE:
				return "red-bold-text";
			case ARRIVAL:
				return "deepskyblue-bold-text";
			// Any type not listed above falls back to the plain style.
			default:
				return  "normal";
		}
	}
}
