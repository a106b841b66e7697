/*
 * Highlights the two difference-sum columns of MoneySumData rows: green and bold when the
 * difference counts as zero within CommonUtils' precision, red and bold otherwise. Every other
 * column, and the row-level call that has no column, is "normal".
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.data.util.BeanItem;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import java.util.Objects;

import si.galsavo.mm.util.CommonUtils;
import si.galsavo.mm.utils.data.MoneySumData;

public class MoneySumDataCellStyleGenerator implements CellStyleGenerator {

    @Override
    public String getStyle(Table source, Object itemId, Object propertyId) {
        BeanContainer<?, ?> beanContainer = (BeanContainer<?, ?>) source.getContainerDataSource();
        BeanItem<?> item = beanContainer.getItem(itemId);
        Object currentBean = item.getBean();
        // Vaadin passes a null propertyId for the row style, so the column checks run only for
        // real columns.
        if(Objects.nonNull(propertyId)){
            if(propertyId.equals("actualAmountDifferenceSum")){
                return getStyleForActualAmountDifferenceSumColumn((MoneySumData) currentBean);
            }
            if(propertyId.equals("actualAmountDifferenceSumDomestic")){
                return getStyleForActualAmountDifferenceSumDomesticColumn((MoneySumData) currentBean);
            }
        }
        return getStyleForCells((MoneySumData) currentBean);
    }

    private String getStyleForActualAmountDifferenceSumColumn(MoneySumData moneySumData) {
        // A difference that CommonUtils.isEqualToZeroWithPrecision counts as zero is shown green;
        // any other value, positive or negative, shows red.
        if(CommonUtils.isEqualToZeroWithPrecision(moneySumData.getActualAmountDifferenceSum())){
            return "green-bold-text";
        } else{
            return "red-bold-text";
        }
    }

    private String getStyleForActualAmountDifferenceSumDomesticColumn(MoneySumData moneySumData) {
        // Same rule as the column above, applied to getActualAmountDifferenceSumDomestic.
        if(CommonUtils.isEqualToZeroWithPrecision(moneySumData.getActualAmountDifferenceSumDomestic())){
            return "green-bold-text";
        } else{
            return "red-bold-text";
        }
    }

    private String getStyleForCells(MoneySumData moneySumData) {
        return "normal";
    }


}
