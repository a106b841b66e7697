/*
 * Shows VKupci rows whose act value StringUtils.getBoolFromEngStr reads as false in grey italics,
 * and all other rows as "normal".
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.data.util.BeanItem;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VKupci;

public class OwnerExtendedCellStyleGenerator implements CellStyleGenerator {

    @Override
    public String getStyle(Table source, Object itemId, Object propertyId) {
        // Needs a BeanContainer of VKupci beans, or the casts throw ClassCastException; propertyId
        // is ignored, so the whole row shares one style.
        BeanContainer<?, ?> beanContainer = (BeanContainer<?, ?>) source.getContainerDataSource();
        BeanItem<?> item = beanContainer.getItem(itemId);
        Object currentBean = item.getBean();
        return getStyleForCells((VKupci) currentBean);
    }

    private String getStyleForCells(VKupci owner) {
        if(!StringUtils.getBoolFromEngStr(owner.getAct())) {
            return "gray-italic-text";
        }
        return "normal";
    }

}
