/*
 * Shows a full navigation view with one text area for editing the text property of a TextInputData
 * bean. A shared buttons layout sits in the right slot of the navigation bar. The constructor sets
 * up those buttons, and init then builds the form and adds the content group. Warnings go through
 * the mobile window manager together with the presenter event bus. closeView navigates back
 * through the navigation view manager.
 */
package si.galsavo.mmwebmobile.views.main;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;

import si.galsavo.mm.utils.data.TextInputData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.main.TextInsertFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class TextInsertFormViewImplMobile extends BaseViewNavigationImplMobile implements TextInsertFormView {

	private BeanFieldGroup<TextInputData> textInputDataForm;
	private FieldCreatorMobile<TextInputData> textInputDataFieldCreator;
	
	public TextInsertFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxyMobileViewData) {
		super(presenterEventBus, proxyMobileViewData);
		// Created in the constructor, so the buttons are present even before init runs; they share
		// the presenter event bus with the form.
		setRightComponent(new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(TextInputData textInputData, String textAreaCaption) {
		initFormsAndFieldCreators(textInputData);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(TextInputData textInputData) {
		textInputDataForm = getProxy().getWebUtilityManager().createFormForBean(TextInputData.class, textInputData);
		// The list data source map is null; the form creates only the text field.
		textInputDataFieldCreator = new FieldCreatorMobile<TextInputData>(TextInputData.class, textInputDataForm, null,
				getPresenterEventBus(), textInputData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		// The property id and the true flag are both passed to the field creator.
		Component textTA = textInputDataFieldCreator.createComponentByPropertyID("text", true);
		// The caption is cleared so the area has no label, and its height is fixed at 150 points.
		textTA.setCaption(null);
		textTA.setHeight(150, Unit.POINTS);
		
		contentGroup.addComponent(textTA);
		getLayout().addComponent(contentGroup);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

}
