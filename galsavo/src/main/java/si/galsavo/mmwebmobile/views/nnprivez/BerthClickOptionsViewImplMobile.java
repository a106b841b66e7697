/*
 * Builds the popover of actions shown when a berth is tapped on the mobile marina view. The
 * presenter calls init with the berth and its lookup data. init first builds a bean form and a
 * field creator for the berth, then lays out the action buttons and a disabled maintenance comment
 * field. Each button's listener only posts an event on the presenter bus, and the presenter's
 * replies come back through the visibility setters and the show methods. The setters and addLabel
 * dereference components made in init, so they must run after it.
 */
package si.galsavo.mmwebmobile.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.data.fieldgroup.BeanFieldGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Button;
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
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.BerthEvents;
import si.galsavo.mmweb.events.main.BerthFileEvents;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VideoEvents;
import si.galsavo.mmweb.views.nnprivez.BerthClickOptionsView;
import si.galsavo.mmweb.views.nnprivez.BerthOwnerInfoPresenter;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webcommon.uiutils.common.FieldCreator;
import si.galsavo.webmobilecommon.enums.Const;

public class BerthClickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements BerthClickOptionsView {

	/**
	 * Bound to the berth passed to init; setBerthMaintenanceCommentVisible finds the comment field
	 * through it.
	 */
	private BeanFieldGroup<Nnprivez> nnprivezForm;
	/**
	 * Created against nnprivezForm, so the component it makes for "maintenanceComment" belongs to
	 * the same berth bean.
	 */
	private FieldCreator<Nnprivez> nnprivezFieldCreator;
	
	private Button editBerthButton;
	private Button cameraButton;
	private Button deleteBerthButton;
	private Button positionTuneButton;
	private Button showBerthInfoButton;
	private Button takePhotoButton;
	private Button addNewReservationButton;
	private Button contractVesselReturnButton;
	private Button recieveVesselButton;
	private Button receiveVesselOnMultipleBerthsButton;

