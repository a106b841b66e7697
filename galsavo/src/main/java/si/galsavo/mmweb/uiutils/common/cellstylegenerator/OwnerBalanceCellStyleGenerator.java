/*
 * Colours the balance columns of VKupciBalance rows. outstandingBalance shows red and bold when
 * the owner-balance EJB calls it negative, and balance is always green and bold. Any other column,
 * or the row-level call, is "normal".
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.data.util.BeanItem;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.mm.entities.VKupciBalance;
import si.galsavo.mmweb.data.ProxyData;

public class OwnerBalanceCellStyleGenerator implements CellStyleGenerator {

    /**
     * Gives access to the EJB proxy whose owner-balance service judges whether an outstanding
     * balance is negative.
     */
    private ProxyData proxyData;

    public OwnerBalanceCellStyleGenerator(ProxyData proxyData) {
        this.proxyData = proxyData;
    }

    @Override
    public String getStyle(Table source, Object itemId, Object propertyId) {
        BeanContainer<?, ?> beanContainer = (BeanContainer<?, ?>) source.getContainerDataSource();
        BeanItem<?> item = beanContainer.getItem(itemId);
        Object currentBean = item.getBean();
        if(propertyId != null) {
            if(propertyId.equals("outstandingBalance")) {
                return getStyleForOwnerOutstandingBalanceColumn((VKupciBalance) currentBean);
            } else if(propertyId.equals("balance")) {
                return getStyleForOwnerBalanceColumn((VKupciBalance) currentBean);
            }
        }
        return getStyleForCells((VKupciBalance) currentBean);
    }

    private String getStyleForOwnerOutstandingBalanceColumn(VKupciBalance kupciBalance) {
        // The negative test is delegated to the owner-balance EJB, with one call per rendered
        // outstandingBalance cell.
        if(proxyData.getEjbProxy().getOwnerBalance().isOwnerBalanceNegative(kupciBalance.getOutstandingBalance())) {
            return "red-bold-text";
        } else {
            return "normal";
        }
    }

    private String getStyleForOwnerBalanceColumn(VKupciBalance kupciBalance) {
        // The balance value is never read, so this column is green whatever its sign.
        return "green-bold-text";
    }

    private String getStyleForCells(VKupciBalance kupciPlovila) {
        return "normal";
    }

}
