/*
 * Styles rows of VKupciEmail beans in one of two modes chosen at construction. The marina master
 * mode styles by email status, read flag and whether the email was created automatically. The
 * portal mode only bolds entries whose owner notification is unread, and only when that option is
 * enabled. A null or blank result from either mode becomes "normal".
 */
package si.galsavo.mmweb.uiutils.common.cellstylegenerator;

import com.vaadin.data.util.BeanContainer;
import com.vaadin.data.util.BeanItem;
import com.vaadin.ui.Table;
import com.vaadin.ui.Table.CellStyleGenerator;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NnemailStatus;
import si.galsavo.mm.entities.VKupciEmail;

public class OwnerEmailCellStyleGenerator implements CellStyleGenerator {

    private boolean callFromMarinaMaster;
    private boolean colorReadAndUnreadEntries;

    /**
     * The no-argument form selects the marina master mode with read/unread colouring off.
     */
    public OwnerEmailCellStyleGenerator(){
        this(true, false);
    }

    /**
     * With colorReadAndUnreadEntries false, the portal mode returns null for every row, so every
     * row shows "normal".
     */
    public OwnerEmailCellStyleGenerator (boolean callFromMarinaMaster){
        this(callFromMarinaMaster, false);
    }

    public OwnerEmailCellStyleGenerator (boolean callFromMarinaMaster, boolean colorReadAndUnreadEntries) {
        this.callFromMarinaMaster = callFromMarinaMaster;
        this.colorReadAndUnreadEntries = colorReadAndUnreadEntries;
    }

    @Override
    public String getStyle(Table source, Object itemId, Object propertyId) {
        BeanContainer<?, ?> beanContainer = (BeanContainer<?, ?>) source.getContainerDataSource();
        BeanItem<?> item = beanContainer.getItem(itemId);
        Object currentBean = item.getBean();
        return getStyleForCells((VKupciEmail) currentBean);
    }

    private String getStyleForCells(VKupciEmail kupciEmail) {
        String style = null;
        if(callFromMarinaMaster) {
            style = getStyleForMarinaMaster(kupciEmail);
        } else {
            style = getStyleForMarinaMasterPortal(kupciEmail);
        }
        return StringUtils.isBlank(style) ? "normal" : style;
    }

    private String getStyleForMarinaMaster(VKupciEmail kupciEmail) {
        // DELETED and RECEIVED_OK are handled before the automatic-creation flag is read, so that
        // flag only matters for ERROR, NOT_SENT and SENT_OK.
        NnemailStatus.EmailStatus emailStatus = NnemailStatus.EmailStatus.fromCode(kupciEmail.getEmailStatus());
        if(emailStatus == NnemailStatus.EmailStatus.DELETED) {
            return "background-color-light-gray";
        }
        if(emailStatus == NnemailStatus.EmailStatus.RECEIVED_OK){
            // A RECEIVED_OK email whose emailPrebrano value getBoolFromStr, with true as second
            // argument, reads as false is bold; all others are plain.
            if(!StringUtils.getBoolFromStr(kupciEmail.getEmailPrebrano(), true)){
                return "bold-text";
            } else{
                return "normal";
            }
        }
        boolean automaticCreation = StringUtils.getBoolFromStr(kupciEmail.getEmailAvtomatskoKreiranje(), true);
        if(emailStatus == NnemailStatus.EmailStatus.ERROR) {
            return automaticCreation ? "background-color-light-red-italic-text" : "background-color-light-red";
        }
        if(emailStatus == NnemailStatus.EmailStatus.NOT_SENT) {
            return automaticCreation ? "background-color-light-gray-italic-text" : "background-color-light-gray";
        }
        if(emailStatus == NnemailStatus.EmailStatus.SENT_OK) {
            return automaticCreation ? "italic-text" : "normal";
        }
        // Any other status falls through to null, which getStyleForCells turns into "normal".
        return null;
    }

    private String getStyleForMarinaMasterPortal(VKupciEmail kupciEmail) {
        if(colorReadAndUnreadEntries && (StringUtils.isBlank(kupciEmail.getLastnikObvescen()) || !StringUtils.getBoolFromStr(kupciEmail.getLastnikObvescen(), false))) {
            return "bold-text";
        }
        return null;
    }

}
