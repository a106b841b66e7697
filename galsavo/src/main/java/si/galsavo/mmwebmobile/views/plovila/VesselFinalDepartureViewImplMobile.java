/*
 * Shows a vessel departure form bound to a PlovilaMovementData bean. It has a departure date
 * field, a reason text field, and a button that hands ShowDepartureReasonManagerViewEvent to the
 * presenter bus. Above the form is a group of bold red labels listing alarming situations, which
 * the presenter fills, empties and shows or hides. The common buttons sit in the navigation bar
 * from construction on, but init must run before any method that reads the form or the situations
 * group. Closing goes back one step in navigation. Warnings, notifications and questions are shown
 * through the proxy's mobile window manager.
 */
package si.galsavo.mmwebmobile.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextArea;

import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.DepartureEvents;
import si.galsavo.mmweb.views.plovila.VesselFinalDepartureView;
import si.galsavo.mmwebmobile.views.base.BaseViewNavigationImplMobile;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webmobilecommon.uiutils.common.CommonButtonsLayoutMobile;
import si.galsavo.webmobilecommon.uiutils.common.FieldCreatorMobile;

public class VesselFinalDepartureViewImplMobile extends BaseViewNavigationImplMobile implements VesselFinalDepartureView {

	private BeanFieldGroup<PlovilaMovementData> vesselMovementDataForm;
	private FieldCreatorMobile<PlovilaMovementData> vesselMovementDataFieldCreator;
	/**
	 * Holds only the situation labels, so removeAllSituationLabels can empty it without touching
	 * the input fields.
	 */
	private VerticalComponentGroup situationsContentGroup;

	public VesselFinalDepartureViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
		// The common buttons go into the navigation bar's right slot in the constructor, before
		// init has built the form.
		setRightComponent(new CommonButtonsLayoutMobile(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(PlovilaMovementData vesselMovementData) {
		initFormsAndFieldCreators(vesselMovementData);
		initLayout();
	}

	private void initFormsAndFieldCreators(PlovilaMovementData vesselMovementData) {
		vesselMovementDataForm = getProxy().getWebUtilityManager().createFormForBean(PlovilaMovementData.class, vesselMovementData);
		// No list data source map is passed; the two fields created from this form are a date and
		// a text field.
		vesselMovementDataFieldCreator = new FieldCreatorMobile<>(PlovilaMovementData.class, vesselMovementDataForm, null,
				getPresenterEventBus(), vesselMovementData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		situationsContentGroup = new VerticalComponentGroup();
		situationsContentGroup.setCaption(getProxy().getTranslation("ALARMING_SITUATIONS"));
		// Added before the input group, so the situations appear at the top of the view.
		getLayout().addComponent(situationsContentGroup);
		
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		Component dateToField = vesselMovementDataFieldCreator.createComponentByPropertyID("dateTo", true);
		// Captions are replaced with translations after creation, so the shown text differs from
		// the property names dateTo and comment.
		dateToField.setCaption(getProxy().getTranslation("DEPARTURE_DATE"));
		Component commentField = vesselMovementDataFieldCreator.createComponentByPropertyID("comment", true);
		commentField.setCaption(getProxy().getTranslation("REASON_FOR_DEPARTURE"));
		commentField.setHeight(50, Sizeable.Unit.POINTS);
		commentField.setWidth(100, Sizeable.Unit.PERCENTAGE);
		// The insert-reason button carries ShowDepartureReasonManagerViewEvent on the presenter
		// bus; the reason manager is opened through showDepartureReasonManagerView.
		InsertButton insertDepartureReasonButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_REASON"), false, new DepartureEvents.ShowDepartureReasonManagerViewEvent());
		insertDepartureReasonButton.setWidth(100, Sizeable.Unit.PERCENTAGE);
		contentGroup.addComponents(dateToField, commentField, insertDepartureReasonButton);
		
		getLayout().addComponent(contentGroup);
	}
	
	@Override
	public void closeView() {
		// The view is shown on the navigation stack, so closing goes back to the previous view.
		getProxy().getNavigationViewManager().navigateBack();
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManagerMobile().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManagerMobile().showNotification(message);
	}

	@Override
	public void showQuestion(String question, String id) {
		// Asks a yes/no/cancel question and passes the caller's id along with the dialog.
		getProxy().getWindowManagerMobile().showDialog(getPresenterEventBus(), DialogType.YES_NO_CANCEL, Severity.QUESTION, question, true, id);
	}

	@Override
	public void setDateToFieldInputRequired() {
		// Reads the dateTo field from the form, so init must have run first.
		getProxy().getWebUtilityManager().markInputRequiredForComponent(vesselMovementDataForm.getField("dateTo"));
	}

	@Override
	public void setSituationsLabelVisible(boolean visible) {
		situationsContentGroup.setVisible(visible);
	}

	@Override
	public void addSituationLabel(String value) {
		Label situationLabel = new Label(value);
		// Each label is styled bold and red before it is added, so every situation looks the same.
		getProxy().getStyleGenerator().addStyle(situationLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FOREGROUND_COLOR_RED);
		situationsContentGroup.addComponent(situationLabel);
	}

	@Override
	public void removeAllSituationLabels() {
		situationsContentGroup.removeAllComponents();
	}

	/**
	 * The comment field is cast to TextArea, so the field creator must build a TextArea for
	 * comment or the cast throws.
	 */
	@Override
	public void setCommentFieldValue(String value) {
		((TextArea)vesselMovementDataForm.getField("comment")).setValue(value);
	}

	@Override
	public void showDepartureReasonManagerView(NndepartureReason departureReasonFilterData, boolean addSelection) {
		// Opens the reason manager on the same presenter bus and passes on the filter data and the
		// addSelection flag.
		getProxy().getViewShowerMobile().showDepartureReasonManagerView(getPresenterEventBus(), departureReasonFilterData, addSelection);
	}

	@Override
	public void showBerthMaintenanceFormView(BerthMaintenance berthMaintenance) {
		getProxy().getViewShowerMobile().showBerthMaintenanceFormView(getPresenterEventBus(), berthMaintenance);
	}
	
}
