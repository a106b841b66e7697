/*
 * Mobile form for editing one Sms: the constructor puts the shared common-buttons layout in the
 * right slot of the navigation bar. init must run before any field method, because it creates the
 * BeanFieldGroup and the field creator and then lays out the receiver, content and ownerTag
 * fields. After that, presenter calls look fields up by property id in smsForm to mark them
 * required, enable them, show or hide them, or fill them. Warnings, errors and back navigation go
 * through the proxy's mobile window and navigation managers, and plain notifications go straight
 * to Vaadin.
 */
package si.galsavo.mmwebmobile.views.sms;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Field;
import com.vaadin.ui.Notification;
import com.vaadin.ui.TextArea;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Sms;
import si.galsavo.mm.entities.VKupci;
import si.galsavo.mm.utils.data.SmsTemplateData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.sms.SmsFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class SmsFormViewImplMobile extends BaseViewNavigationImplMobile implements SmsFormView {
    
    private BeanFieldGroup<Sms> smsForm;
    private FieldCreatorMobile<Sms> smsFieldCreator;
    private CommonButtonsLayoutMobile commonButtonsLayout;
    
    public SmsFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
        super(presenterEventBus, proxy);
        // The button layout is created in the constructor, not in init, so setConfirmButtonVisible
        // works even before the form exists.
        commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
        setRightComponent(commonButtonsLayout);
    }

    @Override
    public void setViewCaption(String viewCaption) {
        setCaption(viewCaption);
    }

    @Override
    public void init(Sms sms, Map<String, ListDataSource<?>> dataSourceListMap) {
        // The order is required: initLayout asks smsFieldCreator for components, so the group and
        // the creator must already exist.
        initFormsAndFieldCreators(sms, dataSourceListMap);
        initLayout();
    }

    private void initFormsAndFieldCreators(Sms sms, Map<String, ListDataSource<?>> dataSourceListMap) {
        // The group is built for this sms instance. It is then handed to the field creator
        // together with the same instance, and later getField lookups by property id depend on the
        // creator's fields being part of this group.
        smsForm = getProxy().getWebUtilityManager().createFormForBean(Sms.class, sms);
        smsFieldCreator = new FieldCreatorMobile<>(Sms.class, smsForm, dataSourceListMap, getPresenterEventBus(), sms, getProxy().getFieldCreatorProxyData());
    }

    private void initLayout() {
        VerticalComponentGroup smsFormContent = new VerticalComponentGroup();
        smsFormContent.setWidth(100, Sizeable.Unit.PERCENTAGE);
        
            Component fieldReceiver = smsFieldCreator.createComponentByPropertyID("receiver");
            
            Component fieldContent = smsFieldCreator.createComponentByPropertyID("content");
            // Only the content field gets a fixed height of 50 points. setContentFieldValue later
            // casts this same field to TextArea.
            fieldContent.setHeight(50, Sizeable.Unit.POINTS);
            
            Component fieldOwnerTag = smsFieldCreator.createComponentByPropertyID("ownerTag");
            
            // The argument order is the on-screen order: receiver, then content, then owner tag.
            smsFormContent.addComponents(fieldReceiver, fieldContent, fieldOwnerTag);
        
        getLayout().addComponents(smsFormContent);
    }

    @Override
    public void showWarning(String message) {
        getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), message);
    }

    @Override
    public void showError(String errorMessage) {
        getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), errorMessage);
    }

    @Override
    public void showNotification(String message) {
        // Unlike warnings and errors, this goes straight to Vaadin as a tray notification, without
        // the window manager or the presenter bus.
        Notification.show(message, Notification.Type.TRAY_NOTIFICATION);
    }

    @Override
    public void closeView() {
        // Closing the form means navigating back through the navigation manager to the previous
        // view.
        getProxy().getNavigationViewManager().navigateBack();
    }

    @Override
    public void showSmsTemplateTesterProxyView(SmsTemplateData smsTemplateData) {
    }

    @Override
    public void showOwnerSelectionView(VKupci kupciFilterData, List<VKupci> ownerList) {
    }

    @Override
    public void setReceiverFieldInputRequired() {
        // This works only after init, because smsForm is null until initFormsAndFieldCreators
        // runs.
        getProxy().getWebUtilityManager().markInputRequiredForComponent(smsForm.getField("receiver"));
    }

    @Override
    public void setContentFieldInputRequired() {
        getProxy().getWebUtilityManager().markInputRequiredForComponent(smsForm.getField("content"));
    }

    @Override
    public void setShowRecipientsButtonEnabled(boolean isEnabled) {

    }

    @Override
    public void setFieldEnabledById(String id, boolean isEnabled) {
        // An id that is not in the group returns null and is ignored, so the presenter can pass
        // ids of fields this mobile layout never created.
        Field<?> cf = smsForm.getField(id);
        if (Objects.nonNull(cf)) {
            cf.setEnabled(isEnabled);
        }
    }

    @Override
    public void setFieldVisibleById(String id, boolean isVisible) {
        Field<?> cf = smsForm.getField(id);
        // Unknown ids are ignored here in the same way as in setFieldEnabledById.
        if (Objects.nonNull(cf)) {smsForm.getField(id).setVisible(isVisible);}
    }

    @Override
    public void setConfirmButtonVisible(boolean isVisible) {
        // This assumes the button layout holds a CONFIRM button, because the lookup result is used
        // without a null check.
        commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(isVisible);
    }

    @Override
    public void setContentFieldValue(String message) {
        // Unlike the enable and visibility setters, this has no null check. The cast also requires
        // the content field to be a TextArea, or it throws ClassCastException.
        TextArea contentTextField = (TextArea) smsForm.getField("content");
        contentTextField.setValue(message);
    }
}
