/*
 * Builds a popover of fifteen full-width buttons in one vertical group, each with a translated
 * caption and its own click listener. Each listener posts a new event on the presenter event bus
 * and does nothing else, so every action is carried out outside this class. The view keeps no
 * state besides the button references. After construction, the presenter shapes it through the
 * setters, which toggle single buttons or replace the two form captions, and ends it through
 * closeView. The listener fields are set by Java field initializers, which run after the super
 * constructor returns and before initLayout, so the buttons always get non-null listeners.
 */
package si.galsavo.mmwebmobile.views.najave;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Button;
import com.vaadin.ui.Button.ClickEvent;
import com.vaadin.ui.Button.ClickListener;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.AnnouncementEvents;
import si.galsavo.mmweb.events.main.CraneServiceEvents;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.QuestionnaireEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.events.main.WorkOrderEvents;
import si.galsavo.mmweb.views.najave.CraneClickOptionsView;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webmobilecommon.enums.Const;

/**
 * Popover of actions on a clicked crane entry; the presenter decides which buttons are visible and
 * receives every click as an event.
 */
public class CraneClickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements CraneClickOptionsView {

	/**
	 * Each button is assigned exactly once, in initLayout, and is never replaced. Every setter
	 * below works on these same instances, so the buttons only exist once the constructor has
	 * finished initLayout.
	 */
	private Button editButton;
	private Button showAdditionalServicesButton;
	private Button showVesselInfoButton;
	private Button showVesselFilesButton;
	private Button takeVesselPhotoButton;
	private Button uploadVesselFileButton;
	private Button moveVesselButton;
	private Button receiveVesselButton;
	private Button temporaryExitButton;
	private Button contractReturnButton;
	private Button finalDepartureButton;
	private Button workOrderButton;
	private Button offerButton;
	private Button completeButton;
	private Button questionnaireButton;
	
