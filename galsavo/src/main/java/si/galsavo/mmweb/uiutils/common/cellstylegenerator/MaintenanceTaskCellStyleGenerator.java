/*
 * Colours rows of VMaintenanceTask beans with a CSS class built from colour data that the
 * maintenance EJB returns for each task. The lookup runs only when proxy.isPcVersion() and
 * proxy.isMarinaMasterPortal() are both false; otherwise, and whenever no colour data or a blank
 * class comes back, the style is "normal".
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.data.util.BeanItem;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VMaintenanceTask;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.najave.CraneTablePresenter;

public class MaintenanceTaskCellStyleGenerator implements CellStyleGenerator {

    /**
     * Supplies the version flags, the EJB proxy and the marina proxy that each colour lookup uses.
     */
    private ProxyData proxy;


    public MaintenanceTaskCellStyleGenerator(ProxyData proxy){
        this.proxy = proxy;
    }

    @Override
    public String getStyle(Table source, Object itemId, Object propertyId) {
        BeanContainer<?, ?> beanContainer = (BeanContainer<?, ?>) source.getContainerDataSource();
        BeanItem<?> item = beanContainer.getItem(itemId);
        Object currentBean = item.getBean();
        return getStyleForCells((VMaintenanceTask) currentBean);
    }

    private String getStyleForCells(VMaintenanceTask maintenanceTask) {
        if(!proxy.isPcVersion() && !proxy.isMarinaMasterPortal()) {
            // Runs for every rendered cell, so each cell of a row repeats the EJB lookup.
            String cssColorClassAppendix = getCssColorClassAppendixFromCrane(maintenanceTask);
            if(StringUtils.isNotBlank(cssColorClassAppendix)) {
                return cssColorClassAppendix;
            } else {
                return "normal";
            }
        } else {
            return "normal";
        }
    }

    /**
     * Returns null when the EJB has no colour data, which the caller maps to "normal"; otherwise
     * CraneTablePresenter combines the background and foreground CSV colours into a class
     * appendix.
     */
    private String getCssColorClassAppendixFromCrane(VMaintenanceTask nnmaintenance) {
        ColorRGBData colorData = proxy.getEjbProxy().getMaintenance().getColorDataForMaintenanceTask(proxy.getMarinaProxy(), nnmaintenance);
        return Objects.nonNull(colorData) ? CraneTablePresenter.getTableRowCssAppendixFromCSVColors(colorData.getBackgroundColorCSV(), colorData.getForegroundColorCSV()) : null;
    }

}
