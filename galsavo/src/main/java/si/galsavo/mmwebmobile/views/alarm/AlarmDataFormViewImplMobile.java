/*
 * Mobile form for editing one AlarmData. The presenter calls init, which binds the bean to a
 * BeanFieldGroup, creates a mobile field creator over that form, and then builds the layout from
 * fields created by property id. Later calls such as the input-required setters, visibility
 * toggles and data source swaps work on that same form, so init must run first. A placeholder
 * layout is left in the middle of the page and filled later by a department and user selection
 * subview, which gets its own presenter and local event bus. Some view operations are empty here
 * because the mobile form has no such buttons or email view.
 */
package si.galsavo.mmwebmobile.views.alarm;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.CssLayout;
import com.vaadin.ui.Notification;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.alarm.AlarmDataFormView;
import si.galsavo.mmweb.views.user.DepartmentAndUserSelectionPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.mmwebmobile.views.user.DepartmentAndUserSelectionViewImplMobile;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class AlarmDataFormViewImplMobile extends BaseViewNavigationImplMobile implements AlarmDataFormView {

	private BeanFieldGroup<AlarmData> alarmDataForm;
	private FieldCreatorMobile<AlarmData> alarmDataFieldCreator;
	
	private VerticalComponentGroup contentLayout;
	private CssLayout departmentAndUsersSelectionLayout;
	private CommonButtonsLayoutMobile commonButtonsLayout;
	
	public AlarmDataFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// Save/cancel style buttons take the presenter bus and the proxy locale, and are placed in
		// the right slot of the navigation bar.
		commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(),
				getProxy().getLocale());
		setRightComponent(commonButtonsLayout);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(AlarmData alarmData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(alarmData, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(AlarmData alarmData, Map<String, ListDataSource<?>> dataSourceMap){
		// The field creator below gets this same form instance, so fields it creates are the ones
		// later returned by alarmDataForm.getField(id).
		alarmDataForm = getProxy().getWebUtilityManager().createFormForBean(AlarmData.class, alarmData);
		alarmDataFieldCreator = new FieldCreatorMobile<>(AlarmData.class, alarmDataForm, dataSourceMap, getPresenterEventBus(),
				alarmData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout(){
		contentLayout = new VerticalComponentGroup();
		contentLayout.setWidth(100F, Sizeable.Unit.PERCENTAGE);
		
		// Each property id must exist on AlarmData; the ids used here are the ones the later
		// setters look up by name.
		Component sftriggerField = alarmDataFieldCreator.createComponentByPropertyID("sftrigger");
		Component datumZapadlostField = alarmDataFieldCreator.createComponentByPropertyID("datumZapadlost");
		Component priorityField = alarmDataFieldCreator.createComponentByPropertyID("priority");
		Component userMessageField = alarmDataFieldCreator.createComponentByPropertyID("userMessage");
		userMessageField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		userMessageField.setHeight(60, Sizeable.Unit.POINTS);
		
		contentLayout.addComponents(sftriggerField, datumZapadlostField, priorityField, userMessageField);
		getLayout().addComponent(contentLayout);
		
		// Left empty on purpose and added between the main field group and the confirmType group,
		// so a selection view added later appears in that middle position.
		departmentAndUsersSelectionLayout = new CssLayout();
		getLayout().addComponent(departmentAndUsersSelectionLayout);
		
		VerticalComponentGroup departmentUsersGroup = new VerticalComponentGroup();
		departmentUsersGroup.setWidth(100F, Sizeable.Unit.PERCENTAGE);
		
		Component confirmTypeField = alarmDataFieldCreator.createComponentByPropertyID("confirmType");
		departmentUsersGroup.addComponent(confirmTypeField);
		
		getLayout().addComponent(departmentUsersGroup);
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
		Notification.show(notification, Notification.Type.TRAY_NOTIFICATION);
	}
	
	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}
	
	@Override
	public DepartmentAndUserSelectionPresenter addDepartmentAndUserSelectionView(ProxyData proxy, VNuser nuserFilterData,
			List<Ndepartment> selectedDepartmentList, List<VNuser> selectedUserList) {
		EventBus localEventBus = new EventBus();
		DepartmentAndUserSelectionViewImplMobile viewImpl = new DepartmentAndUserSelectionViewImplMobile(localEventBus, getProxy());
		DepartmentAndUserSelectionPresenter departmentAndUserSelectionPresenter = new DepartmentAndUserSelectionPresenter(getPresenterEventBus(),
				localEventBus, proxy, viewImpl, nuserFilterData, null, selectedDepartmentList, selectedUserList);
		departmentAndUsersSelectionLayout.addComponent(viewImpl);
		return departmentAndUserSelectionPresenter;
	}
	
	@Override
	public void setSftriggerFieldInputRequired() {
		alarmDataFieldCreator.setInputRequiredForField(alarmDataForm.getField("sftrigger"));
	}
	
	@Override
	public void setDatumZapadlostFieldInputRequired() {
		alarmDataFieldCreator.setInputRequiredForField(alarmDataForm.getField("datumZapadlost"));
	}
	
	@Override
	public void setUserMessageFieldInputRequired() {
		alarmDataFieldCreator.setInputRequiredForField(alarmDataForm.getField("userMessage"));
	}
	
	@Override
	public void setDatumZapadlostFieldVisible(boolean visible) {
		alarmDataForm.getField("datumZapadlost").setVisible(visible);
	}
	
	@Override
	public void setConfirmAndSendEmailButtonVisible(boolean visible) {
		//buttons missing in mobile form
	}

	@Override
	public void setAlarmDataFormDataSource(AlarmData alarmData) {
		alarmDataForm.setItemDataSource(alarmData);
	}
	
	@Override
	public void showEmailFormView(Email email) {
		//not implemented
	}
}
