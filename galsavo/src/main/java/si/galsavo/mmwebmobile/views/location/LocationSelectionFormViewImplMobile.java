/*
 * Mobile form for picking a location: init binds the given Nnlocation to a form and shows its "id"
 * field with a confirm button in one full-width group, while the constructor puts a cancel button
 * in the navigation bar. Both buttons post to the presenter bus, and the presenter answers through
 * the show methods, which route to the mobile window manager, and through closeView, which
 * navigates back. setIdFieldInputRequired reads the form built by init, so it must come after
 * init.
 */
package si.galsavo.mmwebmobile.views.location;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.location.LocationSelectionFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.CancelButton;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class LocationSelectionFormViewImplMobile extends BaseViewNavigationImplMobile implements LocationSelectionFormView {

	private BeanFieldGroup<Nnlocation> locationForm;
	private FieldCreatorMobile<Nnlocation> locationFieldCreator;

	public LocationSelectionFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// The cancel button, with an empty caption, is placed in the constructor, so it exists
		// before init builds the body.
		CancelButton cancelButton = new CancelButton(getPresenterEventBus(), "");
		setRightComponent(cancelButton);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(Nnlocation nnlocation, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnlocation, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nnlocation nnlocation, Map<String, ListDataSource<?>> dataSourceMap) {
		locationForm = getProxy().getWebUtilityManager().createFormForBean(Nnlocation.class, nnlocation);
		locationFieldCreator = new FieldCreatorMobile<>(Nnlocation.class, locationForm,
				dataSourceMap, getPresenterEventBus(), nnlocation, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);
		
		final Component idField = locationFieldCreator.createComponentByPropertyID("id");
		ConfirmButton confirmButton = new ConfirmButton(getPresenterEventBus(), getProxy().getLocale(), false); 
		// Stretched to the group's width so it lines up with the field above it.
		confirmButton.setWidth(100, Unit.PERCENTAGE);
		contentGroup.addComponents(idField, confirmButton);

		// The group goes into the base class's layout through getLayout instead of replacing the
		// view content with setContent.
		getLayout().addComponents(contentGroup);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void showNotification(String notification) {
		// Unlike warnings and errors, notifications are shown without the presenter bus.
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setIdFieldInputRequired() {
		// Marks the form's "id" field as required through the field creator; both exist only after
		// init.
		locationFieldCreator.setInputRequiredForField(locationForm.getField("id"));
	}
}
