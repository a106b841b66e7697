/*
 * Mobile form for one Taxpayer record, with type, dateFrom, dateTo and comment fields in a
 * full-width group and Cancel, Delete and Confirm buttons in the right side of the navigation bar.
 * init binds the bean into a field group, builds a field creator over that group, and then lays
 * out the form from that creator. The required-field setters and the delete-button setter reach
 * into the form and the button layout, so they need init to have run. Button presses go to the
 * presenter event bus, and warnings, errors and notifications all go through the mobile window
 * manager.
 */
package si.galsavo.mmwebmobile.views.kupci;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Taxpayer;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.kupci.TaxpayerFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

@SuppressWarnings("serial")
public class TaxpayerFormViewImplMobile extends BaseViewNavigationImplMobile implements TaxpayerFormView {

	/**
	 * Field group bound to the taxpayer passed to init; the required-field setters look up type,
	 * dateFrom and dateTo in it by property id.
	 */
	private BeanFieldGroup<Taxpayer> taxpayerForm;
	private FieldCreatorMobile<Taxpayer> taxpayerFieldCreator;
	
	private CommonButtonsLayoutMobile commonButtonsLayout;
	
	public TaxpayerFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}

	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(Taxpayer taxpayer, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(taxpayer, dataSourceMap);
		// Must follow initFormsAndFieldCreators, because initLayout takes every field from
		// taxpayerFieldCreator, which is null until then.
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Taxpayer taxpayer, Map<String, ListDataSource<?>> dataSourceMap){
		taxpayerForm = getProxy().getWebUtilityManager().createFormForBean(Taxpayer.class, taxpayer);
		taxpayerFieldCreator = new FieldCreatorMobile<Taxpayer>(Taxpayer.class, taxpayerForm, dataSourceMap, 
				getPresenterEventBus(), taxpayer, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout(){
		
		//form
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// These fields use the one-argument createComponentByPropertyID, while the owner-type form
		// passes an extra true flag.
		Component typeField = taxpayerFieldCreator.createComponentByPropertyID("type");
		Component dateFromField = taxpayerFieldCreator.createComponentByPropertyID("dateFrom");
		Component dateToField = taxpayerFieldCreator.createComponentByPropertyID("dateTo");
		Component commentField = taxpayerFieldCreator.createComponentByPropertyID("comment");
		commentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// The comment field is stretched to full width with a fixed height of 50 points.
		commentField.setHeight(50, Sizeable.Unit.POINTS);
		
		contentGroup.addComponents(typeField, dateFromField, dateToField, commentField);
		
		this.getLayout().addComponents(contentGroup);

		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale(), 
				new CommonButtonType[]{CommonButtonType.CANCEL, CommonButtonType.DELETE, CommonButtonType.CONFIRM});
		// The Delete button is switched on as soon as it is created; the presenter can still hide
		// it later through setDeleteButtonVisible.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setEnabled(true);
		setRightComponent(commonButtonsLayout);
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
		// Notifications go through the window manager without the presenter bus that warnings and
		// errors pass along.
		getProxy().getWindowManagerMobile().showNotification(notification);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setDeleteButtonVisible(boolean visible) {
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.DELETE).setVisible(visible);
	}

	@Override
	public void setTypeFieldInputRequired() {
		// Each of these three setters marks one field as required through the web utility manager.
		// BeanFieldGroup.getField returns null if the property has no bound field, so each depends
		// on init having run.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(taxpayerForm.getField("type"));
	}

	@Override
	public void setDateFromFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(taxpayerForm.getField("dateFrom"));
	}

	@Override
	public void setDateToFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(taxpayerForm.getField("dateTo"));
	}

}
