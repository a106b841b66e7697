/*
 * Greys out, in italics, table rows whose Nnstatpon bean has an active value that
 * StringUtils.getBoolFromEngStr reads as false; all other rows are "normal".
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.data.util.BeanItem;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnstatpon;

public class OfferStatusCellStyleGenerator implements CellStyleGenerator {

    @Override
    public String getStyle(Table source, Object itemId, Object propertyId) {
        // The casts need a BeanContainer of Nnstatpon beans; propertyId is unused, so each cell of
        // a row gets one style.
        BeanContainer<?, ?> beanContainer = (BeanContainer<?, ?>) source.getContainerDataSource();
        BeanItem<?> item = beanContainer.getItem(itemId);
        Object currentBean = item.getBean();
        return getStyleForCells((Nnstatpon) currentBean);
    }

    private String getStyleForCells(Nnstatpon nnstatpon) {
        if(!StringUtils.getBoolFromEngStr(nnstatpon.getActive())) {
            return "gray-italic-text";
        }
        return "normal";
    }

}
