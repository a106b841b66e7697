/*
 * Picks a row style from the operation status of each VLongOperation bean: operations in progress
 * show in italics, failed ones in red, and the rest plainly. The column is never consulted, so
 * each cell in a row gets the same style.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.data.util.BeanItem;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.mm.entities.LongOperation;
import si.galsavo.mm.entities.VLongOperation;

public class LongOperationCellStyleGenerator implements CellStyleGenerator {

    @Override
    public String getStyle(Table source, Object itemId, Object propertyId) {
        BeanContainer<?, ?> beanContainer = (BeanContainer<?, ?>) source.getContainerDataSource();
        BeanItem<?> item = beanContainer.getItem(itemId);
        Object currentBean = item.getBean();
        return getStyleForCells((VLongOperation) currentBean);
    }

    private String getStyleForCells(VLongOperation longOperation) {
        LongOperation.Status operationStatus = longOperation.getOperationStatus();
        // In progress is tested before error, so a status that reports both is shown in italics
        // rather than red.
        if(operationStatus.isInProgress()){
            return "italic-text";
        } else if(operationStatus.isError()){
            return "red-text";
        } else{
            return "normal";
        }
    }

}
