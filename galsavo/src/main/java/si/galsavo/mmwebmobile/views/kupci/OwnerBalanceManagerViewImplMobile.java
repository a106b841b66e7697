/*
 * Mobile balance manager screen that extends the owner-balance search screen with a read-only
 * block of four balance totals and with email and SMS buttons in the right-hand component slot.
 * The presenter drives it by calls. initView builds the buttons. addBalanceDataForm builds the
 * totals and stores their field group. setBalanceDataFormItemDataSource later binds real totals to
 * that group, so it needs addBalanceDataForm to have run first. Navigation to owner, vessel, email
 * and SMS views goes to the proxy's mobile view shower, always with the presenter event bus.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;

import java.util.List;

import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.EmailsAttach;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.utils.data.BalanceData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.EmailEvents;
import si.galsavo.mmweb.events.main.SmsEvents;
import si.galsavo.mmweb.views.kupci.OwnerBalanceManagerView;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.button.SmsButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class OwnerBalanceManagerViewImplMobile extends OwnerBalanceSearchViewImplMobile implements OwnerBalanceManagerView {

    /**
     * Set in createBalanceDataFieldCreator and null until addBalanceDataForm runs, so
     * setBalanceDataFormItemDataSource called earlier throws a NullPointerException.
     */
    private BeanFieldGroup<BalanceData> balanceDataForm;
    private EmailButton sendEmailButton;
    private SmsButton sendSmsButton;

    public OwnerBalanceManagerViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
        super(presenterEventBus, proxy);
    }

    @Override
    public void initView() {
        HorizontalLayout buttonsLayout = new HorizontalLayout();
        buttonsLayout.setSpacing(true);
        // Each button gets an empty caption, the shared presenter event bus and its own new
        // insert-event instance.
        sendEmailButton = new EmailButton(getPresenterEventBus(), "", new EmailEvents.InsertEmailEvent());
        sendSmsButton = new SmsButton(getPresenterEventBus(), "", new SmsEvents.InsertSmsEvent());
        buttonsLayout.addComponents(sendEmailButton, sendSmsButton);
        // The buttons go into the right-hand component slot rather than into the tab content that
        // the superclass built.
        setRightComponent(buttonsLayout);
    }

    @Override
    public void closeView() {
        // Closing goes back through the proxy's navigation view manager instead of removing
        // components from this view.
        super.getProxy().getNavigationViewManager().navigateBack();
    }

    @Override
    public void sendMobileRequestData(String requestData) {
        // The proxy's JavaScript component is attached to this presenter bus before the JSON
        // payload is stored in its state and sendRequest runs. This way the request leaves with
        // the current bus, replacing whatever bus the component held before.
        getProxy().getMobileComponentJS().setEventBus(getPresenterEventBus());
        getProxy().getMobileComponentJS().getState().setRequestDataJson(requestData);
        getProxy().getMobileComponentJS().sendRequest();
    }

    @Override
    public void addBalanceDataForm() {
        VerticalComponentGroup balanceInfoLayout = createBalanceInfoLayout();
        // Index 0 places the totals above the search form that initLayout already put in the
        // filter tab, so init must have run or getFilterLayout returns null.
        getFilterLayout().addComponent(balanceInfoLayout, 0);
    }

    private VerticalComponentGroup createBalanceInfoLayout() {
        // The fields are built around an empty BalanceData. The real figures arrive later through
        // setBalanceDataFormItemDataSource.
        FieldCreatorMobile<BalanceData> balanceDataFieldCreator = createBalanceDataFieldCreator(new BalanceData());

        Component outstandingBalanceField = balanceDataFieldCreator.createDisabledComponentByPropertyID("outstandingBalance");
        // Each caption gets the translated SUM_NS text appended in parentheses, so a caption
        // "Balance" becomes "Balance (" + translation + ")".
        outstandingBalanceField.setCaption(outstandingBalanceField.getCaption() + " (" + getProxy().getTranslation("SUM_NS") + ")");
        Component balanceField = balanceDataFieldCreator.createDisabledComponentByPropertyID("balance");
        balanceField.setCaption(balanceField.getCaption() + " (" + getProxy().getTranslation("SUM_NS") + ")");
        Component commercialBalanceField = balanceDataFieldCreator.createDisabledComponentByPropertyID("commercialBalance");
        commercialBalanceField.setCaption(commercialBalanceField.getCaption() + " (" + getProxy().getTranslation("SUM_NS") + ")");
        Component totalBalanceField = balanceDataFieldCreator.createDisabledComponentByPropertyID("totalBalance");
        totalBalanceField.setCaption(totalBalanceField.getCaption() + " (" + getProxy().getTranslation("SUM_NS") + ")");

        VerticalComponentGroup balanceLayout = new VerticalComponentGroup();
        balanceLayout.setWidth(100f, Sizeable.Unit.PERCENTAGE);
        balanceLayout.addComponents(outstandingBalanceField, balanceField, commercialBalanceField, totalBalanceField);
        return balanceLayout;
    }

    private FieldCreatorMobile<BalanceData> createBalanceDataFieldCreator(BalanceData balanceSumData) {
        // balanceDataForm is overwritten on every call. If addBalanceDataForm ran twice, only the
        // newest block would receive later data.
        balanceDataForm = getProxy().getWebUtilityManager().createFormForBean(BalanceData.class, balanceSumData);
        return new FieldCreatorMobile<>(BalanceData.class, balanceDataForm, null,
                getPresenterEventBus(), balanceSumData, getProxy().getFieldCreatorProxyData());
    }

    @Override
    public void setBalanceDataFormItemDataSource(BalanceData balanceSumData) {
        // Rebinding swaps the displayed bean. Disabling the group afterwards keeps the totals
        // read-only after the swap.
        balanceDataForm.setItemDataSource(balanceSumData);
        balanceDataForm.setEnabled(false);
    }

    @Override
    public void setSendEmailButtonVisible(boolean visible) {
        sendEmailButton.setVisible(visible);
    }

    @Override
    public void setSendSmsButtonVisible(boolean visible) {
        sendSmsButton.setVisible(visible);
    }

    @Override
    public void showVesselOwnerInfoView(Long idPlovila) {
        getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
    }

    @Override
    public void showOwnerInfoView(Long idLastnika) {
        getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
    }

    @Override
    public void showEmailFormView(Email email, List<EmailsAttach> emailAttachments, boolean createdByTemplate, List<Long> idKupciList) {
        // The fixed true passed before the customer ID list is the only argument this view adds to
        // the presenter's values.
        getProxy().getViewShowerMobile().showEmailFormView(getPresenterEventBus(), email, emailAttachments, createdByTemplate, true, idKupciList);
    }

    @Override
    public void showSmsFormView(Sms sms, List<Long> idKupciList) {
        getProxy().getViewShowerMobile().showSmsFormView(getPresenterEventBus(), sms, idKupciList);
    }
}
