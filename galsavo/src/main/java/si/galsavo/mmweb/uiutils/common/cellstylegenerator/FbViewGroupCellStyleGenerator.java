/*
 * Gives each Vaadin table row a CSS style name taken from its FbViewGroup bean; propertyId is
 * ignored, so every cell in a row gets the same style.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.ui.Table;

import si.galsavo.mm.entities.FbViewGroup;

public class FbViewGroupCellStyleGenerator implements Table.CellStyleGenerator {

	@SuppressWarnings("unchecked")
	@Override
	public String getStyle(Table source, Object itemId, Object propertyId) {
		BeanContainer<?, ?> beanContainer = (BeanContainer<?, ?>) source.getContainerDataSource();
		// The table's container must be a BeanContainer of FbViewGroup beans, or the casts fail.
		Object currentBean = beanContainer.getItem(itemId).getBean();
		return getStyleForCells((FbViewGroup) currentBean);
	}

	private String getStyleForCells(FbViewGroup fbViewGroup) {
		// The inactive check comes first, so an inactive group stays gray even when it is also in
		// the group.
		if(!fbViewGroup.isActiveStatus()) {
			return "gray-italic-text";
		} else if(fbViewGroup.isIdArtikelParamInGroup()) {
			return "background-color-light-green";
		} else {
			return "normal";
		}
	}

}
