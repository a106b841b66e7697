/*
 * Shows VMenu rows whose act value StringUtils.getBoolFromStr, with true as second argument, reads
 * as false in grey italics; the rest are "normal".
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.data.util.BeanItem;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VMenu;

public class MenuCellStyleGenerator implements CellStyleGenerator {

    @Override
    public String getStyle(Table source, Object itemId, Object propertyId) {
        // Needs a BeanContainer of VMenu beans for the casts; propertyId plays no part, so every
        // cell of a row matches.
        BeanContainer<?, ?> beanContainer = (BeanContainer<?, ?>) source.getContainerDataSource();
        BeanItem<?> item = beanContainer.getItem(itemId);
        Object currentBean = item.getBean();
        return getStyleForCells((VMenu) currentBean);
    }

    private String getStyleForCells(VMenu menu) {
        if(!StringUtils.getBoolFromStr(menu.getAct(), true)) {
            return "gray-italic-text";
        }
        return "normal";
    }

}
