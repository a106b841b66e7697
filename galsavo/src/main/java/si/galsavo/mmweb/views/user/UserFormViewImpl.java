/*
 * Builds the user edit window. init binds the given Nuser to a bean field group, makes one
 * component per bean property through a FieldCreator fed by the supplied data sources, and lays
 * them out three to a row in a bordered grid, with a common buttons layout below it. The other
 * public methods are calls the presenter makes afterwards: marking fields required, enabling or
 * hiding fields by property id, refilling the location and area combo boxes, and opening child
 * views through the view shower. The form, field creator, grid and buttons are only assigned
 * during init, so every other method needs init to have run first.
 */
package si.galsavo.mmweb.views.user;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Alignment;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HorizontalLayout;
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
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.LocationEvents;
import si.galsavo.mmweb.events.main.UserEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.button.UserButton;
import si.galsavo.webcommon.uiutils.common.BasicComboBox;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.CustomCheckBox;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class UserFormViewImpl extends BaseViewWindowImpl implements UserFormView {
	
	/**
	 * Bound to the Nuser passed to init. Later methods reach fields through getField with the same
	 * property id strings used in initLayout, so renaming an id means changing both places.
	 */
	private BeanFieldGroup<Nuser> userForm;
	/**
	 * Produces each form component from a property id, using the data source map and the presenter
	 * bus given to init.
	 */
	private FieldCreator<Nuser> userFieldCreator;
	
	/**
	 * Kept as a field so rearrangeFieldsBasedOnVisibility can reflow it after fields are hidden.
	 */
	private GridLayout contentGrid;
	/**
	 * The buttons and check boxes are kept because the presenter later changes their visibility or
	 * captions. The two table buttons are assigned inside createLocationLayout and
	 * createAreaLayout, not in initLayout itself.
	 */
	private TableButton userLocationsButton;
	private TableButton userAreasButton;
	private EditButton userSignatureButton;
	private TableButton emailSignatureButton;
	private UserButton subusersButton;
	private CommonButtonsLayout commonButtonsLayout;
	private CustomCheckBox notSentEmailsLogField;
	private CustomCheckBox aktField;
	
	/**
	 * Unlike UserLocationViewImpl, the constructor builds no content; the window stays empty until
	 * init is called with the bean.
	 */
	public UserFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}
	
	@Override
	public void init(Nuser nuser, Map<String, ListDataSource<?>> dataSourceMap) {
		// The form must exist before the field creator, which wraps it. The layout reads from the
		// field creator, so this order is required.
		initFormsAndFieldCreators(nuser, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nuser nuser, Map<String, ListDataSource<?>> dataSourceMap) {
		userForm = getProxy().getWebUtilityManager().createFormForBean(Nuser.class, nuser);
		userFieldCreator = new FieldCreator<Nuser>(Nuser.class, userForm, dataSourceMap, getPresenterEventBus(),
				nuser, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Three columns by ten rows fits the layout below exactly: rows 0 to 9, each with three
		// cells except the last, which has two.
		contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(3, 10, getProxy().getStyleGenerator());
		Component nuserField = userFieldCreator.createComponentByPropertyID("nuser");
		Component userField = userFieldCreator.createComponentByPropertyID("user");
		Component plainPasswordField = userFieldCreator.createComponentByPropertyID("plainPassword");
		Component emailField = userFieldCreator.createComponentByPropertyID("email");
		Component davcnaStField = userFieldCreator.createComponentByPropertyID("davcnaSt");
		Component nBlagajneField = userFieldCreator.createComponentByPropertyID("nBlagajne");
		Component computerLocationField = userFieldCreator.createComponentByPropertyID("computerLocation");
		Component electronicDeviceField = userFieldCreator.createComponentByPropertyID("electronicDevice");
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
		Component marinaStateRefreshIntervalField = userFieldCreator.createComponentByPropertyID("marinaStateRefreshInterval");
		// Appends " - " and the translated MARINA_STATE text to the caption the creator generated.
		// The crane planner interval below gets the CRANE_PLANNING text the same way.
		marinaStateRefreshIntervalField.setCaption(marinaStateRefreshIntervalField.getCaption() + " - " + getProxy().getTranslation("MARINA_STATE"));
		Component cranePlannerRefreshIntervalField = userFieldCreator.createComponentByPropertyID("cranePlannerRefreshInterval");
		cranePlannerRefreshIntervalField.setCaption(cranePlannerRefreshIntervalField.getCaption() + " - " + getProxy().getTranslation("CRANE_PLANNING"));
		// The creator returns a plain Component, so this cast assumes the property produces a
		// CustomCheckBox; any other type throws ClassCastException here.
		notSentEmailsLogField = (CustomCheckBox) userFieldCreator.createComponentByPropertyID("notSentEmailsLog");
		aktField = (CustomCheckBox) userFieldCreator.createComponentByPropertyID("akt");
		Component showAlarmsField = userFieldCreator.createComponentByPropertyID("showAlarm");
		
		// Each button gets the presenter event bus and an event instance instead of a click
		// listener, so this view does not handle the clicks itself.
		userSignatureButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("SIGNATURE_NS"), new UserEvents.AddUserSignatureEvent());
		// Full width makes each button fill its grid cell like the neighbouring fields.
		userSignatureButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		emailSignatureButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("ADD_EMAIL_SIGNATURE"), new UserEvents.AddEmailSignatureEvent());
		emailSignatureButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		subusersButton = new UserButton(getPresenterEventBus(), getProxy().getTranslation("SUBUSER_NP"), new UserEvents.ShowSubuserManagerViewEvent());
		subusersButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Rows are filled left to right across columns 0 to 2, and the counter moves on after each
		// third cell.
		int row = 0;
		contentGrid.addComponent(nuserField, 0, row);
		contentGrid.addComponent(userField, 1, row);
		contentGrid.addComponent(plainPasswordField, 2, row);
		row++;
		contentGrid.addComponent(emailField, 0, row);
		contentGrid.addComponent(davcnaStField, 1, row);
		contentGrid.addComponent(nBlagajneField, 2, row);
		row++;
		contentGrid.addComponent(computerLocationField, 0, row);
		contentGrid.addComponent(electronicDeviceField, 1, row);
		// Besides returning the composite cell, this call assigns userLocationsButton, which
		// setUserLocationsButtonVisible depends on.
		contentGrid.addComponent(createLocationLayout(), 2, row);
		row++;
		contentGrid.addComponent(idWorkstationField, 0, row);
		contentGrid.addComponent(idFbLocationField, 1, row);
		contentGrid.addComponent(gsmField, 2, row);
		row++;
		contentGrid.addComponent(jobTitleField, 0, row);
		contentGrid.addComponent(dateFormatField, 1, row);
		contentGrid.addComponent(timeFormatField, 2, row);
		row++;
		contentGrid.addComponent(firstViewField, 0, row);
		contentGrid.addComponent(marinaStateMonitorField, 1, row);
		contentGrid.addComponent(cranePlannerTypeField, 2, row);
		row++;
		contentGrid.addComponent(timesheetWorkSourceField, 0, row);
		contentGrid.addComponent(codeField, 1, row);
		contentGrid.addComponent(marinaStateRefreshIntervalField, 2, row);
		row++;
		contentGrid.addComponent(cranePlannerRefreshIntervalField, 0, row);
		// This also assigns userAreasButton as a side effect.
		contentGrid.addComponent(createAreaLayout(), 1, row);
		contentGrid.addComponent(userSignatureButton, 2, row);
		row++;
		contentGrid.addComponent(emailSignatureButton, 0, row);
		contentGrid.addComponent(subusersButton, 1, row);
		contentGrid.addComponent(notSentEmailsLogField, 2, row);
		row++;
		contentGrid.addComponent(aktField, 0, row);
		// The last row uses only columns 0 and 1, leaving column 2 empty.
		contentGrid.addComponent(showAlarmsField, 1, row);
		
		// Buttons and check boxes have no caption above them. Aligning them to the bottom of their
		// cells lines them up with the captioned fields in the same row.
		contentGrid.setComponentAlignment(userSignatureButton, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(emailSignatureButton, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(notSentEmailsLogField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(aktField, Alignment.BOTTOM_LEFT);
		contentGrid.setComponentAlignment(showAlarmsField, Alignment.BOTTOM_LEFT);
		
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// The grid goes first, so the common buttons sit below all fields.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	private HorizontalLayout createLocationLayout() {
		Component currentNnlocationIdField = userFieldCreator.createComponentByPropertyID("currentNnlocationId");
		// A fixed width of 111 points leaves room in the same grid cell for the table button
		// placed beside it.
		currentNnlocationIdField.setWidth(111, Sizeable.Unit.POINTS);
		userLocationsButton = getProxy().getWebUtilityManager().createTableButtonLink(getPresenterEventBus(),
				new LocationEvents.ShowUserLocationViewEvent());
		HorizontalLayout locationLayout = new HorizontalLayout();
		locationLayout.setSpacing(true);
		locationLayout.addComponents(currentNnlocationIdField, userLocationsButton);
		locationLayout.setComponentAlignment(userLocationsButton, Alignment.BOTTOM_LEFT);
		return locationLayout;
	}
	
	private HorizontalLayout createAreaLayout() {
		Component areaCodeField = userFieldCreator.createComponentByPropertyID("areaCode");
		areaCodeField.setWidth(111, Sizeable.Unit.POINTS);
		userAreasButton = getProxy().getWebUtilityManager().createTableButtonLink(getPresenterEventBus(), 
				new BerthEvents.ShowUserAreaViewEvent());
		HorizontalLayout areaLayout = new HorizontalLayout();
		areaLayout.setSpacing(true);
		areaLayout.addComponents(areaCodeField, userAreasButton);
		areaLayout.setComponentAlignment(userAreasButton, Alignment.BOTTOM_LEFT);
		return areaLayout;
	}
	
	@Override
	public void showWarning(String warning) {
		// Warnings and errors go through the window manager together with the presenter bus;
		// notifications below are passed without it.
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
	public void setUserSignatureButtonCaption(String caption) {
		userSignatureButton.setCaption(caption);
	}
	
	@Override
	public void setEmailSignatureButtonCaption(String caption) {
		emailSignatureButton.setCaption(caption);
	}
	
	@Override
	public void setNuserFieldInputRequired() {
		// These required markers look fields up in userForm by property id, so they only work
		// after init has created them.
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
	
	@Override
	public void setFieldEnabledById(String id, boolean enabled) {
		// The id must be a property id that initLayout created. Any other id leaves getField with
		// nothing to return, and the setEnabled call then fails.
		userForm.getField(id).setEnabled(enabled);
	}
	
	@Override
	public void setFieldVisibleById(String id, boolean visible) {
		userForm.getField(id).setVisible(visible);
	}
	
	@Override
	public void setNotSentEmailsLogFieldVisible(boolean visible) {
		// Uses the field kept from initLayout rather than a getField lookup.
		notSentEmailsLogField.setVisible(visible);
	}
	
	@Override
	public void setAktFieldVisible(boolean visible) {
		aktField.setVisible(visible);
	}
	
	@Override
	public void setUserLocationsButtonVisible(boolean visible) {
		userLocationsButton.setVisible(visible);
	}
	
	@Override
	public void setUserAreasButtonVisible(boolean visible) {
		userAreasButton.setVisible(visible);
	}
	
	@Override
	public void setUserSignatureButtonVisible(boolean visible) {
		userSignatureButton.setVisible(visible);
	}
	
	@Override
	public void setEmailSignatureButtonVisible(boolean visible) {
		emailSignatureButton.setVisible(visible);
	}
	
	@Override
	public void setSubusersButtonVisible(boolean visible) {
		subusersButton.setVisible(visible);
	}
	
	@Override
	public void rearrangeFieldsBasedOnVisibility() {
		// Meant to be called after the visibility setters, so the grid is rebuilt with the hidden
		// cells accounted for.
		getProxy().getWebUtilityManager().rearrangeFieldsInGridLayoutBasedOnVisibility(contentGrid);
	}
	
	/**
	 * Casts to TextField, which assumes the creator made a text field for electronicDevice.
	 */
	@Override
	public void setElectronicDeviceFieldValue(String value) {
		((TextField) userForm.getField("electronicDevice")).setValue(value);
	}
	
	/**
	 * Replaces the combo items with the given locations. The Long argument here and the String
	 * argument for areas below are the types passed for each bean list.
	 */
	@Override
	public void updateCurrentNnlocationIdFieldData(List<Nnlocation> locations) {
		((BasicComboBox) userForm.getField("currentNnlocationId")).updateBeanContainer(
				locations, Nnlocation.class, Long.class);
	}
	
	@Override
	public void updateAreaCodeFieldData(List<Nnobjekt> areas) {
		((BasicComboBox) userForm.getField("areaCode")).updateBeanContainer(areas, Nnobjekt.class, String.class);
	}
	
	@Override
	public void showUserLocationView(Nuser user) {
		getProxy().getViewShower().showUserLocationView(getPresenterEventBus(), user);
	}
	
	@Override
	public void showUserAreaView(Nuser user) {
		getProxy().getViewShower().showUserAreaView(getPresenterEventBus(), user);
	}
	
	@Override
	public void showSignatureFormView(CommonParam commonParam) {
		getProxy().getViewShower().showSignatureFormView(getPresenterEventBus(), commonParam);
	}
	
	@Override
	public void showFileShowView(FileByteData fileByteData) {
		getProxy().getViewShower().showFileShowView(getPresenterEventBus(), fileByteData);
	}
	
	@Override
	public void showUserDepartmentView(Nuserdep nuserDep, VNuser userFilterData) {
		getProxy().getViewShower().showUserDepartmentView(getPresenterEventBus(), nuserDep, userFilterData);
	}
	
	@Override
	public void showWebPageTemplateFormView(WebPageTemplate webPageTemplate) {
		getProxy().getViewShower().showWebPageTemplateFormView(getPresenterEventBus(), webPageTemplate);
	}
	
	@Override
	public void showSubuserManagerView(Nuser user, VNuser userFilterData) {
		getProxy().getViewShower().showSubuserManagerView(getPresenterEventBus(), user, userFilterData);
	}
	
}