	/**
	 * Passes true and the shared popover width to the popover base; no components exist until init
	 * runs.
	 */
	public BerthClickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
	}

	@Override
	public void init(Nnprivez nnprivez, Map<String, ListDataSource<?>> dataSourceMap) {
		// Order matters: initLayout asks nnprivezFieldCreator for the comment field, so the
		// creator must exist first.
		initFormsAndFieldCreators(nnprivez, dataSourceMap);
		initLayout();
	}
	
	private void initFormsAndFieldCreators(Nnprivez nnprivez, Map<String, ListDataSource<?>> dataSourceMap) {
		nnprivezForm = getProxy().getWebUtilityManager().createFormForBean(Nnprivez.class, nnprivez);
		nnprivezFieldCreator = new FieldCreator<>(Nnprivez.class, nnprivezForm, dataSourceMap, getPresenterEventBus(), nnprivez, getProxy().getFieldCreatorProxyData());
		// The normal checkbox is chosen over the custom one for any boolean berth property this
		// creator builds.
		nnprivezFieldCreator.setUseNormalCheckboxInsteadOfCustom(true);
	}
	
	@Override
	public void setViewCaption(String caption) {
		getNavigationView().setCaption(caption);
	}
	
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// editBerthButton gets a listener but is not put in contentGroup, so
		// setEditBerthButtonVisible has nothing on screen to affect.
		editBerthButton = new Button(getProxy().getTranslation("EDIT_V"));
		editBerthButton.addClickListener(editBerthButtonClickListener);
		
		cameraButton = new Button(getProxy().getTranslation("CAMERA_NS"));
		cameraButton.addClickListener(cameraButtonClickListener);
		
		deleteBerthButton = new Button(getProxy().getTranslation("DELETE_V"));
		deleteBerthButton.addClickListener(deleteBerthButtonClickListener);
		
		positionTuneButton = new Button(getProxy().getTranslation("TUNE_POSITION"));
		positionTuneButton.addClickListener(positionTuneButtonClickListener);
		
		showBerthInfoButton = new Button(getProxy().getTranslation("SHOW_INFORMATION"));
		showBerthInfoButton.addClickListener(showBerthInfoButtonClickListener);
		
		takePhotoButton = new Button(getProxy().getTranslation("TAKE_PHOTO"));
		takePhotoButton.addClickListener(takePhotoButtonClickListener);
		
		addNewReservationButton = new Button(getProxy().getTranslation("ADD_NEW_RESERVATION"));
		addNewReservationButton.addClickListener(addNewReservationButtonClickListener);
		
		contractVesselReturnButton = new Button(getProxy().getTranslation("CONTRACT_VESSEL_RETURN"));
		contractVesselReturnButton.addClickListener(contractVesselReturnButtonClickListener);
		
		recieveVesselButton = new Button(getProxy().getTranslation("VESSEL_RECEPTION"));
		recieveVesselButton.addClickListener(receiveVesselButtonClickListener);
		
		// Caption joins two translations, for example "Vessel reception - Multiple berths", to
		// tell it apart from the single-berth reception button.
		receiveVesselOnMultipleBerthsButton = new Button(getProxy().getTranslation("VESSEL_RECEPTION") + " - " + getProxy().getTranslation("MULTIPLE_BERTHS"));
		receiveVesselOnMultipleBerthsButton.addClickListener(receiveVesselOnMultipleBerthsButtonClickListener);
		
		// The property id must match the one used in setBerthMaintenanceCommentVisible, or that
		// lookup finds a different field.
		Component berthMaintenanceCommentField = nnprivezFieldCreator.createComponentByPropertyID("maintenanceComment");
		// Disabled so the popover only shows the comment; it cannot be changed from here.
		berthMaintenanceCommentField.setEnabled(false);
		
		getProxy().getWebUtilityManager().setFullWidthToComponents(deleteBerthButton, positionTuneButton, showBerthInfoButton, 
				takePhotoButton, addNewReservationButton, contractVesselReturnButton, recieveVesselButton, receiveVesselOnMultipleBerthsButton,
				cameraButton, berthMaintenanceCommentField);
		
		// The order here is the top-to-bottom order of the actions. Anything added later through
		// addLabel or addBerthOwnerInfoView goes below this group.
		contentGroup.addComponents(
				cameraButton,
				showBerthInfoButton,
				deleteBerthButton,
				positionTuneButton,
				takePhotoButton,
				addNewReservationButton,
				contractVesselReturnButton,
				recieveVesselButton,
				receiveVesselOnMultipleBerthsButton,
				berthMaintenanceCommentField
		);
		
		getLayout().addComponent(contentGroup);
	}
	
	/**
	 * The listener fields are set once this object's constructor has finished, after the
	 * superclass constructor. They are therefore ready when init runs, but would still be null if
	 * the layout were built from the superclass constructor.
	 */
	Button.ClickListener editBerthButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new BerthEvents.EditBerthEvent());
		}
	};
	
	Button.ClickListener cameraButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new VideoEvents.ShowLiveStreamEvent());
		}
	};
	
	Button.ClickListener deleteBerthButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new BerthEvents.DeleteBerthEvent());
		}
	};
	
	Button.ClickListener positionTuneButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new MarinaEvents.PositionTuneEvent());
		}
	};
	
	Button.ClickListener showBerthInfoButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new BerthEvents.ShowBerthInfoEvent());
		}
	};
	
	Button.ClickListener takePhotoButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			// Opens the berth file form with CAMERA as the source, so the photo path starts from a
			// camera capture and not from a file picker.
			getPresenterEventBus().post(new BerthFileEvents.ShowBerthFileFormProxyView(FileSourceType.CAMERA));
		}
	};
	
	Button.ClickListener addNewReservationButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new MarinaEvents.NewReservationEvent());
		}
	};
	
	Button.ClickListener contractVesselReturnButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new VesselEvents.VesselContractReturnStartEvent());
		}
	};
	
	Button.ClickListener receiveVesselButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new VesselEvents.VesselReceiveStartEvent());
		}
	};
	
	Button.ClickListener receiveVesselOnMultipleBerthsButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			// Same event as single reception but built with true, which is the only thing that
			// tells the two reception buttons apart for the presenter.
			getPresenterEventBus().post(new VesselEvents.VesselReceiveStartEvent(true));
		}
	};
	
	Button.ClickListener showOwnerInfoButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(Button.ClickEvent event) {
			getPresenterEventBus().post(new OwnerEvents.ShowOwnerInfoViewEvent());
		}
	};

	@Override
	public void closeView() {
		close();
	}

	@Override
	public void setEditBerthButtonVisible(boolean visible) {
		editBerthButton.setVisible(visible);
	}
	
	@Override
	public void setCameraButtonVisible(boolean visible) {
		cameraButton.setVisible(visible);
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
		takePhotoButton.setVisible(visible);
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
		// Hides the field through the form, not through the component held by the layout, and
		// relies on the form holding it under "maintenanceComment".
		nnprivezForm.getField("maintenanceComment").setVisible(visible);
	}

	@Override
	public void addLabel(String labelStr) {
		// Each call appends another label below the components already in the layout. Nothing
		// removes earlier labels.
		Label label = new Label(labelStr);
		getLayout().addComponent(label);
	}

	@Override
	public void addBerthOwnerInfoView(ProxyData proxyData, VBerthOwner berthOwnerFilterData,
			OrientationType orientationType) {
		// The child view gets its own bus, so its clicks go to its own presenter and not straight
		// to this popover's presenter.
		EventBus localEventBus = new EventBus();
		BerthOwnerInfoViewImplMobile viewImpl = new BerthOwnerInfoViewImplMobile(localEventBus, getProxy());
		// The presenter gets both buses and the owner filter data. It is not stored here; only its
		// view is kept, by adding it to the layout.
		new BerthOwnerInfoPresenter(getPresenterEventBus(), localEventBus, proxyData, viewImpl, berthOwnerFilterData, orientationType);
		getLayout().addComponent(viewImpl);
	}
	
	@Override
	public void showOwnerInfoView(Long idLastnika) {
		// Passes this popover's presenter bus along with the owner id to the mobile view shower.
		getProxy().getViewShowerMobile().showOwnerInfoView(getPresenterEventBus(), idLastnika);
	}
	
	@Override
	public void showVesselOwnerInfoView(Long idPlovila) {
		getProxy().getViewShowerMobile().showVesselOwnerInfoView(getPresenterEventBus(), idPlovila);
	}
	
	@Override
	public void showBerthFileFormProxyView(DatotekePrivezov datotekePrivezov, FileSourceType fileSourceType, boolean saveValuesAfterFileUpload) {
		getProxy().getViewShowerMobile().showBerthFileFormProxyView(getPresenterEventBus(), datotekePrivezov, fileSourceType, saveValuesAfterFileUpload);
	}

}
