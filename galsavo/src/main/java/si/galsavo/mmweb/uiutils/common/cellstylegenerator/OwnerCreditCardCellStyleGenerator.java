/*
 * Shows VKupciCreditCard rows whose active value StringUtils.getBoolFromEngStr reads as false in
 * grey italics, leaving others "normal".
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.data.util.BeanItem;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VKupciCreditCard;

public class OwnerCreditCardCellStyleGenerator implements CellStyleGenerator {

    @Override
    public String getStyle(Table source, Object itemId, Object propertyId) {
        // Needs a BeanContainer of VKupciCreditCard beans, else the casts throw
        // ClassCastException; every cell of a row gets the same style since the column is ignored.
        BeanContainer<?, ?> beanContainer = (BeanContainer<?, ?>) source.getContainerDataSource();
        BeanItem<?> item = beanContainer.getItem(itemId);
        Object currentBean = item.getBean();
        return getStyleForCells((VKupciCreditCard) currentBean);
    }

    private String getStyleForCells(VKupciCreditCard creditCard) {
        if(!StringUtils.getBoolFromEngStr(creditCard.getActive())) {
            return "gray-italic-text";
        }
        return "normal";
    }

}
