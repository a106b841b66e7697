/*
 * Shows MaintenanceType rows whose active value StringUtils.getBoolFromEngStr reads as false in
 * grey italics, and all other rows as "normal".
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.data.util.BeanItem;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MaintenanceType;

public class MaintenanceTypeCellStyleGenerator implements CellStyleGenerator {

    @Override
    public String getStyle(Table source, Object itemId, Object propertyId) {
        // The table must hold MaintenanceType beans in a BeanContainer or the casts throw;
        // propertyId is ignored, so a row's cells always match.
        BeanContainer<?, ?> beanContainer = (BeanContainer<?, ?>) source.getContainerDataSource();
        BeanItem<?> item = beanContainer.getItem(itemId);
        Object currentBean = item.getBean();
        return getStyleForCells((MaintenanceType) currentBean);
    }

    private String getStyleForCells(MaintenanceType maintenanceType) {
        if(!StringUtils.getBoolFromEngStr(maintenanceType.getActive())) {
            return "gray-italic-text";
        }
        return "normal";
    }

}
