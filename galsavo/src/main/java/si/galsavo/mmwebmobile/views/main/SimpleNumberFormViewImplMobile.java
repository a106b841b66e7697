/*
 * Shows a popover for editing a single number. The content is a NumberData bean form whose number1
 * field carries the caller's caption, followed by a full-width confirm button. init must run
 * before the popover is shown, because it builds the form and adds the content group to the
 * inherited layout. The field creator and the confirm button both get the presenter event bus.
 * closeView closes the popover itself rather than navigating back.
 */
package si.galsavo.mmwebmobile.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;

import si.galsavo.common.data.NumberData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.main.SimpleNumberFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;
import si.galsavo.webmobilecommon.enums.Const;

public class SimpleNumberFormViewImplMobile extends BaseViewPopoverImplMobile implements SimpleNumberFormView {

	private BeanFieldGroup<NumberData> numberDataForm;
	private FieldCreatorMobile<NumberData> numberDataFieldCreator;
	
	private ConfirmButton confirmButton;
	
	public SimpleNumberFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// The true flag and the shared popover width are passed on to the base popover class.
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
	}
	
	@Override
	public void setViewCaption(String caption) {
		// The caption goes on the inherited navigation view, not on the popover component.
		getNavigationView().setCaption(caption);
	}

	@Override
	public void init(NumberData numberData, String inputCaption) {
		initFormsAndFieldCreators(numberData);
		initLayout(inputCaption);
	}
	
	private void initFormsAndFieldCreators(NumberData numberData) {
		numberDataForm = getProxy().getWebUtilityManager().createFormForBean(NumberData.class, numberData);
		// The list data source map is null; number1 is the only field this form creates.
		numberDataFieldCreator = new FieldCreatorMobile<NumberData>(NumberData.class, numberDataForm, null,
				getPresenterEventBus(), numberData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout(String inputCaption) {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		Component numberField = numberDataFieldCreator.createComponentByPropertyID("number1");
		// Set after creation, so this caption overrides any caption the field creator gave the
		// field.
		numberField.setCaption(inputCaption);
		// Gets the presenter event bus and locale; the false flag is passed on unchanged.
		confirmButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), false);
		confirmButton.setWidth(100, Unit.PERCENTAGE);
		
		contentGroup.addComponents(numberField, confirmButton);
		getLayout().addComponent(contentGroup);
	}
	
	@Override
	public void closeView() {
		close();
	}

	@Override
	public void addTouchDeviceButtons() {
		// The popover is made for touch already.
	}

}
