/*
 * Styles VContractExtensionRule rows from the bean's getAct flag, parsed with getBoolFromEngStr
 * rather than the getBoolFromStr used by the contact generators.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VContractExtensionRule;

public class ContractExtensionRuleCellStyleGenerator implements CellStyleGenerator {

	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		@SuppressWarnings("unchecked")
		BeanContainer<Long, VContractExtensionRule> container = (BeanContainer<Long, VContractExtensionRule>) source.getContainerDataSource();
		VContractExtensionRule currentBean = container.getItem(itemId).getBean();
		return getStyleForCells(currentBean);
	}
	
	private String getStyleForCells(VContractExtensionRule contractExtensionRule) {
		String style = "normal";
		
		// An act flag that does not read as true gives "gray-italic-text". The result does not
		// depend on propertyId, so each cell in the row gets it.
		if(!StringUtils.getBoolFromEngStr(contractExtensionRule.getAct())) {
			style = "gray-italic-text";
		}
		
		return style;
	}
}
