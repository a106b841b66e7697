/*
 * Vaadin window for the final departure. init builds a bean field group over the movement data and
 * creates the departure date and comment fields through a field creator. It places them in a
 * bordered grid together with the situation labels and an insert-reason button, then adds the
 * common button layout. Fields, buttons and dialogs are all wired to the presenter event bus,
 * which is how the presenter receives value changes, clicks and answers.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.Label;
import com.vaadin.ui.TextArea;
import com.vaadin.ui.VerticalLayout;

import si.galsavo.mm.entities.BerthMaintenance;
import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.mm.utils.data.PlovilaMovementData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.DepartureEvents.ShowDepartureReasonManagerViewEvent;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.DialogType;
import si.galsavo.webcommon.enums.Severity;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class VesselFinalDepartureViewImpl extends BaseViewWindowImpl implements VesselFinalDepartureView {

	/**
	 * Created in init; setDateToFieldInputRequired and setCommentFieldValue look fields up here,
	 * so they must not be called before init.
	 */
	private BeanFieldGroup<PlovilaMovementData> vesselMovementDataForm;
	private FieldCreator<PlovilaMovementData> vesselMovementDataFieldCreator;

	/**
	 * Header for the situation list; the presenter shows it only when situations exist.
	 */
	private Label situationsLabel;
	/**
	 * Holds one label per unresolved situation; the presenter clears and refills it on each
	 * refresh.
	 */
	private VerticalLayout situationsLayout;

	public VesselFinalDepartureViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	@Override
	public void init(PlovilaMovementData vesselMovementData) {
		// The form must exist before initLayout, because the field creator draws its components
		// from it.
		initFormsAndFieldCreators(vesselMovementData);
		initLayout();
	}

	private void initFormsAndFieldCreators(PlovilaMovementData vesselMovementData) {
		vesselMovementDataForm = getProxy().getWebUtilityManager().createFormForBean(PlovilaMovementData.class, vesselMovementData);
		vesselMovementDataFieldCreator = new FieldCreator<>(PlovilaMovementData.class, vesselMovementDataForm, null,
				getPresenterEventBus(), vesselMovementData, getProxy().getFieldCreatorProxyData());
	}

	private void initLayout() {
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 5, getProxy().getStyleGenerator());
		// The "dateTo" property id is the one the presenter matches in FormFieldValueChangedEvent
		// to refresh situations.
		Component dateToField = vesselMovementDataFieldCreator.createComponentByPropertyID("dateTo", true);
		dateToField.setCaption(getProxy().getTranslation("DEPARTURE_DATE"));

		situationsLabel = new Label(getProxy().getTranslation("ALARMING_SITUATIONS"));
		situationsLayout = new VerticalLayout();

		// Bound to "comment"; setCommentFieldValue later casts this field to TextArea to overwrite
		// its text.
		Component commentField = vesselMovementDataFieldCreator.createComponentByPropertyID("comment", true);
		commentField.setCaption(getProxy().getTranslation("REASON_FOR_DEPARTURE"));
		commentField.setHeight(100, Unit.POINTS);
		commentField.setWidth(260, Unit.POINTS);

		// Carries ShowDepartureReasonManagerViewEvent, which the presenter answers by opening the
		// reason manager.
		InsertButton insertDepartureReasonButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("INSERT_REASON"),
				new ShowDepartureReasonManagerViewEvent());
		// Rows are filled top-down: date 0, situation header 1, situation list 2 and comment 3
		// (both spanning the two columns), button 4.
		int row = 0;
		contentGrid.addComponent(dateToField, 0, row);
		row++;

		contentGrid.addComponent(situationsLabel, 0, row);
		row++;
		contentGrid.addComponent(situationsLayout, 0, row, 1, row);
		row++;

		contentGrid.addComponent(commentField, 0, row, 1, row);
		row++;
		contentGrid.addComponent(insertDepartureReasonButton, 0, row);

		// The grid goes above the common buttons layout, which is built on the presenter event
		// bus.
		getLayout().addComponents(contentGrid, new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale()));
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void showWarning(String warning) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), warning);
	}

	@Override
	public void showNotification(String message) {
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void showQuestion(String question, String id) {
		// The presenter's sender id is passed along so that its handler can recognise the answer
		// among other dialogs.
		getProxy().getWindowManager().showDialog(getPresenterEventBus(), DialogType.YES_NO_CANCEL, Severity.QUESTION, question, true, id);
	}

	@Override
	public void setDateToFieldInputRequired() {
		getProxy().getWebUtilityManager().markInputRequiredForComponent(vesselMovementDataForm.getField("dateTo"));
	}

	@Override
	public void setSituationsLabelVisible(boolean visible) {
		situationsLabel.setVisible(visible);
	}

	@Override
	public void addSituationLabel(String value) {
		Label situationLabel = new Label(value);
		// Each situation is drawn in bold red.
		getProxy().getStyleGenerator().addStyle(situationLabel, CommonStyleType.FONT_WEIGHT_BOLD, CommonStyleType.FOREGROUND_COLOR_RED);
		situationsLayout.addComponent(situationLabel);
	}

	@Override
	public void removeAllSituationLabels() {
		situationsLayout.removeAllComponents();
	}

	@Override
	public void setCommentFieldValue(String value) {
		((TextArea) vesselMovementDataForm.getField("comment")).setValue(value);
	}

	@Override
	public void showDepartureReasonManagerView(NndepartureReason departureReasonFilterData, boolean addSelection) {
		getProxy().getViewShower().showDepartureReasonManagerView(getPresenterEventBus(), departureReasonFilterData, addSelection);
	}

	@Override
	public void showBerthMaintenanceFormView(BerthMaintenance berthMaintenance) {
		getProxy().getViewShower().showBerthMaintenanceFormView(getPresenterEventBus(), berthMaintenance);
	}

}
