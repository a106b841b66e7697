/*
 * Builds a mobile form for editing one Nuser. The constructor places a common buttons layout in
 * the navigation bar's right slot. init binds the bean to a BeanFieldGroup and creates one field
 * per property through FieldCreatorMobile, with dataSourceMap feeding the select-type fields, then
 * shows them in one vertical group. After that, the presenter drives the form through the setters,
 * which look up bound fields by property id on userForm, so they require init to have run.
 * Requests tied to extra buttons and sub-views (locations, areas, signatures, subusers,
 * departments, templates, file display), and the field-rearranging request, have no effect in this
 * view.
 */
package si.galsavo.mmwebmobile.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.TextField;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nuser;
import si.galsavo.mm.entities.Nuserdep;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mm.entities.WebPageTemplate;
import si.galsavo.mm.utils.data.CommonParam;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.user.UserFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class UserFormViewImplMobile extends BaseViewNavigationImplMobile implements UserFormView {
	
	private BeanFieldGroup<Nuser> userForm;
	private FieldCreatorMobile<Nuser> userFieldCreator;
	/**
	 * Kept as a field only so it stays reachable after the constructor; it is created once and
	 * never replaced.
	 */
	private CommonButtonsLayoutMobile commonButtonsLayout;

	public UserFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// Built in the constructor, before init, so the buttons are in place even before the form
		// fields exist.
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		setRightComponent(commonButtonsLayout);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Nuser nuser, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nuser, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nuser nuser, Map<String, ListDataSource<?>> dataSourceMap) {
		userForm = getProxy().getWebUtilityManager().createFormForBean(Nuser.class, nuser);
		// The data source map is passed through unchanged. Fields whose property needs a list of
		// choices depend on the matching entry in it.
		userFieldCreator = new FieldCreatorMobile<Nuser>(Nuser.class, userForm, dataSourceMap, getPresenterEventBus(),
				nuser, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component nuserField = userFieldCreator.createComponentByPropertyID("nuser");
		Component userField = userFieldCreator.createComponentByPropertyID("user");
		Component plainPasswordField = userFieldCreator.createComponentByPropertyID("plainPassword");
		Component emailField = userFieldCreator.createComponentByPropertyID("email");
		Component davcnaStField = userFieldCreator.createComponentByPropertyID("davcnaSt");
		Component nBlagajneField = userFieldCreator.createComponentByPropertyID("nBlagajne");
		Component computerLocationField = userFieldCreator.createComponentByPropertyID("computerLocation");
		Component electronicDeviceField = userFieldCreator.createComponentByPropertyID("electronicDevice");
		Component currentNnlocationIdField = userFieldCreator.createComponentByPropertyID("currentNnlocationId");
		Component idWorkstationField = userFieldCreator.createComponentByPropertyID("idWorkstation");
		Component idFbLocationField = userFieldCreator.createComponentByPropertyID("idFbLocation");
		Component gsmField = userFieldCreator.createComponentByPropertyID("gsm");
		Component jobTitleField = userFieldCreator.createComponentByPropertyID("jobTitle");
		Component dateFormatField = userFieldCreator.createComponentByPropertyID("dateFormat");
		Component timeFormatField = userFieldCreator.createComponentByPropertyID("timeFormat");
		Component firstViewField = userFieldCreator.createComponentByPropertyID("firstView");
		Component marinaStateMonitorField = userFieldCreator.createComponentByPropertyID("marinaStateMonitor");
		Component cranePlannerTypeField = userFieldCreator.createComponentByPropertyID("cranePlannerType");
		Component timesheetWorkSourceField = userFieldCreator.createComponentByPropertyID("timesheetWorkSource");
		Component codeField = userFieldCreator.createComponentByPropertyID("code");
		
		// The two refresh-interval fields would otherwise share a generic caption. Each gets a
		// suffix naming its screen, for example "<creator caption> - <MARINA_STATE translation>".
		Component marinaStateRefreshIntervalField = userFieldCreator.createComponentByPropertyID("marinaStateRefreshInterval");
		// Runs after creation, so it extends whatever caption the field creator assigned instead
		// of replacing it.
		marinaStateRefreshIntervalField
				.setCaption(marinaStateRefreshIntervalField.getCaption() + " - " + getProxy().getTranslation("MARINA_STATE"));
		Component cranePlannerRefreshIntervalField = userFieldCreator.createComponentByPropertyID("cranePlannerRefreshInterval");
		cranePlannerRefreshIntervalField
				.setCaption(cranePlannerRefreshIntervalField.getCaption() + " - " + getProxy().getTranslation("CRANE_PLANNING"));
		
		Component areaCodeField = userFieldCreator.createComponentByPropertyID("areaCode");
		Component notSentEmailsLogField = userFieldCreator.createComponentByPropertyID("notSentEmailsLog");
		Component aktField = userFieldCreator.createComponentByPropertyID("akt");
		
		// The argument order is the on-screen order. A field created above but left out of this
		// call would not appear, even though it is still bound to the form.
		contentGroup.addComponents(nuserField, userField, plainPasswordField, emailField, davcnaStField, nBlagajneField,
				computerLocationField, electronicDeviceField, currentNnlocationIdField, idWorkstationField,
				idFbLocationField, gsmField, jobTitleField, dateFormatField, timeFormatField, firstViewField,
				marinaStateMonitorField, cranePlannerTypeField, timesheetWorkSourceField, codeField,
				marinaStateRefreshIntervalField, cranePlannerRefreshIntervalField, areaCodeField, notSentEmailsLogField,
				aktField);
		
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
		getProxy().getWindowManagerMobile().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public void setUserSignatureButtonCaption(String caption) {
	}
	
	@Override
	public void setEmailSignatureButtonCaption(String caption) {
	}

	@Override
	public void setNuserFieldInputRequired() {
		// Looks up the field bound to the nuser property, so it must be called after init.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(userForm.getField("nuser"));
	}
	
	@Override
	public void setUserFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(userForm.getField("user"));
	}
	
	@Override
	public void setPlainPasswordFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(userForm.getField("plainPassword"));
	}
	
	@Override
	public void setCurrentNnlocationIdFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(userForm.getField("currentNnlocationId"));
	}
	
	/**
	 * id must be a property that has a bound field. For any other id, getField yields no field and
	 * this line throws.
	 */
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		userForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		userForm.getField(id).setVisible(visible);
	}
	
	@Override
	public void setNotSentEmailsLogFieldVisible(boolean visible) {
		userForm.getField("notSentEmailsLog").setVisible(visible);
	}
	
	@Override
	public void setAktFieldVisible(boolean visible) {
		userForm.getField("akt").setVisible(visible);
	}
	
	@Override
	public void setUserLocationsButtonVisible(boolean visible) {
	}
	
	@Override
	public void setUserAreasButtonVisible(boolean visible) {
	}
	
	@Override
	public void setUserSignatureButtonVisible(boolean visible) {
	}
	
	@Override
	public void setEmailSignatureButtonVisible(boolean visible) {
	}
	
	@Override
	public void setSubusersButtonVisible(boolean visible) {
	}
	
	/**
	 * Does nothing here, because all fields stay in the single vertical group regardless of
	 * visibility.
	 */
	@Override
	public void rearrangeFieldsBasedOnVisibility() {
		
	}

	@Override
	public void setElectronicDeviceFieldValue(String value) {
		((TextField)userForm.getField("electronicDevice")).setValue(value);
	}
	
	@Override
	public void updateCurrentNnlocationIdFieldData(List<Nnlocation> locations) {
		((BasicNativeSelect)userForm.getField("currentNnlocationId"))
				.updateBeanContainer(locations, Nnlocation.class, Long.class);
	}
	
	@Override
	public void updateAreaCodeFieldData(List<Nnobjekt> areas) {
		((BasicNativeSelect)userForm.getField("areaCode"))
				.updateBeanContainer(areas, Nnobjekt.class, String.class);
	}
	
	@Override
	public void showUserLocationView(Nuser user) {
	}

	@Override
	public void showUserAreaView(Nuser user) {
	}
	
	@Override
	public void showSignatureFormView(CommonParam param) {
	}
	
	@Override
	public void showFileShowView(FileByteData fileByteData) {
	}
	
	@Override
	public void showUserDepartmentView(Nuserdep nuserDep, VNuser userFilterData) {
	}
	
	@Override
	public void showWebPageTemplateFormView(WebPageTemplate webPageTemplate) {
	}
	
	@Override
	public void showSubuserManagerView(Nuser user, VNuser userFilterData) {
	}
	
}
