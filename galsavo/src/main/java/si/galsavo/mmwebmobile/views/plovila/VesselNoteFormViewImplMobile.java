/*
 * Edits one vessel note (Plovilabelezke) on a mobile screen. The constructor builds the common
 * buttons and inserts an extra create-activity button right after cancel, so that button exists
 * before any data arrives. init then binds the note to a BeanFieldGroup and builds the type,
 * subtype, note text, hidden and validity fields under a translated group caption. After init the
 * presenter can mark the note text required, show or hide the create-activity button, replace the
 * subtype choices, and open an owner activity form. Button clicks and dialog answers reach the
 * presenter as events on its bus.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;

import java.util.List;
import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Activity;
import si.galsavo.mm.entities.NplovilabelezkeSubtype;
import si.galsavo.mm.entities.Plovilabelezke;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmweb.views.plovila.VesselNoteFormView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.ControlButton;
import si.galsavo.webcommon.uiutils.common.BasicNativeSelect;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class VesselNoteFormViewImplMobile extends BaseViewNavigationImplMobile implements VesselNoteFormView {

	/**
	 * Null until init. setBelezkaFieldInputRequired and updateSubtypeField both read fields from
	 * it, so calling them earlier throws a NullPointerException.
	 */
	private BeanFieldGroup<Plovilabelezke> plovilabelezkeForm;
	private FieldCreatorMobile<Plovilabelezke> plovilabelezkeFieldCreator;
	
	/**
	 * Built in the constructor, so its visibility can be set even before init.
	 */
	private ControlButton createActivityFromNoteButton;

	public VesselNoteFormViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		addButtons();
	}
	
	private void addButtons() {
		CommonButtonsLayoutMobile commonButtonsLayout = new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale());
		// The button has an empty caption and posts a CreateActivityFromNoteEvent on the presenter
		// bus.
		createActivityFromNoteButton = new ControlButton(getPresenterEventBus(), "", new VesselNoteEvents.CreateActivityFromNoteEvent());
		// This places the button directly after the cancel button in the common layout.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, createActivityFromNoteButton);
		setRightComponent(commonButtonsLayout);
	}
	
	@Override
	public void setViewCaption(String caption) {
		this.setCaption(caption);
	}

	@Override
	public void init(Plovilabelezke plovilabelezke, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(plovilabelezke, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Plovilabelezke plovilabelezke, Map<String, ListDataSource<?>> dataSourceMap) {
		plovilabelezkeForm = getProxy().getWebUtilityManager().createFormForBean(Plovilabelezke.class, plovilabelezke);
		plovilabelezkeFieldCreator = new FieldCreatorMobile<>(Plovilabelezke.class, plovilabelezkeForm, 
				dataSourceMap, getPresenterEventBus(), plovilabelezke, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		// The group's caption comes from the translation key NOTE_NS.
		VerticalComponentGroup contentGroup = new VerticalComponentGroup(getProxy().getTranslation("NOTE_NS"));
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component typeField = plovilabelezkeFieldCreator.createComponentByPropertyID("type");
		Component subtypeField = plovilabelezkeFieldCreator.createComponentByPropertyID("subtype");
		Component belezkaField = plovilabelezkeFieldCreator.createComponentByPropertyID("belezka");
		// The note text field drops its own caption and gets a fixed height of 150 points.
		belezkaField.setCaption(null);
		belezkaField.setHeight(150, Sizeable.Unit.POINTS);
		Component hiddenField = plovilabelezkeFieldCreator.createComponentByPropertyID("hidden");
		Component veljavnaField = plovilabelezkeFieldCreator.createComponentByPropertyID("veljavna");
		
		contentGroup.addComponents(typeField, subtypeField, belezkaField, hiddenField, veljavnaField);
		
		getLayout().addComponent(contentGroup);
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}
	
	@Override
	public void showNotification(String notification) {
		getProxy().getWindowManagerMobile().showNotification(notification);
	}
	
	@Override
	public void showQuestion(DialogType dialogType, String question, String senderId) {
		// The caller chooses the dialog type. senderId is passed through with it, and the flag is
		// fixed at true.
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), dialogType, Severity.QUESTION, question, true, senderId);
	}

	@Override
	public void closeView() {
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void setBelezkaFieldInputRequired() {
		// Looks up the bound field by the property id belezka and lets the field creator mark it
		// required.
		plovilabelezkeFieldCreator.setInputRequiredForField(plovilabelezkeForm.getField("belezka"));
	}

	@Override
	public void setCreateActivityFromNoteButtonVisible(boolean visible) {
		createActivityFromNoteButton.setVisible(visible);
	}

	@Override
	public void updateSubtypeField(List<NplovilabelezkeSubtype> subTypeList) {
		// The cast assumes the field creator built subtype as a BasicNativeSelect. Any other field
		// type throws a ClassCastException here.
		BasicNativeSelect subtypeNativeSelect = (BasicNativeSelect) plovilabelezkeForm.getField("subtype");
		// The displayed options are replaced with the list the presenter supplies.
		subtypeNativeSelect.updateContainer(subTypeList, null);
	}

	@Override
	public void showOwnerActivityFormView(Long idKupca, Activity activity) {
		getProxy().getViewShowerMobile().showOwnerActivityFormView(getPresenterEventBus(), idKupca, activity);
	}

}
