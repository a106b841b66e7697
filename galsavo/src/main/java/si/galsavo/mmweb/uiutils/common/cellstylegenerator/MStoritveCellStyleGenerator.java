/*
 * Styles rows of VStoritve beans by whether they carry an NRacuna value: rows with one are greyed
 * in italics in every column. Rows without one are plain, except the "complete" column, which
 * turns green and bold once complete equals Const.ONE_HUNDRED.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.data.util.BeanItem;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.enums.Const;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VStoritve;

public class MStoritveCellStyleGenerator implements CellStyleGenerator {

    @Override
    public String getStyle(Table source, Object itemId, Object propertyId) {
        BeanContainer<?, ?> beanContainer = (BeanContainer<?, ?>) source.getContainerDataSource();
        BeanItem<?> item = beanContainer.getItem(itemId);
        Object currentBean = item.getBean();
        // The null check keeps row-level calls, where Vaadin passes no column, on the general path
        // instead of the "complete" rule.
        if(propertyId != null && propertyId.equals("complete")) {
            return getStyleForCompleteColumn((VStoritve) currentBean);
        } else {
            return getStyleForCells((VStoritve) currentBean);
        }
    }

    /**
     * Example: a blank NRacuna with complete equal to Const.ONE_HUNDRED gives "green-bold-text",
     * any other complete value gives "normal", and a non-blank NRacuna overrides both with grey
     * italics.
     */
    private String getStyleForCompleteColumn(VStoritve storitve) {
        if(StringUtils.isBlank(storitve.getNRacuna())) {
            if(NumberUtils.isEqualTo(storitve.getComplete(), Const.ONE_HUNDRED)) {
                return "green-bold-text";
            } else {
                return "normal";
            }
        } else {
            return "gray-italic-text";
        }
    }

    private String getStyleForCells(VStoritve storitve) {
        if(!StringUtils.isBlank(storitve.getNRacuna())) {
            return "gray-italic-text";
        }
        return "normal";
    }

}
