/*
 * Greys out, in italics, table rows whose MaintenanceStatus bean has an active value that
 * StringUtils.getBoolFromEngStr reads as false, and styles all other rows "normal".
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.data.util.BeanItem;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MaintenanceStatus;

public class MaintenanceStatusCellStyleGenerator implements CellStyleGenerator {

    @Override
    public String getStyle(Table source, Object itemId, Object propertyId) {
        // Requires a BeanContainer of MaintenanceStatus beans, or the casts throw
        // ClassCastException; every cell of a row gets the same style because propertyId is
        // unused.
        BeanContainer<?, ?> beanContainer = (BeanContainer<?, ?>) source.getContainerDataSource();
        BeanItem<?> item = beanContainer.getItem(itemId);
        Object currentBean = item.getBean();
        return getStyleForCells((MaintenanceStatus) currentBean);
    }

    private String getStyleForCells(MaintenanceStatus maintenanceType) {
        if(!StringUtils.getBoolFromEngStr(maintenanceType.getActive())) {
            return "gray-italic-text";
        }
        return "normal";
    }

}
