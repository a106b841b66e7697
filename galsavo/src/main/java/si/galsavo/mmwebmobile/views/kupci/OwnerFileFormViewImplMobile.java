/*
 * Builds a mobile edit form for one DatotekeKupcev bean and forwards the presenter's requests to
 * it. init must run first: it binds the bean to a BeanFieldGroup through the web utility manager,
 * gives that group to a FieldCreatorMobile that builds the components, and then stacks them in a
 * vertical group with a common button bar on the right. The other methods look up fields in that
 * same group by property id, so they rely on init having run and on the id being bound.
 * Notifications, warnings and errors go to the mobile window manager, and closing navigates back.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.TextField;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.OwnerFileFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class OwnerFileFormViewImplMobile extends BaseViewNavigationImplMobile implements OwnerFileFormView {

	/**
	 * Field group bound to the edited bean. Every field lookup by property id goes through it, so
	 * it stays null until init runs.
	 */
	private BeanFieldGroup<DatotekeKupcev> datotekeKupcevForm;
	/**
	 * Builds the form components from the field group, and is also used to mark fields as
	 * required.
	 */
	private FieldCreatorMobile<DatotekeKupcev> datotekeKupcevFieldCreator;

	public OwnerFileFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(DatotekeKupcev datotekeKupcev, Map<String, ListDataSource<?>> dataSourceMap) {
		// The order matters because initLayout uses the field creator that the first call sets up.
		initFormsAndFieldCreators(datotekeKupcev, dataSourceMap);
		initLayout();
	}

	@SuppressWarnings("unchecked")
	private void initFormsAndFieldCreators(DatotekeKupcev datotekeKupcev, Map<String, ListDataSource<?>> dataSourceMap) {
		datotekeKupcevForm = getProxy().getWebUtilityManager().createFormForBean(DatotekeKupcev.class, datotekeKupcev);
		// The creator gets the same field group and bean, plus the data source map passed to init
		// and the proxy's field creator data.
		datotekeKupcevFieldCreator = new FieldCreatorMobile<DatotekeKupcev>(DatotekeKupcev.class, datotekeKupcevForm, dataSourceMap, getPresenterEventBus(), datotekeKupcev, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Unit.PERCENTAGE);

		Component nnlocationIdField = datotekeKupcevFieldCreator.createComponentByPropertyID("nnlocationId");
		Component imeDatotekeField = datotekeKupcevFieldCreator.createComponentByPropertyID("imeDatoteke");
		Component vrstaField = datotekeKupcevFieldCreator.createComponentByPropertyID("vrsta");
		Component issueDateField = datotekeKupcevFieldCreator.createComponentByPropertyID("issueDate");
		Component komentarField = datotekeKupcevFieldCreator.createComponentByPropertyID("komentar");
		// komentar is the only field given a size: full width and 50 points high.
		komentarField.setWidth(100, Unit.PERCENTAGE);
		komentarField.setHeight(50, Unit.POINTS);
		Component validField = datotekeKupcevFieldCreator.createComponentByPropertyID("valid");

		// The argument order sets the top-to-bottom order of the fields on screen.
		contentGroup.addComponents(nnlocationIdField, imeDatotekeField, vrstaField, issueDateField,
				komentarField, validField);
		getLayout().addComponents(contentGroup);

		// The button bar shares the presenter event bus and uses the proxy locale.
		setRightComponent(new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void showWarning(String warning) {
		// Unlike showNotification, warnings and errors also pass the presenter event bus to the
		// window manager.
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void closeWindow() {
		// Closing this form means navigating back in the navigation stack.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showError(String error) {
		getProxy().getWindowManagerMobile().showError(getPresenterEventBus(), error);
	}

	@Override
	public void setImeDatotekeFieldInputRequired() {
		// Marks as required the field the group bound to imeDatoteke. FieldGroup.getField returns
		// null for an id that is not bound.
		datotekeKupcevFieldCreator.setInputRequiredForField(datotekeKupcevForm.getField("imeDatoteke"));
	}
	
	@Override
	public void setVrstaFieldInputRequired() {
		datotekeKupcevFieldCreator.setInputRequiredForField(datotekeKupcevForm.getField("vrsta"));
	}

	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// An id that is not bound in the group gives null here, and the call then throws a
		// NullPointerException.
		datotekeKupcevForm.getField(id).setEnabled(enabled);
	}

	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		datotekeKupcevForm.getField(id).setVisible(visible);
	}
	
	/**
	 * The cast assumes the creator built imeDatoteke as a TextField. Any other field type throws a
	 * ClassCastException.
	 */
	@Override
	public void setImeDatotekeFieldValue(String value) {
		((TextField) datotekeKupcevForm.getField("imeDatoteke")).setValue(value);
	}
}
