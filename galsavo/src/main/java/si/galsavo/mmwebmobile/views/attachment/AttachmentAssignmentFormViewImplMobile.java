/*
 * Builds a mobile form that edits three properties of one Nnpriklj bean, extDate, koncnoStanje and
 * meterHwValue, and lets the presenter adjust those fields afterwards. init must run first: it
 * binds the bean into a BeanFieldGroup and hands that group to a FieldCreatorMobile, which builds
 * each field component. It then lays the fields out with a common button layout on the right. The
 * later setters look fields up in the same group by property name, so they depend on init having
 * assigned attachmentForm. Messages and closing are forwarded to the window and navigation
 * managers taken from the proxy.
 */
package si.galsavo.mmwebmobile.views.attachment;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnpriklj;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.attachment.AttachmentAssignmentFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class AttachmentAssignmentFormViewImplMobile extends BaseViewNavigationImplMobile implements AttachmentAssignmentFormView {

	/**
	 * Bound to the bean passed to init and null until then, so every field setter below throws a
	 * NullPointerException if it is called earlier.
	 */
	private BeanFieldGroup<Nnpriklj> attachmentForm;
	private FieldCreatorMobile<Nnpriklj> attachmentFieldCreator;
	
	public AttachmentAssignmentFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}

	@Override
	public void init(Nnpriklj nnpriklj, Map<String, ListDataSource<?>> presenterDataSources) {
		initFormsAndFieldCreators(nnpriklj, presenterDataSources);
		initLayout();
	}
	
	/**
	 * The field creator receives this same form group, so the components it creates for a property
	 * ID are the fields the setters later reach with getField.
	 */
	private void initFormsAndFieldCreators(Nnpriklj nnpriklj, Map<String, ListDataSource<?>> presenterDataSources) {
		attachmentForm = getProxy().getWebUtilityManager().createFormForBean(Nnpriklj.class, nnpriklj);
		attachmentFieldCreator = new FieldCreatorMobile<>(Nnpriklj.class, attachmentForm, presenterDataSources, getPresenterEventBus(), 
				nnpriklj, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup content = new VerticalComponentGroup();
		content.setWidth(100, Unit.PERCENTAGE);
		
		// Creation order does not set the display order; the addComponents call below does.
		Component extDateComponent = attachmentFieldCreator.createComponentByPropertyID("extDate");
		Component koncnoStanjeComponent = attachmentFieldCreator.createComponentByPropertyID("koncnoStanje");
		Component meterHwValueComponent = attachmentFieldCreator.createComponentByPropertyID("meterHwValue");
		
		content.addComponents(extDateComponent, koncnoStanjeComponent, meterHwValueComponent);
		
		getLayout().addComponent(content);
		
		CommonButtonsLayoutMobile commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors are shown through the window manager together with the presenter
		// bus, while notifications are shown without it.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void setExtDateFieldInputRequired() {
		// Marking is delegated to the web utility manager. The field is looked up by its property
		// name, which is the same string passed to the field creator in initLayout.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(attachmentForm.getField("extDate"));
	}

	@Override
	public void setKoncnoStanjeFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(attachmentForm.getField("koncnoStanje"));
	}

	@Override
	public void setKoncnoStanjeFieldEnabled(boolean enabled) {
		// Enable and visibility toggles act directly on the bound field; hiding a field does not
		// change its value.
		attachmentForm.getField("koncnoStanje").setEnabled(enabled);
	}
	
	@Override
	public void setMeterHwValueFieldEnabled(boolean enabled) {
		attachmentForm.getField("meterHwValue").setEnabled(enabled);		
	}
	
	@Override
	public void setKoncnoStanjeFieldVisible(boolean visible) {
		attachmentForm.getField("koncnoStanje").setVisible(visible);
	}

	@Override
	public void setMeterHwValueFieldVisible(boolean visible) {
		attachmentForm.getField("meterHwValue").setVisible(visible);
	}
}
