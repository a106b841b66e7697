/*
 * Greys out, in italics, VKupciCorrespondence rows whose akt value StringUtils.getBoolFromStr
 * reads as false with true as second argument; other rows are "normal".
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.data.util.BeanItem;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VKupciCorrespondence;

public class OwnerCorrespondenceCellStyleGenerator implements CellStyleGenerator {

    @Override
    public String getStyle(Table source, Object itemId, Object propertyId) {
        // The table must be backed by a BeanContainer of VKupciCorrespondence beans, or the casts
        // throw ClassCastException; propertyId is unused.
        BeanContainer<?, ?> beanContainer = (BeanContainer<?, ?>) source.getContainerDataSource();
        BeanItem<?> item = beanContainer.getItem(itemId);
        Object currentBean = item.getBean();
        return getStyleForCells((VKupciCorrespondence) currentBean);
    }

    private String getStyleForCells(VKupciCorrespondence kupciCorrespondence) {
        if(!StringUtils.getBoolFromStr(kupciCorrespondence.getAkt(), true)) {
            return "gray-italic-text";
        }
        return "normal";
    }

}
