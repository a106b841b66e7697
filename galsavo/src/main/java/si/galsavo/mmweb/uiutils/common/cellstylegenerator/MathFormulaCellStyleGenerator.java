/*
 * Marks MathFormula rows whose act value StringUtils.getBoolFromEngStr reads as false with grey
 * italics, leaving all others "normal".
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.data.util.BeanItem;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.MathFormula;

public class MathFormulaCellStyleGenerator implements CellStyleGenerator {

    @Override
    public String getStyle(Table source, Object itemId, Object propertyId) {
        // The container must be a BeanContainer of MathFormula beans or the casts throw
        // ClassCastException; the column is not consulted, so all cells in a row share a style.
        BeanContainer<?, ?> beanContainer = (BeanContainer<?, ?>) source.getContainerDataSource();
        BeanItem<?> item = beanContainer.getItem(itemId);
        Object currentBean = item.getBean();
        return getStyleForCells((MathFormula) currentBean);
    }

    private String getStyleForCells(MathFormula mathFormula) {
        if(!StringUtils.getBoolFromEngStr(mathFormula.getAct())) {
            return "gray-italic-text";
        }
        return "normal";
    }

}
