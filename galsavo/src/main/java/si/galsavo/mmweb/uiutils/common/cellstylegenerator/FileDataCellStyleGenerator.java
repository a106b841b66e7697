/*
 * Styles the table cells of FileData rows, which it reads from the table's BeanContainer. Rows
 * whose getAct flag parses to false are gray italic, and the rest are normal.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.FileData;

public class FileDataCellStyleGenerator implements CellStyleGenerator{	

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		Object currentBean = ((BeanContainer)source.getContainerDataSource()).getItem(itemId).getBean();
		return getStyleForCells((FileData)currentBean);
	}
	
	private String getStyleForCells(FileData fileData){
		// getBoolFromStr is given true as its second argument. Only a false result selects the
		// inactive style.
		if(!StringUtils.getBoolFromStr(fileData.getAct(), true)){
			return "gray-italic-text";
		}
		return "normal";
	}
}
