/*
 * Shows two properties of an `OpenServicesSumViewData` bean, `contractServices` and
 * `ordinaryServices`, in a full-width vertical group. `init` builds a bean form and a field
 * creator over that bean, and then creates the two components and adds them to the layout from the
 * base class.
 */
package si.galsavo.mmwebmobile.views.service;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import si.galsavo.mm.utils.data.OpenServicesSumViewData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.service.OpenServicesSumDataView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

/**
 * Prikazuje podatke o skupnem stanju odprtih sluzb.
 */
public class OpenServicesSumDataViewImplMobile extends BaseViewNavigationImplMobile implements OpenServicesSumDataView {

	private BeanFieldGroup<OpenServicesSumViewData> openServicesForm;
	private FieldCreatorMobile<OpenServicesSumViewData> openServicesFieldCreator;


	public OpenServicesSumDataViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(OpenServicesSumViewData openServicesSumViewData) {
		// `initForm` must come first, since `initLayout` creates its components through
		// `openServicesFieldCreator`.
		initForm(openServicesSumViewData);
		initLayout();
	}

	private void initForm(OpenServicesSumViewData openServicesSumViewData) {
		openServicesForm = getProxy().getWebUtilityManager().createFormForBean(OpenServicesSumViewData.class, openServicesSumViewData);
		openServicesFieldCreator = new FieldCreatorMobile<>(OpenServicesSumViewData.class, openServicesForm, null, getPresenterEventBus(), 
				openServicesSumViewData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// These property ids are plain strings, so renaming the bean property is not caught at
		// compile time.
		Component contractServicesTF = openServicesFieldCreator.createComponentByPropertyID("contractServices", false);
		Component ordinaryServicesTF = openServicesFieldCreator.createComponentByPropertyID("ordinaryServices", false);
		contentGroup.addComponents(contractServicesTF, ordinaryServicesTF);
		
		// Each call to `init` adds another group, because nothing here removes an earlier one from
		// the layout.
		getLayout().addComponent(contentGroup);
	}
	
}
