/*
 * Builds the alarm window on the window base class. Init binds the given alarm to a bean field
 * group and lays out its creation date, user message and user comment. It then adds retire,
 * details and vessel-owner buttons beside the common buttons. The other methods pass straight
 * through to the proxy's window manager and view shower, mostly with the presenter event bus.
 * Fields and buttons are created inside init, so every enable or visibility setter must run after
 * it.
 */
package si.galsavo.mmweb.views.alarm;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.GridLayout;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.mm.entities.Assistance;
import si.galsavo.mm.entities.MDeNa;
import si.galsavo.mm.entities.MPogodbe;
import si.galsavo.mm.entities.Najave;
import si.galsavo.mm.entities.Pregledi;
import si.galsavo.mm.entities.PreglediPrivez;
import si.galsavo.mm.entities.Rezervac;
import si.galsavo.mm.entities.VAlarmReceive;
import si.galsavo.mm.entities.VNajave;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.AlarmEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonButtonType;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.uiutils.button.DeleteButton;
import si.galsavo.webcommon.uiutils.button.TableButton;
import si.galsavo.webcommon.uiutils.common.CommonButtonsLayout;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class AlarmShowFormViewImpl extends BaseViewWindowImpl implements AlarmShowFormView {

	/**
	 * Created in init, and the field setters look up their fields here by property id, so they
	 * fail on a null reference if called earlier.
	 */
	private BeanFieldGroup<VAlarmReceive> alarmReceiveForm;
	private FieldCreator<VAlarmReceive> alarmReceiveFieldCreator;
	
	/**
	 * The three buttons and the layout stay null until initLayout runs.
	 */
	private DeleteButton retireButton;
	private TableButton showVesselOwnerInfoButton;
	private TableButton showDetailsButton;
	private CommonButtonsLayout commonButtonsLayout;
	
	public AlarmShowFormViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	@Override
	public void setViewCaption(String viewCaption) {
		setCaption(viewCaption);
	}
	
	@Override
	public void init(VAlarmReceive selectedObj, Map<String, ListDataSource<?>> listDataSources) {
		// The form and field creator must exist before initLayout, which asks the creator for each
		// component.
		initFormsAndFieldCreators(selectedObj, listDataSources);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(VAlarmReceive selectedObj, Map<String, ListDataSource<?>> listDataSources) {
		// The field creator below is given this same form, which is how the setters later find its
		// components through the form by property id.
		alarmReceiveForm = getProxy().getWebUtilityManager().createFormForBean(VAlarmReceive.class, selectedObj);
		alarmReceiveFieldCreator = new FieldCreator<>(VAlarmReceive.class, alarmReceiveForm, listDataSources, 
				getPresenterEventBus(), selectedObj, getProxy().getFieldCreatorProxyData());
	}
	
	private void initLayout() {
		// Tints the whole window background light red before any content is added.
		getProxy().getStyleGenerator().setStyle(getLayout(), CommonStyleType.BACKGROUND_COLOR_LIGHT_RED);
		// Placement below uses columns 0–1 and rows 0–2, matching a grid of two columns by three
		// rows.
		GridLayout contentGrid = getProxy().getWebUtilityManager().createGridLayoutWithBorder(2, 3, getProxy().getStyleGenerator());
		Component datumKreiranjaField = alarmReceiveFieldCreator.createComponentByPropertyID("datumKreiranja");
		Component userMessageField = alarmReceiveFieldCreator.createComponentByPropertyID("userMessage");
		userMessageField.setWidth(480f, Sizeable.Unit.POINTS);
		userMessageField.setHeight(100f, Sizeable.Unit.POINTS);
		Component userCommentField = alarmReceiveFieldCreator.createComponentByPropertyID("userComment");
		userCommentField.setWidth(480f, Sizeable.Unit.POINTS);
		userCommentField.setHeight(100f, Sizeable.Unit.POINTS);
		// The spanning calls use Vaadin's column1, row1, column2, row2 form, and Java evaluates
		// arguments left to right. For the message field ++row makes both row arguments 1, and for
		// the comment field both become 2. So the date sits alone at column 0, row 0, while
		// message and comment each span both columns.
		int row = 0;
		contentGrid.addComponent(datumKreiranjaField, 0, row);
		contentGrid.addComponent(userMessageField, 0, ++row, 1, row);
		contentGrid.addComponent(userCommentField, 0, ++row, 1, row);
		
		// Each button receives the presenter event bus and the event object it is tied to, and no
		// click listener is attached in this class.
		retireButton = new DeleteButton(getPresenterEventBus(), getProxy().getTranslation("RETIRE_V"), 
				new AlarmEvents.RetireAlarmEvent());
		showDetailsButton = new TableButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_DETAILS"), 
				new AlarmEvents.ShowAlarmDetailsEvent());
		showVesselOwnerInfoButton = new TableButton(getPresenterEventBus(), 
				getProxy().getTranslation("SHOW_VESSEL_OWNER_INFORMATION"), new VesselOwnerEvents.ShowVesselOwnerInfoViewEvent());
		commonButtonsLayout = new CommonButtonsLayout(getPresenterEventBus(), getProxy().getLocale());
		// All three are anchored after the CANCEL button, in this order, and the same layout
		// supplies the CONFIRM button that setConfirmButtonVisible looks up.
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, showVesselOwnerInfoButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, showDetailsButton);
		commonButtonsLayout.addButtonAfterCommonButton(CommonButtonType.CANCEL, retireButton);
		
		// The grid is added before the button row.
		getLayout().addComponents(contentGrid, commonButtonsLayout);
	}
	
	@Override
	public void showWarning(String message) {
		getProxy().getWindowManager().showWarning(getPresenterEventBus(), message);
	}

	@Override
	public void showError(String message) {
		getProxy().getWindowManager().showError(getPresenterEventBus(), message);
	}

	@Override
	public void showNotification(String message) {
		// Unlike warning and error, the notification call takes no event bus.
		getProxy().getWindowManager().showNotification(message);
	}

	@Override
	public void showQuestion(String senderId, String message) {
		getProxy().getWindowManager().showQuestion(getPresenterEventBus(), senderId, message);
	}

	@Override
	public void closeView() {
		close();
	}
	
	@Override
	public void setDatumKreiranjaFieldEnabled(boolean enabled) {
		alarmReceiveForm.getField("datumKreiranja").setEnabled(enabled);
	}

	@Override
	public void setUserMessageFieldEnabled(boolean enabled) {
		alarmReceiveForm.getField("userMessage").setEnabled(enabled);
	}

	@Override
	public void setUserCommentFieldEnabled(boolean enabled) {
		alarmReceiveForm.getField("userComment").setEnabled(enabled);
	}
	
	/**
	 * Despite its name, the parameter sets visibility rather than enablement, as in the two
	 * setters below.
	 */
	@Override
	public void setRetireButtonVisible(boolean enabled) {
		retireButton.setVisible(enabled);
	}
	
	@Override
	public void setShowDetailsButtonVisible(boolean enabled) {
		showDetailsButton.setVisible(enabled);
	}
	
	@Override
	public void setShowVesselOwnerInfoButtonVisible(boolean enabled) {
		showVesselOwnerInfoButton.setVisible(enabled);
	}
	
	@Override
	public void setConfirmButtonVisible(boolean visible) {
		// Looks the CONFIRM button up in the common layout at call time rather than keeping a
		// field for it.
		commonButtonsLayout.getButtonBasedOnType(CommonButtonType.CONFIRM).setVisible(visible);
	}

	@Override
	public void showOwnerInfoView(Long idKupca) {
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idKupca);
	}

	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showReservationFormView(Rezervac rezervacFilterData) {
		getProxy().getViewShower().showReservationFormView(getPresenterEventBus(), rezervacFilterData);
	}

	@Override
	public void showWorkOrderFormView(MDeNa workOrderFilterData) {
		getProxy().getViewShower().showWorkOrderFormView(getPresenterEventBus(), workOrderFilterData);
	}
	
	@Override
	public void showVesselReviewFormView(Pregledi preglediCallbackData) {
		getProxy().getViewShower().showVesselReviewFormView(getPresenterEventBus(), preglediCallbackData);
	}

	@Override
	public void showBerthReviewFormView(PreglediPrivez preglediPrivez) {
		getProxy().getViewShower().showBerthReviewFormView(getPresenterEventBus(), preglediPrivez);
	}

	@Override
	public void showCraneFormView(Najave najaveFilterData) {
		// The two false flags go unchanged to the view shower.
		getProxy().getViewShower().showCraneFormView(getPresenterEventBus(), najaveFilterData, false, false);
	}

	@Override
	public void showCranePlanningView(VNajave craneFilterData) {
		// Passes null for the view shower's third argument.
		getProxy().getViewShower().showCranePlanningView(getPresenterEventBus(), craneFilterData, null);
	}

	@Override
	public void showContractFormView(MPogodbe contractFilterData) {
		getProxy().getViewShower().showContractFormView(getPresenterEventBus(), contractFilterData);
	}

	@Override
	public void showAssistanceFormView(Assistance assistanceFilterData) {
		getProxy().getViewShower().showAssistanceFormView(getPresenterEventBus(), assistanceFilterData);
	}
	
}
