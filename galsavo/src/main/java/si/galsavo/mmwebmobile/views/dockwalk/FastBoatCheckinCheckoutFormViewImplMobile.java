/*
 * Mobile form that shows the check-in and checkout date fields of a FastBoatCheckData bean, with a
 * confirm button in the right component. init must run first, because it creates the form and
 * field creator that the required and enabled setters read by property id. Calling those setters
 * earlier would find no form. The confirm button posts on the presenter bus, messages go through
 * the mobile window manager, and closing navigates back.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.utils.data.FastBoatCheckData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.button.ConfirmButton;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class FastBoatCheckinCheckoutFormViewImplMobile extends BaseViewNavigationImplMobile implements FastBoatCheckinCheckoutFormView {

	/**
	 * Created in init; the property-id setters below read fields from it and so depend on init
	 * having run.
	 */
	private BeanFieldGroup<FastBoatCheckData> fastBoatCheckDataForm;
	private FieldCreatorMobile<FastBoatCheckData> fastBoatCheckDataFieldCreator;

	public FastBoatCheckinCheckoutFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(FastBoatCheckData fastBoatCheckData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(fastBoatCheckData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(FastBoatCheckData fastBoatCheckData, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form is created for the given bean instance, so its fields show that object's
		// values.
		fastBoatCheckDataForm = getProxy().getWebUtilityManager().createFormForBean(FastBoatCheckData.class, fastBoatCheckData);
		// Shares the form used by the setters and takes the data-source map exactly as received,
		// which is null from FastBoatCheckinCheckoutFormPresenter.
		fastBoatCheckDataFieldCreator = new FieldCreatorMobile<>(FastBoatCheckData.class, fastBoatCheckDataForm, dataSourceMap,
				getPresenterEventBus(), fastBoatCheckData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		getLayout().addComponent(contentGroup);
		// These property ids must match the ones used in the required and enabled setters below.
		Component checkinDateField = fastBoatCheckDataFieldCreator.createComponentByPropertyID("checkinDate");
		contentGroup.addComponent(checkinDateField);
		Component checkoutDateField = fastBoatCheckDataFieldCreator.createComponentByPropertyID("checkoutDate");
		contentGroup.addComponent(checkoutDateField);
		// The click reaches the presenter on the presenter bus, where
		// FastBoatCheckinCheckoutFormPresenter handles ButtonConfirmClickedEvent.
		ConfirmButton confirmButton = new ConfirmButton(getPresenterEventBus(), "", true);
		setRightComponent(confirmButton);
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
		getProxy().getWindowManagerMobile().showNotification(notification);
	}
	
	@Override
	public void showQuestion(String senderId, String question) {
		getProxy().getWindowManagerMobile().showQuestion(getPresenterEventBus(), senderId, question);
	}
	
	@Override
	public void closeView() {
		// Returns to the previous screen in the navigation manager's history.
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void setCheckinDateFieldInputRequired() {
		// Valid only after init; the field is found by the same property id used when building the
		// layout.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(fastBoatCheckDataForm.getField("checkinDate"));
	}
	
	@Override
	public void setCheckoutDateFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(fastBoatCheckDataForm.getField("checkoutDate"));
	}

	@Override
	public void setCheckinDateFieldEnabled(boolean enabled) {
		fastBoatCheckDataForm.getField("checkinDate").setEnabled(enabled);
	}

	@Override
	public void setCheckoutDateFieldEnabled(boolean enabled) {
		fastBoatCheckDataForm.getField("checkoutDate").setEnabled(enabled);
	}
}
