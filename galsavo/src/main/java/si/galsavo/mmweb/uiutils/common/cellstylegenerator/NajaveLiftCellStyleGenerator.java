/*
 * Styles rows of VNajave beans with column-specific rules. The complete, uraOd, uraDo and datum
 * columns show unread entries in bold when that option is on, and otherwise colour by completion.
 * plovilaDatumZavarovanje turns red when that date is missing or earlier than datum. Remaining
 * cells take a colour class from the najave EJB, except in the marina master portal.
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.data.util.BeanItem;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import java.util.Objects;

import si.galsavo.common.enums.Const;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mm.utils.data.ColorRGBData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.najave.CraneTablePresenter;

public class NajaveLiftCellStyleGenerator implements CellStyleGenerator {

    private ProxyData proxy;
    /**
     * When true, the service columns show entries whose lastnikObvescen value is blank or reads as
     * false in bold, ahead of any completion colour.
     */
    private boolean colorReadAndUnreadEntries;

    public NajaveLiftCellStyleGenerator(ProxyData proxy, boolean colorReadAndUnreadEntries){
        this.proxy = proxy;
        this.colorReadAndUnreadEntries = colorReadAndUnreadEntries;
    }

    @Override
    public String getStyle(Table source, Object itemId, Object propertyId) {
        BeanContainer<?, ?> beanContainer = (BeanContainer<?, ?>) source.getContainerDataSource();
        BeanItem<?> item = beanContainer.getItem(itemId);
        Object currentBean = item.getBean();
        if(Objects.nonNull(propertyId)){
            if(propertyId.equals("complete") || propertyId.equals("uraOd") || propertyId.equals("uraDo") || propertyId.equals("datum")){
                return getStyleForServiceColumns((VNajave) currentBean);
            }
            if(propertyId.equals("plovilaDatumZavarovanje")){
                return getStyleForBoatInsuranceColumn((VNajave) currentBean);
            }
        }
        return getStyleForCells((VNajave) currentBean);
    }

    private String getStyleForServiceColumns(VNajave vNajave) {
        // The bold check comes first, so with the option on an unread entry stays bold even when
        // complete equals Const.ONE_HUNDRED; after it, a null complete gives "normal",
        // Const.ONE_HUNDRED gives "green-bold-text" and any other value "red-bold-text".
        if(colorReadAndUnreadEntries && (StringUtils.isBlank(vNajave.getLastnikObvescen()) || !StringUtils.getBoolFromStr(vNajave.getLastnikObvescen(), false))){
            return "bold-text";
        } else if(vNajave.getComplete() != null) {
            if(NumberUtils.isEqualTo(vNajave.getComplete(), Const.ONE_HUNDRED)) {
                return "green-bold-text";
            } else {
                return "red-bold-text";
            }
        } else {
            return "normal";
        }
    }

    private String getStyleForBoatInsuranceColumn(VNajave najave) {
        // && binds tighter than ||, so the test reads: no insurance date, or a datum exists and
        // the insurance date falls before it. Example: insurance until the 4th with datum on the
        // 5th gives red; both on the 5th gives "normal", as isBefore is strict.
        if(Objects.isNull(najave.getPlovilaDatumZavarovanje()) || Objects.nonNull(najave.getDatum()) && najave.getPlovilaDatumZavarovanje().isBefore(najave.getDatum())){
            return "red-bold-text";
        } else {
            return "normal";
        }
    }

    private String getStyleForCells(VNajave crane) {
        // In the portal, rows skip the EJB colour lookup entirely.
        if(proxy.isMarinaMasterPortal()){
            return "normal";
        } else{
            String cssColorClassAppendix = getCssColorClassAppendixFromCrane(crane);
            if(StringUtils.isNotBlank(cssColorClassAppendix)) {
                return cssColorClassAppendix;
            } else {
                return "normal";
            }
        }
    }

    private String getCssColorClassAppendixFromCrane(VNajave crane) {
        ColorRGBData colorData = proxy.getEjbProxy().getNajave().getColorDataForCrane(proxy.getMarinaProxy(), crane);
        return Objects.nonNull(colorData) ? CraneTablePresenter.getTableRowCssAppendixFromCSVColors(colorData.getBackgroundColorCSV(), colorData.getForegroundColorCSV()) : null;
    }

}
