/*
 * Vaadin window listing berth actions as buttons stacked in one layout. init binds the berth to a
 * bean form and creates a field creator over it. It then builds every button and a disabled
 * maintenance comment field, which the presenter later shows or hides through the setters. Each
 * button carries the presenter bus and an event object, and the presenter reacts to those events.
 * The owner panel is added by a separate later call, so it lands below the buttons.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Label;

import java.util.Map;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.FileSourceType;
import si.galsavo.common.enums.OrientationType;
import si.galsavo.mm.entities.DatotekePrivezov;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VBerthOwner;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BaseViewWindowImpl;
import si.galsavo.webcommon.enums.CommonStyleType;
import si.galsavo.webcommon.enums.ThemeResourceType;
import si.galsavo.webcommon.uiutils.button.ClearButton;
import si.galsavo.webcommon.uiutils.button.EditButton;
import si.galsavo.webcommon.uiutils.button.IconizedButton;
import si.galsavo.webcommon.uiutils.button.InfoButton;
import si.galsavo.webcommon.uiutils.button.InsertButton;
import si.galsavo.webcommon.uiutils.button.MoveButton;
import si.galsavo.webcommon.uiutils.common.FieldCreator;

public class BerthClickOptionsViewImpl extends BaseViewWindowImpl implements BerthClickOptionsView {

	/**
	 * Bean form over the clicked berth; setBerthMaintenanceCommentVisible finds the comment field
	 * in it by property ID.
	 */
	private BeanFieldGroup<Nnprivez> nnprivezForm;
	private FieldCreator<Nnprivez> nnprivezFieldCreator;
	private EditButton editBerthButton;
	private ClearButton deleteBerthButton;
	private IconizedButton positionTuneButton;
	private InfoButton showBerthInfoButton;
	private InsertButton addNewReservationButton;
	private MoveButton contractVesselReturnButton;
	private MoveButton recieveVesselButton;
	private MoveButton receiveVesselOnMultipleBerthsButton;
	
	public BerthClickOptionsViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy, true, -1);
	}

	/**
	 * The form and field creator must exist before initLayout, which uses the field creator to
	 * build the comment field; every button field stays null until this runs, so a visibility
	 * setter called earlier would throw a NullPointerException.
	 */
	@Override
	public void init(Nnprivez nnprivez, Map<String, ListDataSource<?>> dataSourceMap) {
		initFormsAndFieldCreators(nnprivez, dataSourceMap);
		initLayout();
	}

	private void initFormsAndFieldCreators(Nnprivez nnprivez, Map<String, ListDataSource<?>> dataSourceMap) {
		nnprivezForm = getProxy().getWebUtilityManager().createFormForBean(Nnprivez.class, nnprivez);
		nnprivezFieldCreator = new FieldCreator<>(Nnprivez.class, nnprivezForm, dataSourceMap, getPresenterEventBus(),
				nnprivez, getProxy().getFieldCreatorProxyData());
		nnprivezFieldCreator.setUseNormalCheckboxInsteadOfCustom(true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		setCaption(caption);
	}

	private void initLayout() {
		// Every button is fixed at 200 points wide with icon and caption aligned left, so the
		// column lines up; each gets the presenter bus and an event type that
		// BerthClickOptionsPresenter subscribes to.
		editBerthButton = new EditButton(getPresenterEventBus(), getProxy().getTranslation("EDIT_V"), new BerthEvents.EditBerthEvent());
		editBerthButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(editBerthButton, getProxy().getStyleGenerator());
		
		deleteBerthButton = new ClearButton(getPresenterEventBus(), getProxy().getTranslation("DELETE_V"), new BerthEvents.DeleteBerthEvent());
		deleteBerthButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(deleteBerthButton, getProxy().getStyleGenerator());
		
		positionTuneButton = new IconizedButton(getPresenterEventBus(), getProxy().getTranslation("TUNE_POSITION"), 
				ThemeResourceType.POSITION_TUNE_ICON, new MarinaEvents.PositionTuneEvent());
		positionTuneButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(positionTuneButton, getProxy().getStyleGenerator());
		
		showBerthInfoButton = new InfoButton(getPresenterEventBus(), getProxy().getTranslation("SHOW_INFORMATION"), new BerthEvents.ShowBerthInfoEvent());
		showBerthInfoButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(showBerthInfoButton, getProxy().getStyleGenerator());
		
		addNewReservationButton = new InsertButton(getPresenterEventBus(), getProxy().getTranslation("ADD_NEW_RESERVATION"), new MarinaEvents.NewReservationEvent());
		addNewReservationButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(addNewReservationButton, getProxy().getStyleGenerator());
		
		contractVesselReturnButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("CONTRACT_VESSEL_RETURN"),
				new VesselEvents.VesselContractReturnStartEvent());
		contractVesselReturnButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(contractVesselReturnButton, getProxy().getStyleGenerator());
		
		recieveVesselButton = new MoveButton(getPresenterEventBus(), getProxy().getTranslation("VESSEL_RECEPTION"),
				new VesselEvents.VesselReceiveStartEvent());
		recieveVesselButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(recieveVesselButton, getProxy().getStyleGenerator());

		// Uses the same event type as the single receive button, told apart by the true
		// constructor argument, so the presenter's one VesselReceiveStartEvent handler relays
		// both. Its caption joins two translations: R and M give "R - M".
		receiveVesselOnMultipleBerthsButton = new MoveButton(getPresenterEventBus(),
				new StringBuilder(String.valueOf(getProxy().getTranslation("VESSEL_RECEPTION"))).append(" - ").append(getProxy().getTranslation("MULTIPLE_BERTHS")).toString(),
				new VesselEvents.VesselReceiveStartEvent(true));
		receiveVesselOnMultipleBerthsButton.setWidth(200, Sizeable.Unit.POINTS);
		getProxy().getWebUtilityManager().alignButtonIconAndCaptionLeft(receiveVesselOnMultipleBerthsButton, getProxy().getStyleGenerator());
		
		// Built from the berth's maintenanceComment property and disabled so it only displays the
		// comment; the presenter hides it when the berth has none.
		Component berthMaintenanceCommentField = nnprivezFieldCreator.createComponentByPropertyID("maintenanceComment");
		berthMaintenanceCommentField.setWidth(200, Sizeable.Unit.POINTS);
		berthMaintenanceCommentField.setHeight(50, Sizeable.Unit.POINTS);
		berthMaintenanceCommentField.setEnabled(false);
		
		// Add order sets the on-screen order, with the comment field after all buttons.
		getLayout().addComponents(editBerthButton, showBerthInfoButton, deleteBerthButton, positionTuneButton, addNewReservationButton,
				contractVesselReturnButton, recieveVesselButton, receiveVesselOnMultipleBerthsButton, berthMaintenanceCommentField);
	}

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setEditBerthButtonVisible(boolean visible) {
		editBerthButton.setVisible(visible);
	}

	/**
	 * This window builds no camera button, so the request has nothing to act on.
	 */
	@Override
	public void setCameraButtonVisible(boolean visible) {
		// Intentionally empty
	}

	@Override
	public void setDeleteBerthButtonVisible(boolean visible) {
		deleteBerthButton.setVisible(visible);
	}

	@Override
	public void setPositionTuneButtonVisible(boolean visible) {
		positionTuneButton.setVisible(visible);
	}

	@Override
	public void setShowBerthInfoButtonVisible(boolean visible) {
		showBerthInfoButton.setVisible(visible);
	}

	@Override
	public void setTakePhotoButtonVisible(boolean visible) {
		// Intentionally empty
	}

	@Override
	public void setAddNewReservationButtonVisible(boolean visible) {
		addNewReservationButton.setVisible(visible);
	}

	@Override
	public void setContractVesselReturnButtonVisible(boolean visible) {
		contractVesselReturnButton.setVisible(visible);
	}

	@Override
	public void setRecieveVesselButtonVisible(boolean visible) {
		recieveVesselButton.setVisible(visible);
	}

	@Override
	public void setRecieveVesselOnMultipleBerthsButtonVisible(boolean visible) {
		receiveVesselOnMultipleBerthsButton.setVisible(visible);
	}
	
	@Override
	public void setBerthMaintenanceCommentVisible(boolean visible) {
		// Looks the field up by the maintenanceComment property ID, which assumes init has run and
		// the field creator bound that field into nnprivezForm.
		nnprivezForm.getField("maintenanceComment").setVisible(visible);
	}
	
	@Override
	public void addLabel(String labelStr) {
		// Styled medium and bold, then appended after whatever the layout already holds.
		Label label = new Label(labelStr);
		getProxy().getStyleGenerator().setStyle(label, CommonStyleType.FONT_SIZE_MEDIUM, CommonStyleType.FONT_WEIGHT_BOLD);
		getLayout().addComponent(label);
	}
	
	@Override
	public void addBerthOwnerInfoView(ProxyData proxyData, VBerthOwner berthOwnerFilterData, OrientationType orientationType) {
		// Each call builds a fresh local bus, view and presenter; the nested presenter receives
		// this window's presenter bus in the position where presenters take their global bus, so
		// events it posts there reach BerthClickOptionsPresenter.
		EventBus localEventBus = new EventBus();
		BerthOwnerInfoViewImpl viewImpl = new BerthOwnerInfoViewImpl(localEventBus, getProxy());
		new BerthOwnerInfoPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl, berthOwnerFilterData, orientationType);
		// Appended after everything added so far, so it appears below the buttons and comment
		// field.
		getLayout().addComponent(viewImpl);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		// Opened through the shared view shower with this window's presenter bus, after the
		// presenter has already closed this window.
		getProxy().getViewShower().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShower().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showBerthFileFormProxyView(DatotekePrivezov datotekePrivezov, FileSourceType fileSourceType,
			boolean saveValuesAfterFileUpload) {
		
	}
}