	/**
	 * Takes the bus that receives every click event, and the proxy that supplies translations and
	 * the web utility manager used in initLayout.
	 */
	public CraneClickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// Unlike the announcement popover only a width of 400 is given, so the height follows the
		// button list.
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
		// Must stay after super(...), because initLayout adds to getLayout(), which the base
		// popover provides. Moving this call into the superclass constructor would also find the
		// listener fields still null.
		initLayout();
	}

	/**
	 * The caption goes on the navigation view supplied by the base popover, not on the popover
	 * window itself.
	 */
	@Override
	public void setViewCaption(String caption) {
		getNavigationView().setCaption(caption);		
	}

	/**
	 * Creates all buttons, attaches their listeners, widens them and places them in a single
	 * group. It is meant to run once: a second call would build a new set of buttons, repoint the
	 * fields to them and add a second group, leaving the first group's buttons out of reach of the
	 * setters.
	 */
	private void initLayout() {
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		// The group fills the popover width, so the full-width buttons inside it span the whole
		// popover.
		contentGroup.setWidth(100f, Sizeable.Unit.PERCENTAGE);
		
		// Captions are looked up by key through the proxy when the popover is built. Changing the
		// language later does not update them; only setWorkOrderButtonCaption and
		// setOfferButtonCaption change captions afterwards.
		editButton = new Button(getProxy().getTranslation("EDIT_V"));
		editButton.addClickListener(editButtonClickListener);
		
		showAdditionalServicesButton = new Button(getProxy().getTranslation("SHOW_ADDITIONAL_SERVICES"));
		showAdditionalServicesButton.addClickListener(showAdditionalServicesButtonClickListener);
		
		// Captions such as "Take photo - Vessel" are built from two translations joined by " - ".
		showVesselInfoButton = new Button(new StringBuilder(String.valueOf(getProxy().getTranslation("SHOW_INFORMATION")))
											.append(" - ")
											.append(getProxy().getTranslation("VESSEL_NS")).toString());
		showVesselInfoButton.addClickListener(showVesselInfoButtonClickListener);
		
		showVesselFilesButton = new Button(new StringBuilder(String.valueOf(getProxy().getTranslation("SHOW_FILES")))
											.append(" - ")
											.append(getProxy().getTranslation("VESSEL_NS")).toString());
		showVesselFilesButton.addClickListener(showVesselFilesButtonClickListener);
		
		takeVesselPhotoButton = new Button(new StringBuilder(String.valueOf(getProxy().getTranslation("TAKE_PHOTO")))
												.append(" - ")
												.append(getProxy().getTranslation("VESSEL_NS")).toString());
		takeVesselPhotoButton.addClickListener(takeVesselPhotoButtonClickListener);
		
		uploadVesselFileButton = new Button(new StringBuilder(String.valueOf(getProxy().getTranslation("UPLOAD_FILE")))
												.append(" - ")
												.append(getProxy().getTranslation("VESSEL_NS")).toString());
		uploadVesselFileButton.addClickListener(uploadVesselFileButtonClickListener);
		
		// The five vessel buttons from here to finalDepartureButton each post a different
		// VesselEvents start event, as wired in their listeners below.
		moveVesselButton = new Button(getProxy().getTranslation("MOVE_V"));
		moveVesselButton.addClickListener(moveVesselButtonClickListener);
		
		receiveVesselButton = new Button(getProxy().getTranslation("RECEIVE_V"));
		receiveVesselButton.addClickListener(receiveVesselButtonClickListener);
		
		temporaryExitButton = new Button(getProxy().getTranslation("TEMPORARY_EXIT"));
		temporaryExitButton.addClickListener(temporaryExitButtonClickListener);
		
		contractReturnButton = new Button(getProxy().getTranslation("CONTRACT_VESSEL_RETURN"));
		contractReturnButton.addClickListener(contractReturnButtonClickListener);
		
		finalDepartureButton = new Button(getProxy().getTranslation("FINAL_DEPARTURE"));
		finalDepartureButton.addClickListener(finalDepartureButtonClickListener);
		
		workOrderButton = new Button(getProxy().getTranslation("ADD_WORK_ORDER"));
		workOrderButton.addClickListener(workOrderButtonClickListener);
		
		offerButton = new Button(getProxy().getTranslation("ADD_OFFER"));
		offerButton.addClickListener(offerButtonClickListener);

		completeButton = new Button(getProxy().getTranslation("COMPLETE_V"));
		completeButton.addClickListener(completeButtonClickListener);
		
		questionnaireButton = new Button(getProxy().getTranslation("VIEW_CHECKLIST"));
		questionnaireButton.addClickListener(questionnaireButtonClickListener);
		
		// Every created button must be listed here as well as in addComponents below, or it will
		// be left out of the layout.
		getProxy().getWebUtilityManager().setFullWidthToComponents(editButton, showAdditionalServicesButton,
				showVesselInfoButton, showVesselFilesButton, takeVesselPhotoButton,
				uploadVesselFileButton, moveVesselButton, receiveVesselButton,
				temporaryExitButton, contractReturnButton, finalDepartureButton,
				workOrderButton, offerButton, completeButton, questionnaireButton);
		
		// Display order differs from creation order: edit, complete and checklist come first.
		contentGroup.addComponents(editButton, completeButton, questionnaireButton,
				showAdditionalServicesButton, showVesselInfoButton, showVesselFilesButton,
				takeVesselPhotoButton, uploadVesselFileButton, moveVesselButton,
				receiveVesselButton, temporaryExitButton, contractReturnButton,
				finalDepartureButton, workOrderButton, offerButton);
		
		// The group goes into the layout supplied by the base popover; this class never adds
		// components to the popover directly.
		getLayout().addComponent(contentGroup);
	}
	
	/**
	 * Each listener is a package-private field holding an anonymous class. Every click creates and
	 * posts a fresh event, so two quick taps post two events, and nothing here filters the repeat.
	 */
	ClickListener editButtonClickListener = new ClickListener() {
		@Override
		public void buttonClick(ClickEvent event) {
			// Guava's EventBus dispatches by event type. Any subscriber for this announcement
			// event on the presenter bus receives it, whether it came from this crane popover or
			// from elsewhere.
			getPresenterEventBus().post(new AnnouncementEvents.EditAnnouncementEvent());
		}
	};
	
	ClickListener showAdditionalServicesButtonClickListener = new ClickListener() {
		@Override
		public void buttonClick(ClickEvent event) {
			// Only a marker event is posted; no crane entry or service data travels with it.
			getPresenterEventBus().post(new CraneServiceEvents.ShowCraneServiceManagerViewEvent());
		}
	};
	
	ClickListener showVesselInfoButtonClickListener = new ClickListener() {
		@Override
		public void buttonClick(ClickEvent event) {
			// Vessel info, files, photo and upload all post events built without a vessel
			// argument, so the vessel concerned is not carried in the event itself.
			getPresenterEventBus().post(new MarinaEvents.ShowVesselInfoEvent());
		}
	};
	
	ClickListener showVesselFilesButtonClickListener = new ClickListener() {
		@Override
		public void buttonClick(ClickEvent event) {
			getPresenterEventBus().post(new VesselFileEvents.ShowVesselFilesManagerViewEvent());
		}
	};
	
	ClickListener takeVesselPhotoButtonClickListener = new ClickListener() {
		@Override
		public void buttonClick(ClickEvent event) {
			// The photo and upload buttons open the same form, differing only in the file source
			// passed.
			getPresenterEventBus().post(new VesselFileEvents.ShowVesselFilesSimpleFormProxyViewEvent(FileSourceType.CAMERA));
		}
	};
	
	ClickListener uploadVesselFileButtonClickListener = new ClickListener() {
		@Override
		public void buttonClick(ClickEvent event) {
			// Uses the same event class as the photo listener, with FILE_SYSTEM as the source.
			getPresenterEventBus().post(new VesselFileEvents.ShowVesselFilesSimpleFormProxyViewEvent(FileSourceType.FILE_SYSTEM));
		}
	};
	
	ClickListener moveVesselButtonClickListener = new ClickListener() {
		@Override
		public void buttonClick(ClickEvent event) {
			// Each start event is created with no constructor arguments, so the handler gets only
			// the event type to tell the five vessel actions apart.
			getPresenterEventBus().post(new VesselEvents.VesselMoveStartEvent());
		}
	};
	
	ClickListener receiveVesselButtonClickListener = new ClickListener() {
		@Override
		public void buttonClick(ClickEvent event) {
			getPresenterEventBus().post(new VesselEvents.VesselReceiveStartEvent());
		}
	};
	
	ClickListener temporaryExitButtonClickListener = new ClickListener() {
		@Override
		public void buttonClick(ClickEvent event) {
			getPresenterEventBus().post(new VesselEvents.VesselTemporaryExitStartEvent());
		}
	};
	
	ClickListener contractReturnButtonClickListener = new ClickListener() {
		@Override
		public void buttonClick(ClickEvent event) {
			getPresenterEventBus().post(new VesselEvents.VesselContractReturnStartEvent());
		}
	};
	
	ClickListener finalDepartureButtonClickListener = new ClickListener() {
		@Override
		public void buttonClick(ClickEvent event) {
			getPresenterEventBus().post(new VesselEvents.VesselFinalDepartureStartEvent());
		}
	};
	
	ClickListener workOrderButtonClickListener = new ClickListener() {
		@Override
		public void buttonClick(ClickEvent event) {
			// The work order and offer buttons both use WorkOrderEvents but post separate event
			// types, so their handlers stay distinct even when the presenter gives both buttons
			// similar captions.
			getPresenterEventBus().post(new WorkOrderEvents.ShowWorkOrderFormViewEvent());
		}
	};
	
	ClickListener offerButtonClickListener = new ClickListener() {
		@Override
		public void buttonClick(ClickEvent event) {
			getPresenterEventBus().post(new WorkOrderEvents.ShowOfferFormViewEvent());
		}
	};
	
	ClickListener completeButtonClickListener = new ClickListener() {
		@Override
		public void buttonClick(ClickEvent event) {
			// Complete, like edit, posts an announcement event rather than a crane event.
			getPresenterEventBus().post(new AnnouncementEvents.CompleteAnnouncementEvent());
		}
	};
	
	ClickListener questionnaireButtonClickListener = new ClickListener() {
		@Override
		public void buttonClick(ClickEvent event) {
			// Posts the request to show the questionnaire answer form; the button's caption is the
			// checklist translation.
			getPresenterEventBus().post(new QuestionnaireEvents.ShowQuestionnaireAnswerFormViewEvent());
		}
	};

	@Override
	public void closeView() {
		// Delegates to close() from the base popover. The listeners never call it themselves, so
		// the popover stays open after a click unless the presenter calls this.
		close();
	}

	/**
	 * The work order and offer captions can be replaced at runtime, overriding the translated text
	 * set in initLayout.
	 */
	@Override
	public void setWorkOrderButtonCaption(String caption) {
		// Passing null or an empty string is forwarded to Vaadin as is; this view does not fall
		// back to the ADD_WORK_ORDER translation.
		workOrderButton.setCaption(caption);
	}
	
	@Override
	public void setOfferButtonCaption(String caption) {
		// Like the work order caption, this replaces the ADD_OFFER translation until it is set
		// again.
		offerButton.setCaption(caption);
	}

	/**
	 * Vaadin does not render a hidden component but keeps it in the group. Hiding a button
	 * therefore leaves the others in their display order, and showing it again puts it back in its
	 * original slot.
	 */
	@Override
	public void setEditButtonVisible(boolean visible) {
		editButton.setVisible(visible);
	}

	@Override
	public void setShowAdditionalServicesButtonVisible(boolean visible) {
		showAdditionalServicesButton.setVisible(visible);
	}

	@Override
	public void setShowVesselInfoButtonVisible(boolean visible) {
		showVesselInfoButton.setVisible(visible);
	}

	@Override
	public void setShowVesselFilesButtonVisible(boolean visible) {
		showVesselFilesButton.setVisible(visible);
	}

	@Override
	public void setTakeVesselPhotoButtonVisible(boolean visible) {
		takeVesselPhotoButton.setVisible(visible);
	}
	
	@Override
	public void setUploadVesselFileButtonVisible(boolean visible) {
		uploadVesselFileButton.setVisible(visible);
	}

	@Override
	public void setMoveVesselButtonVisible(boolean visible) {
		moveVesselButton.setVisible(visible);
	}

	@Override
	public void setReceiveVesselButtonVisible(boolean visible) {
		receiveVesselButton.setVisible(visible);
	}

	@Override
	public void setTemporaryExitButtonVisible(boolean visible) {
		temporaryExitButton.setVisible(visible);
	}

	@Override
	public void setContractReturnButtonVisible(boolean visible) {
		contractReturnButton.setVisible(visible);
	}

	@Override
	public void setFinalDepartureButtonVisible(boolean visible) {
		finalDepartureButton.setVisible(visible);
	}

	@Override
	public void setWorkOrderButtonVisible(boolean visible) {
		workOrderButton.setVisible(visible);
	}
	
	@Override
	public void setOfferButtonVisible(boolean visible) {
		offerButton.setVisible(visible);
	}

	@Override
	public void setCompleteButtonVisible(boolean visible) {
		// Complete is the second button in the display order, so showing it puts it directly under
		// edit.
		completeButton.setVisible(visible);
	}

	@Override
	public void setQuestionnaireButtonVisible(boolean visible) {
		// Checklist is third in the display order, just below complete.
		questionnaireButton.setVisible(visible);
	}

	/**
	 * This view has no log button, so the call is accepted and ignored.
	 */
	@Override
	public void setShowLogButtonVisible(boolean visible) {
		// not used
	}

}
