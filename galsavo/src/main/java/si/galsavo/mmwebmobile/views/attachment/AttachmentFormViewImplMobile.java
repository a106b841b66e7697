/*
 * Builds the full mobile edit form for one Nnpriklj bean, with fifteen bound fields, a button that
 * opens the online attachment selection, and a common button layout on the right. init binds the
 * bean into a BeanFieldGroup, gives that group to a FieldCreatorMobile that creates each component
 * by property ID, and then lays everything out. The presenter then adjusts fields through
 * required, enabled and visible setters that look fields up in the same group. It can also re-read
 * the bean into the fields and open the online selection view with the same bean. Every setter
 * depends on init having run, because the form and button fields are assigned there.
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
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.views.attachment.AttachmentFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.NormalButton;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class AttachmentFormViewImplMobile extends BaseViewNavigationImplMobile implements AttachmentFormView {

	/**
	 * Null until init runs; every lookup below goes through this group.
	 */
	private BeanFieldGroup<Nnpriklj> attachmentForm;
	private FieldCreatorMobile<Nnpriklj> attachmentFieldCreator;
	
	/**
	 * Assigned in initLayout; its visibility setter throws a NullPointerException if called before
	 * init.
	 */
	private NormalButton onlineAttachmentsSearchButton;
	
	public AttachmentFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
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
	
	private void initFormsAndFieldCreators(Nnpriklj nnpriklj, Map<String, ListDataSource<?>> presenterDataSources) {
		attachmentForm = getProxy().getWebUtilityManager().createFormForBean(Nnpriklj.class, nnpriklj);
		attachmentFieldCreator = new FieldCreatorMobile<>(Nnpriklj.class, attachmentForm, presenterDataSources, getPresenterEventBus(),
				nnpriklj, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup content = new VerticalComponentGroup();
		content.setWidth(100, Unit.PERCENTAGE);
		
		// The same property ID strings are used in the getField lookups below, so renaming one
		// here means renaming it there too.
		Component oznakaComponent = attachmentFieldCreator.createComponentByPropertyID("oznaka");
		Component opisComponent = attachmentFieldCreator.createComponentByPropertyID("opis");
		Component interniOpisComponent = attachmentFieldCreator.createComponentByPropertyID("interniOpis");
		Component prikljComponent = attachmentFieldCreator.createComponentByPropertyID("priklj");
		Component extIdComponent = attachmentFieldCreator.createComponentByPropertyID("extId");
		Component extPontoonComponent = attachmentFieldCreator.createComponentByPropertyID("extPontoon");
		Component extSocketComponent = attachmentFieldCreator.createComponentByPropertyID("extSocket");
		Component zacetnoStanjeComponent = attachmentFieldCreator.createComponentByPropertyID("zacetnoStanje");
		Component koncnoStanjeComponent = attachmentFieldCreator.createComponentByPropertyID("koncnoStanje");
		Component meterHwValueComponent = attachmentFieldCreator.createComponentByPropertyID("meterHwValue");
		Component idPrivezComponent = attachmentFieldCreator.createComponentByPropertyID("idPrivez");
		Component voltageComponent = attachmentFieldCreator.createComponentByPropertyID("voltage");
		Component amperageComponent = attachmentFieldCreator.createComponentByPropertyID("amperage");
		Component euusComponent = attachmentFieldCreator.createComponentByPropertyID("euus");
		Component zasedenComponent = attachmentFieldCreator.createComponentByPropertyID("zaseden");
		
		// The caption comes from the translation key, and the button is built with the presenter
		// bus and a ShowAttachmentOnlineSelectionViewEvent instance; it is set to full width to
		// match the field group.
		onlineAttachmentsSearchButton = new NormalButton(getPresenterEventBus(), 
				getProxy().getTranslation("SEARCH_ONLINE_ATTACHMENTS"), new AttachmentEvents.ShowAttachmentOnlineSelectionViewEvent());
		onlineAttachmentsSearchButton.setWidth(100, Unit.PERCENTAGE);
		
		// Display order follows this argument list, which puts the online search button directly
		// after the extId field rather than at the end.
		content.addComponents(oznakaComponent, opisComponent, interniOpisComponent, prikljComponent, extIdComponent, onlineAttachmentsSearchButton, 
				extPontoonComponent, extSocketComponent, zacetnoStanjeComponent, koncnoStanjeComponent, meterHwValueComponent, 
				idPrivezComponent, voltageComponent, amperageComponent, euusComponent, zasedenComponent);
		
		getLayout().addComponent(content);
		
		// The common buttons go into the right slot, separate from the form content in the main
		// layout.
		CommonButtonsLayoutMobile commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void showWarning(String warning) {
		// Warnings and errors are shown with the presenter bus, while notifications are shown
		// without it.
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
	public void setOznakaFieldInputRequired() {
		// Each required-setter passes one fixed property's field to the web utility manager.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(attachmentForm.getField("oznaka"));
	}

	@Override
	public void setOpisFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(attachmentForm.getField("opis"));
	}

	@Override
	public void setPrikljFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(attachmentForm.getField("priklj"));
	}
	
	@Override
	public void setExtIdFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(attachmentForm.getField("extId"));
	}

	@Override
	public void setZacetnoStanjeFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(attachmentForm.getField("zacetnoStanje"));
	}

	@Override
	public void setKoncnoStanjeFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(attachmentForm.getField("koncnoStanje"));
	}

	@Override
	public void setIdPrivezFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(attachmentForm.getField("idPrivez"));
	}
	
	/**
	 * Generic form of the toggles, with columnName used as a property ID. Vaadin's getField
	 * returns null when no field is bound to that ID, and setEnabled then throws a
	 * NullPointerException. The same applies to the visibility variant below.
	 */
	@Override
	public void setFieldEnabledById(String columnName, boolean enabled) {
		attachmentForm.getField(columnName).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String columnName, boolean visible) {
		attachmentForm.getField(columnName).setVisible(visible);
	}
	
	@Override
	public void setOnlineAttachmentsSearchButtonVisible(boolean visible) {
		onlineAttachmentsSearchButton.setVisible(visible);
	}

	@Override
	public void refreshAttachmentFormDataSource() {
		// Passing the group its own current item makes the FieldGroup rebind every field to that
		// item, so the fields re-read the bean's current values, for example after the presenter
		// has changed the bean directly.
		attachmentForm.setItemDataSource(attachmentForm.getItemDataSource());
	}

	@Override
	public void showAttachmentOnlineSelectionView(Nnpriklj nnpriklj) {
		// The bean bound to the form is passed on as given, together with the presenter bus.
		getProxy().getViewShowerMobile().showAttachmentOnlineSelectionView(getPresenterEventBus(), nnpriklj);
	}
}
