/*
 * Builds the alarm insert window as a bordered content column followed by the common buttons and a
 * confirm-and-send-email button. The column holds sftrigger with datumZapadlost, then priority,
 * the user message, a container for the department and user selection, and confirm type. A
 * FieldCreator builds the fields over a BeanFieldGroup bound to the presenter's AlarmData, and
 * later calls look them up by property ID in that group. The required, visibility and data source
 * setters, and addDepartmentAndUserSelectionView, all depend on init, because the form, the
 * container and the email button are assigned only there.
 */
package si.galsavo.mmweb.views.alarm;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.HorizontalLayout;
import com.vaadin.ui.VerticalLayout;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.AlarmData;
import si.galsavo.mm.entities.Email;
import si.galsavo.mm.entities.Ndepartment;
import si.galsavo.mm.entities.VNuser;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AlarmEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.mmweb.views.user.DepartmentAndUserSelectionPresenter;
import si.galsavo.mmweb.views.user.DepartmentAndUserSelectionViewImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.uiutils.button.EmailButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class AlarmDataFormViewImpl extends BaseViewWindowImpl implements AlarmDataFormView {
	
	private BeanFieldGroup<AlarmData> alarmDataForm;
	private FieldCreator<AlarmData> alarmDataFieldCreator;
	
	private VerticalLayout contentLayout;
	private VerticalLayout departmentAndUsersSelectionLayout;
	private EmailButton confirmAndSendEmailButton;
	
	public AlarmDataFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(AlarmData alarmData, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(alarmData, dataSourceMap);
		// The form and field creator come first, because initLayout builds every field through the
		// creator.
		initLayout();
	}
	
	private void initFormsAndFieldCreators(AlarmData alarmData, Map<String, ListDataSource<?>> dataSourceMap) {
		alarmDataForm = getProxy().getWebUtilityManager().createFormForBean(AlarmData.class, alarmData);
		// The creator shares the form, the bean and the presenter's list data sources, which are
		// keyed by property ID such as sftrigger, priority and confirmType.
		alarmDataFieldCreator = new FieldCreator<>(AlarmData.class, alarmDataForm, dataSourceMap, getPresenterEventBus(), alarmData, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		contentLayout = getProxy().getWebUtilityManager().createVerticalLayoutWithBorder(getProxy().getStyleGenerator());
		
		Component sftriggerField = alarmDataFieldCreator.createComponentByPropertyID("sftrigger");
		sftriggerField.setWidth(200, Sizeable.Unit.POINTS);
		Component datumZapadlostField = alarmDataFieldCreator.createComponentByPropertyID("datumZapadlost");
		
		Component priorityField = alarmDataFieldCreator.createComponentByPropertyID("priority");
		
		Component userMessageField = alarmDataFieldCreator.createComponentByPropertyID("userMessage");
		userMessageField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		userMessageField.setHeight(60, Sizeable.Unit.POINTS);
		
		HorizontalLayout firstRow = new HorizontalLayout();
		firstRow.setSpacing(true);
		// sftrigger and datumZapadlost share one row, so hiding datumZapadlost leaves the trigger
		// alone in it.
		firstRow.addComponents(sftriggerField, datumZapadlostField);
		
		contentLayout.addComponents(firstRow, priorityField, userMessageField);
		
		// An empty placeholder is kept in a field so that addDepartmentAndUserSelectionView can
		// insert the selection view between the user message and confirm type fields.
		departmentAndUsersSelectionLayout = new VerticalLayout();
		contentLayout.addComponent(departmentAndUsersSelectionLayout);
		
		Component confirmTypeField = alarmDataFieldCreator.createComponentByPropertyID("confirmType");
		confirmTypeField.setWidth(200, Sizeable.Unit.POINTS);
		contentLayout.addComponent(confirmTypeField);
		
		addButtons();
	}
	
	private void addButtons() {
		CommonButtonsLayout commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// Content goes into the window layout before the buttons, so the buttons sit below it.
		getLayout().addComponents(contentLayout, commonButtonsLayout);
		// The button is given the presenter bus and a ConfirmAndSendEmailEvent, and the presenter
		// handles that event by inserting the alarm and then opening the email form.
		confirmAndSendEmailButton = new EmailButton(getPresenterEventBus(), getProxy().getTranslation("CONFIRM_AND_SEND_EMAIL"), new AlarmEvents.ConfirmAndSendEmailEvent());
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, confirmAndSendEmailButton);
	}
	
	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showError(String error) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), error);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManager().showNotification(notification);
	}
	
	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public DepartmentAndUserSelectionPresenter addDepartmentAndUserSelectionView(ProxyData proxy, VNuser nuserFilterData,
			List<Ndepartment> selectedDepartmentList, List<VNuser> selectedUserList) {
		// A private bus links the selection view with its own presenter, while the selection
		// presenter also receives this window's presenter bus.
		EventBus localEventBus = new EventBus();
		DepartmentAndUserSelectionViewImpl viewImpl = new DepartmentAndUserSelectionViewImpl(localEventBus, getProxy());
		DepartmentAndUserSelectionPresenter departmentAndUserSelectionPresenter = new DepartmentAndUserSelectionPresenter(getPresenterEventBus(),
				localEventBus, proxy, viewImpl, nuserFilterData, null, selectedDepartmentList, selectedUserList);
		departmentAndUsersSelectionLayout.addComponent(viewImpl);
		
		return departmentAndUserSelectionPresenter;
	}
	
	@Override
	public void setSftriggerFieldInputRequired() {
		// Each required marker looks its field up in the group by property ID, so the ID must
		// match one created in initLayout.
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
		// Only the field is hidden or shown, and the bean keeps its datumZapadlost value either
		// way.
		alarmDataForm.getField("datumZapadlost").setVisible(visible);
	}
	
	@Override
	public void setConfirmAndSendEmailButtonVisible(boolean visible) {
		confirmAndSendEmailButton.setVisible(visible);
	}
	
	@Override
	public void setAlarmDataFormDataSource(AlarmData alarmData) {
		// Rebinds the whole form to another bean, so the fields created earlier then show and edit
		// that bean's values.
		alarmDataForm.setItemDataSource(alarmData);
	}
	
	@Override
	public void showEmailFormView(Email email) {
		// The email form opens on this window's presenter bus, and the presenter has already
		// closed this window before calling here.
		getProxy().getViewShower().showEmailFormView(getPresenterEventBus(), email, null, false, true);
	}
}
