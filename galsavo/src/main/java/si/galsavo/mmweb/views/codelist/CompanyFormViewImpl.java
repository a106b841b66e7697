/*
 * Vaadin window holding the company form. It builds a BeanFieldGroup over the Nnfirma bean and a
 * field creator that turns property IDs into components, using the presenter's list sources for
 * drop-downs. The fields are laid out two per row in a bordered grid, with the address spanning
 * both columns, and the standard confirm and cancel buttons go beneath it. Warnings and errors go
 * through the window manager, and success messages appear as tray notifications.
 */
package si.galsavo.mmweb.views.codelist;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Notification;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnfirma;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class CompanyFormViewImpl extends BaseViewWindowImpl implements CompanyFormView {

    /**
     * Set in init; setFirmaFieldInputRequired reads it, so it must be called after init.
     */
    private BeanFieldGroup<Nnfirma> nnfirmaForm;
    private FieldCreator<Nnfirma> nnfirmaFieldCreator;

    private CommonButtonsLayout commonButtonsLayout;

    public CompanyFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
        super(presenterEventBus, proxy, true, -1);
    }

    @Override
    public void setViewCaption(String caption) {
        setCaption(caption);
    }

    @Override
    public void init(Nnfirma nnfirma, Map<String, ListDataSource<?>> dataSourceMap) {
        initFormsAndFieldCreators(nnfirma, dataSourceMap);
        initLayout();
    }

    private void initFormsAndFieldCreators(Nnfirma nnfirma, Map<String, ListDataSource<?>> dataSourceMap) {
        // The form is created over the presenter's own bean instance, the same one it later saves.
        nnfirmaForm = getProxy().getWebUtilityManager().createFormForBean(Nnfirma.class, nnfirma);
        nnfirmaFieldCreator = new FieldCreator<>(Nnfirma.class, nnfirmaForm, dataSourceMap, getPresenterEventBus(),
                nnfirma, getProxy().getFieldCreatorProxyData());
    }

    private void initLayout() {
        // The grid has 11 rows because 21 fields are placed two per row with the address on a row
        // of its own: 10 paired rows plus 1 address row.
        final int columns = 2, rows = 11;
        GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(columns, rows,
                getProxy().getStyleGenerator());

        Component firmaField = nnfirmaFieldCreator.createComponentByPropertyID("firma");
        Component stateField = nnfirmaFieldCreator.createComponentByPropertyID("state");
        Component naslovField = nnfirmaFieldCreator.createComponentByPropertyID("naslov");
        // Full width lets the address fill both grid columns it spans.
        naslovField.setWidth(100f, Sizeable.Unit.PERCENTAGE);
        Component postaField = nnfirmaFieldCreator.createComponentByPropertyID("posta");
        Component mestoField = nnfirmaFieldCreator.createComponentByPropertyID("mesto");
        Component mobilePhoneField = nnfirmaFieldCreator.createComponentByPropertyID("mobilePhone");
        Component emailField = nnfirmaFieldCreator.createComponentByPropertyID("email");
        Component tolarskiZiroRacunField = nnfirmaFieldCreator.createComponentByPropertyID("tolarskiZiroRacun");
        Component devizniZiroRacunField = nnfirmaFieldCreator.createComponentByPropertyID("devizniZiroRacun");
        Component prehodniDevizniRacunField = nnfirmaFieldCreator.createComponentByPropertyID("prehodniDevizniRacun");
        Component bicField = nnfirmaFieldCreator.createComponentByPropertyID("bic");
        Component exportNameField = nnfirmaFieldCreator.createComponentByPropertyID("exportName");
        Component topicPrefixField = nnfirmaFieldCreator.createComponentByPropertyID("topicPrefix");
        Component billerCodeField = nnfirmaFieldCreator.createComponentByPropertyID("billerCode");
        Component direktorField = nnfirmaFieldCreator.createComponentByPropertyID("direktor");
        Component defaultCustomerField = nnfirmaFieldCreator.createComponentByPropertyID("defaultCustomer");
        // Gets its list from the defaultCustomerService entry in the presenter's data source map.
        Component defaultCustomerServiceField = nnfirmaFieldCreator.createComponentByPropertyID("defaultCustomerService");
        Component defaultCustomerPosField = nnfirmaFieldCreator.createComponentByPropertyID("defaultCustomerPos");
        // Overrides the generated caption to show the DEFAULT_CUSTOMER translation followed by " -
        // POS".
        defaultCustomerPosField.setCaption(getProxy().getTranslation("DEFAULT_CUSTOMER") + " - " + "POS");
        Component davcnaStevilkaField = nnfirmaFieldCreator.createComponentByPropertyID("davcnaStevilka");
        Component paymentImportFormatField = nnfirmaFieldCreator.createComponentByPropertyID("paymentImportFormat");
        Component registrationNrField = nnfirmaFieldCreator.createComponentByPropertyID("registrationNr");

        // row advances after each second column is filled, so every pair shares one grid row.
        int row = 0;
        contentGrid.addComponent(firmaField, 0, row);
        contentGrid.addComponent(stateField, 1, row++);

        // The arguments are evaluated left to right, so both row arguments are 1: the field spans
        // columns 0 to 1 on row 1, and row then becomes 2.
        contentGrid.addComponent(naslovField, 0, row, 1, row++);

        contentGrid.addComponent(postaField, 0, row);
        contentGrid.addComponent(mestoField, 1, row++);

        contentGrid.addComponent(mobilePhoneField, 0, row);
        contentGrid.addComponent(emailField, 1, row++);

        contentGrid.addComponent(tolarskiZiroRacunField, 0, row);
        contentGrid.addComponent(devizniZiroRacunField, 1, row++);

        contentGrid.addComponent(prehodniDevizniRacunField, 0, row);
        contentGrid.addComponent(bicField, 1, row++);

        contentGrid.addComponent(exportNameField, 0, row);
        contentGrid.addComponent(topicPrefixField, 1, row++);

        contentGrid.addComponent(billerCodeField, 0, row);
        contentGrid.addComponent(direktorField, 1, row++);

        contentGrid.addComponent(defaultCustomerField, 0, row);
        contentGrid.addComponent(defaultCustomerServiceField, 1, row++);

        contentGrid.addComponent(defaultCustomerPosField, 0, row);
        contentGrid.addComponent(registrationNrField, 1, row++);

        contentGrid.addComponent(davcnaStevilkaField, 0, row);
        // The last placement does not increment row; it fills row 10, the eleventh and final grid
        // row.
        contentGrid.addComponent(paymentImportFormatField, 1, row);

        // Its clicks go to the presenter bus as ButtonConfirmClickedEvent and
        // ButtonCancelClickedEvent.
        commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());

        getLayout().addComponents(contentGrid, commonButtonsLayout);
    }

    @Override
    public void showWarning(String warning) {
        getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
    }

    @Override
    public void showError(String error) {
        getProxy().getWindowManager().showError(getPresenterEventBus(), error);
    }

    @Override
    public void showNotification(String notification) {
        // The tray notification does not block, so the window can close straight after it.
        Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
    }

    @Override
    public void closeView() {
        close();
    }

    @Override
    public void setFirmaFieldInputRequired() {
        // Marks the bound firma field through the utility manager.
        getProxy().getWebUtilityManager().markInputRequiredForComponent(nnfirmaForm.getField("firma"));
    }
}
