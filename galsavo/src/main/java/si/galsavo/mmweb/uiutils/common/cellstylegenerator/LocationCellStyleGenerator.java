/*
 * Greys out, in italics, each table row whose Nnlocation bean has an akt value that
 * StringUtils.getBoolFromStr, given true as second argument, reads as false; every other row is
 * styled "normal".
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.data.util.BeanItem;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;

public class LocationCellStyleGenerator implements CellStyleGenerator {

    @Override
    public String getStyle(Table source, Object itemId, Object propertyId) {
        // The casts need a BeanContainer of Nnlocation beans, or they throw ClassCastException;
        // propertyId is ignored, so all cells of a row share one style.
        BeanContainer<?, ?> beanContainer = (BeanContainer<?, ?>) source.getContainerDataSource();
        BeanItem<?> item = beanContainer.getItem(itemId);
        Object currentBean = item.getBean();
        return getStyleForCells((Nnlocation) currentBean);
    }

    private String getStyleForCells(Nnlocation location) {
        if(!StringUtils.getBoolFromStr(location.getAkt(), true)) {
            return "gray-italic-text";
        }
        return "normal";
    }

}
