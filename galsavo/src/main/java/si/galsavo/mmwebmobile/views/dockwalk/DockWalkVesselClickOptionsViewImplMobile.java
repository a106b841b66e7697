/*
 * Builds a popover of actions for one dock walk vessel and turns each button press into exactly
 * one event posted on the presenter event bus. The constructor passes the bus and proxy data to
 * the base popover. initLayout then creates twenty-three buttons with translated captions,
 * attaches a listener field to each, stretches them to full width and adds them in display order
 * to a single vertical group. After construction the presenter shapes the menu through the
 * visibility and caption setters, and closeView dismisses it. Only the photo and upload events
 * carry a value, a FileSourceType; every other event is posted with no arguments.
 */
package si.galsavo.mmwebmobile.views.dockwalk;

import com.google.common.eventbus.EventBus;
import com.vaadin.addon.touchkit.ui.VerticalComponentGroup;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Button;
import com.vaadin.ui.Button.ClickEvent;
import com.vaadin.ui.Button.ClickListener;
import com.vaadin.ui.Component;

import si.galsavo.common.enums.FileSourceType;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.events.main.AttachmentEvents;
import si.galsavo.mmweb.events.main.CardEvents;
import si.galsavo.mmweb.events.main.InvoiceEvents;
import si.galsavo.mmweb.events.main.MarinaEvents;
import si.galsavo.mmweb.events.main.OwnerCreditCardEvents;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.OwnerFileEvents;
import si.galsavo.mmweb.events.main.ReservationEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.events.main.VesselNoteEvents;
import si.galsavo.mmwebmobile.views.base.BaseViewPopoverImplMobile;
import si.galsavo.webmobilecommon.enums.Const;

/**
 * Popover listing the actions for one vessel picked on the dock walk. Each button only posts an
 * event on the presenter bus, and the presenter decides which buttons show and what they do.
 */
public class DockWalkVesselClickOptionsViewImplMobile extends BaseViewPopoverImplMobile implements DockWalkVesselClickOptionsView {
	
	/**
	 * Each field holds one menu entry. All are null until initLayout assigns them inside the
	 * constructor, and every setter below dereferences its field directly.
	 */
	private Button registerInvoiceButton;
	private Button checkOkButton;
	private Button insertReviewButton;
	private Button insertNoteButton;
	private Button showVesselInfoButton;
	private Button showVesselPhotoButton;
	private Button showOwnerPhotoButton;
	private Button showVesselAttachmentsButton;
	private Button showOwnerCreditCardsButton;
	private Button showCardsButton;
	private Button reservationAgreementButton;
	private Button showReservationAgreementButton;
	private Button takeVesselPhotoButton;
	private Button uploadVesselFileButton;
	private Button moveVesselButton;
	private Button temporaryExitButton;
	private Button finalDepartureButton;
	private Button vesselPresentButton;
	private Button vesselAbsentButton;
	private Button dailyExitReturnButton;
	private Button cancelDailyExitReturnButton;
	private Button callOwnerButton;
	private Button prepareSmsForOwnerButton;

	/**
	 * The listener fields are initialised after super() returns but before initLayout() runs, so
	 * every button gets a non-null listener. Moving them to a later point would attach nulls.
	 */
	public DockWalkVesselClickOptionsViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		// initLayout reads getProxy and getLayout, which are inherited from the base popover, so
		// it can only run after this call has set the base up.
		super(presenterEventBus, proxy, true, Const.POPOVER_WIDTH);
		// This is the only call to initLayout. A second call would build a fresh set of buttons
		// and add another group beside the first.
		initLayout();
	}
	
	@Override
	public void setViewCaption(String caption) {
		// The caption goes on the navigation view supplied by the base popover, not on the content
		// group, so it labels the popover as a whole.
		getNavigationView().setCaption(caption);
	}

	/**
	 * The buttons are created here and nowhere else, so every setter below depends on the
	 * constructor having run.
	 */
	private void initLayout() {
		// A single group holds every action, so the popover shows one stacked list rather than
		// several sections.
		VerticalComponentGroup contentGroup = new VerticalComponentGroup();
		// A percentage width makes the group follow the popover's width instead of shrinking to
		// its widest caption.
		contentGroup.setWidth(100, Sizeable.Unit.PERCENTAGE);
		
		// Captions are read from the proxy's translations once, here. Only the two caption setters
		// further down change a caption afterwards.
		registerInvoiceButton = new Button(getProxy().getTranslation("INVOICE_V"));
		registerInvoiceButton.addClickListener(registerInvoiceButtonClickListener);
		
		checkOkButton = new Button(getProxy().getTranslation("CHECK_OK"));
		checkOkButton.addClickListener(checkOkButtonClickListener);
		
		insertReviewButton = new Button(getProxy().getTranslation("INSERT_CHECK_COMMENT"));
		insertReviewButton.addClickListener(insertReviewButtonClickListener);
		
		insertNoteButton = new Button(getProxy().getTranslation("INSERT_NOTE"));
		insertNoteButton.addClickListener(insertNoteButtonClickListener);
		
		showVesselInfoButton = new Button(getProxy().getTranslation("SHOW_INFORMATION"));
		showVesselInfoButton.addClickListener(showVesselInfoButtonClickListener);
		
		showVesselPhotoButton = new Button(getProxy().getTranslation("SHOW_BOAT_PHOTO"));
		// The listener for this button is named showBoatPhotoClickListener, so searching by the
		// button's own name will not find it.
		showVesselPhotoButton.addClickListener(showBoatPhotoClickListener);
		
		showOwnerPhotoButton = new Button(getProxy().getTranslation("SHOW_OWNER_PHOTO"));
		showOwnerPhotoButton.addClickListener(showOwnerPhotoClickListener);
		
		showVesselAttachmentsButton = new Button(getProxy().getTranslation("SHOW_METERS"));
		showVesselAttachmentsButton.addClickListener(showVesselAttachmentsButtonClickListener);
		
		showOwnerCreditCardsButton = new Button(getProxy().getTranslation("SHOW_OWNER_CREDIT_CARDS"));
		showOwnerCreditCardsButton.addClickListener(showOwnerCreditCardsButtonClickListener);
		
		showCardsButton = new Button(getProxy().getTranslation("SHOW_CARDS"));
		showCardsButton.addClickListener(showCardsButtonClickListener);
		
		reservationAgreementButton = new Button(getProxy().getTranslation("GUEST_ARRIVAL_AGREEMENT"));
		reservationAgreementButton.addClickListener(reservationAgreementButtonClickListener);
		
		showReservationAgreementButton = new Button(getProxy().getTranslation("SHOW_GUEST_ARRIVAL_AGREEMENT"));
		showReservationAgreementButton.addClickListener(showReservationAgreementButtonClickListener);
		
		takeVesselPhotoButton = new Button(getProxy().getTranslation("TAKE_PHOTO"));
		takeVesselPhotoButton.addClickListener(takeVesselPhotoButtonClickListener);
		
		uploadVesselFileButton = new Button(getProxy().getTranslation("UPLOAD_FILE"));
		uploadVesselFileButton.addClickListener(uploadVesselFileButtonClickListener);
		
		moveVesselButton = new Button(getProxy().getTranslation("MOVE_V"));
		moveVesselButton.addClickListener(moveVesselButtonClickListener);
		
		temporaryExitButton = new Button(getProxy().getTranslation("TEMPORARY_EXIT"));
		temporaryExitButton.addClickListener(temporaryExitButtonClickListener);
		
		finalDepartureButton = new Button(getProxy().getTranslation("FINAL_DEPARTURE"));
		finalDepartureButton.addClickListener(finalDepartureButtonClickListener);
		
		// The caption joins two translations with " - ", so present and absent share the CHECK_NS
		// prefix.
		vesselPresentButton = new Button(getProxy().getTranslation("CHECK_NS") + " - " + getProxy().getTranslation("PRESENT_A_1ST"));
		// Although created late, present and absent are placed right after check OK in the
		// on-screen list.
		vesselPresentButton.addClickListener(vesselPresentButtonClickListener);
		
		vesselAbsentButton = new Button(getProxy().getTranslation("CHECK_NS") + " - " + getProxy().getTranslation("ABSENT_A_1ST"));
		vesselAbsentButton.addClickListener(vesselAbsentButtonClickListener);
		
		dailyExitReturnButton = new Button(getProxy().getTranslation("DAILY_EXIT"));
		dailyExitReturnButton.addClickListener(dailyExitReturnButtonClickListener);
		
		cancelDailyExitReturnButton = new Button(getProxy().getTranslation("CANCEL_DAILY_EXIT"));
		cancelDailyExitReturnButton.addClickListener(cancelDailyExitReturnButtonClickListener);
		
		// Call and SMS are created near the end, but on screen they follow the two reservation
		// agreement entries.
		callOwnerButton = new Button(getProxy().getTranslation("CALL_OWNER"));
		callOwnerButton.addClickListener(callOwnerButtonClickListener);
		
		prepareSmsForOwnerButton = new Button(getProxy().getTranslation("SEND_SMS"));
		prepareSmsForOwnerButton.addClickListener(prepareSmsForOwnerButtonClickListener);
		
		// Every button must be listed here to fill the group's width. Order here doesn't matter,
		// but a new button left out keeps its natural width.
		getProxy().getWebUtilityManager().setFullWidthToComponents(checkOkButton, insertReviewButton, insertNoteButton, showVesselInfoButton,
				showVesselPhotoButton, showOwnerPhotoButton, showVesselAttachmentsButton, showOwnerCreditCardsButton, showCardsButton,
				reservationAgreementButton, showReservationAgreementButton, takeVesselPhotoButton, uploadVesselFileButton, moveVesselButton,
				temporaryExitButton, finalDepartureButton, vesselPresentButton, vesselAbsentButton, registerInvoiceButton, 
				dailyExitReturnButton, cancelDailyExitReturnButton, callOwnerButton, prepareSmsForOwnerButton);
		
		// This order is the on-screen order and differs from the creation order above. Hidden
		// buttons keep their slot, so toggling visibility never reorders the list.
		contentGroup.addComponents(registerInvoiceButton, checkOkButton, vesselPresentButton, vesselAbsentButton, insertReviewButton, 
				insertNoteButton, showVesselInfoButton, showVesselPhotoButton, showOwnerPhotoButton, showVesselAttachmentsButton, 
				showOwnerCreditCardsButton, showCardsButton, reservationAgreementButton, showReservationAgreementButton, callOwnerButton,
				prepareSmsForOwnerButton, takeVesselPhotoButton, uploadVesselFileButton, moveVesselButton,
				temporaryExitButton, finalDepartureButton, dailyExitReturnButton, cancelDailyExitReturnButton);
		
		// The group is the only child added to the popover layout.
		getLayout().addComponent(contentGroup);
	}
	
	/**
	 * None of the events carry vessel or owner data. The presenter has to hold the selected
	 * vessel's context when it handles them.
	 */
	ClickListener registerInvoiceButtonClickListener = new ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			// Posting is all the listener does; the popover stays open unless the presenter later
			// calls closeView.
			getPresenterEventBus().post(new InvoiceEvents.ShowInvoiceServiceViewEvent());
		}
	};

	ClickListener checkOkButtonClickListener = new ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			// VesselCheckOkEvent is a different class from the present and absent check events
			// posted further down, so each needs its own subscriber.
			getPresenterEventBus().post(new VesselEvents.VesselCheckOkEvent());
		}
	};
	
	ClickListener insertReviewButtonClickListener = new ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			// The review entry only requests a form through an event; this view builds no form
			// itself.
			getPresenterEventBus().post(new VesselEvents.ShowVesselReviewFormViewEvent());
		}
	};
	
	Button.ClickListener insertNoteButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			// Notes use their own event class in VesselNoteEvents, separate from the review event
			// in VesselEvents.
			getPresenterEventBus().post(new VesselNoteEvents.ShowVesselNoteFormViewEvent());
		}
	};

	Button.ClickListener showVesselInfoButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			// Guava delivers events to subscribers by parameter type, so the handler for this
			// entry must accept MarinaEvents.ShowVesselInfoEvent, not a VesselEvents type.
			getPresenterEventBus().post(new MarinaEvents.ShowVesselInfoEvent());
		}
	};
	
	Button.ClickListener showBoatPhotoClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			// The vessel photo and the owner photo go to different event classes, VesselFileEvents
			// and OwnerFileEvents, so one handler cannot serve both unless it subscribes to each.
			getPresenterEventBus().post(new VesselFileEvents.ShowVesselPhotoEvent());
		}
	};
	
	Button.ClickListener showOwnerPhotoClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			getPresenterEventBus().post(new OwnerFileEvents.ShowOwnerPhotoEvent());
		}
	};
	
	Button.ClickListener showVesselAttachmentsButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			// The attachments entry asks for the attachment detail manager view; which vessel's
			// attachments it shows is up to the handler.
			getPresenterEventBus().post(new AttachmentEvents.ShowAttachmentDetailManagerViewEvent());
		}
	};
	
	Button.ClickListener showOwnerCreditCardsButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			// Owner credit cards and cards open different manager views, and each of these two
			// buttons also has its own caption setter.
			getPresenterEventBus().post(new OwnerCreditCardEvents.ShowOwnerCreditCardManagerViewEvent());
		}
	};
	
	Button.ClickListener showCardsButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			getPresenterEventBus().post(new CardEvents.ShowCardManagerViewEvent());
		}
	};
	
	/**
	 * Posts the same event type as showGuestArrivalButtonClickListener.
	 */
	Button.ClickListener reservationAgreementButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			// Requests the agreement flow itself. The show-agreement listener below posts
			// ShowReservationAgreementEvent instead, so the two buttons reach different handlers.
			getPresenterEventBus().post(new ReservationEvents.ReservationAgreementEvent());
		}
	};
	
	Button.ClickListener showReservationAgreementButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			getPresenterEventBus().post(new ReservationEvents.ShowReservationAgreementEvent());
		}
	};
	
	/**
	 * This listener is not attached to any button in initLayout.
	 */
	Button.ClickListener showGuestArrivalButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			getPresenterEventBus().post(new ReservationEvents.ReservationAgreementEvent());
		}
	};
	
	/**
	 * Photo and upload post the same event type. Only the FileSourceType (CAMERA or FILE_SYSTEM)
	 * tells the presenter which source to open.
	 */
	Button.ClickListener takeVesselPhotoButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			// A new event instance is created per click, with CAMERA as its source.
			getPresenterEventBus().post(new VesselFileEvents.ShowVesselFilesSimpleFormProxyViewEvent(FileSourceType.CAMERA));
		}
	};
	
	Button.ClickListener uploadVesselFileButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			getPresenterEventBus().post(new VesselFileEvents.ShowVesselFilesSimpleFormProxyViewEvent(FileSourceType.FILE_SYSTEM));
		}
	};
	
	Button.ClickListener moveVesselButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			// Move, temporary exit and final departure each post a start event. The flow itself
			// runs in whatever handles it, and nothing here marks it as finished.
			getPresenterEventBus().post(new VesselEvents.VesselMoveStartEvent());
		}
	};
	
	Button.ClickListener temporaryExitButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			// The temporary exit start event is separate from the daily exit event further down,
			// even though both are exits.
			getPresenterEventBus().post(new VesselEvents.VesselTemporaryExitStartEvent());
		}
	};

	Button.ClickListener finalDepartureButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			// Final departure posts no confirmation step of its own; any confirmation has to come
			// from the handler.
			getPresenterEventBus().post(new VesselEvents.VesselFinalDepartureStartEvent());
		}
	};
	
	/**
	 * Present and absent are separate events, not one event with a flag.
	 */
	Button.ClickListener vesselPresentButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			getPresenterEventBus().post(new VesselEvents.VesselCheckPresentEvent());
		}
	};
	
	Button.ClickListener vesselAbsentButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			getPresenterEventBus().post(new VesselEvents.VesselCheckAbsentEvent());
		}
	};
	
	Button.ClickListener dailyExitReturnButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			// Daily exit and its cancel are separate events. The presenter decides which one
			// applies through the two visibility setters.
			getPresenterEventBus().post(new VesselEvents.DailyExitReturnEvent());
		}
	};
	
	Button.ClickListener cancelDailyExitReturnButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			getPresenterEventBus().post(new VesselEvents.CancelDailyExitReturnEvent());
		}
	};
	
	Button.ClickListener callOwnerButtonClickListener = new Button.ClickListener() {
		
		@Override
		public void buttonClick(ClickEvent event) {
			// Calling and preparing an SMS post two distinct OwnerEvents classes, so a handler
			// written for one does not receive the other.
			getPresenterEventBus().post(new OwnerEvents.CallOwnerByGSMEvent());
		}
	};
	
	Button.ClickListener prepareSmsForOwnerButtonClickListener = new Button.ClickListener() {

		@Override
		public void buttonClick(ClickEvent event) {
			getPresenterEventBus().post(new OwnerEvents.PrepareSmsForOwnerByGSMEvent());
		}
	};
	
	/**
	 * Closes the popover. Events already posted are not withdrawn.
	 */
	@Override
	public void closeView() {
		// close() is inherited from the base popover. This view keeps no state of its own to reset
		// when it closes.
		close();
	}

	/**
	 * Replaces the translated caption set in initLayout, so a later rebuild of the layout would
	 * lose this caption.
	 */
	@Override
	public void setShowOwnerCreditCardsButtonCaption(String caption) {
		// A value set here stays until the next call to this setter, whatever translation was used
		// at build time.
		showOwnerCreditCardsButton.setCaption(caption);
	}
	
	@Override
	public void setShowCardsButtonCaption(String caption) {
		// Works like the credit card caption setter but on the cards button. The two captions are
		// independent.
		showCardsButton.setCaption(caption);
	}

	/**
	 * Each visibility setter toggles only its own button. The presenter must set every button it
	 * wants hidden, since all of them start visible.
	 */
	@Override
	public void setRegisterInvoiceButtonVisible(boolean visible) {
		registerInvoiceButton.setVisible(visible);
	}

	@Override
	public void setCheckOkButtonVisible(boolean visible) {
		// Hiding a button leaves its listener attached; passing true later shows it again with the
		// same listener.
		checkOkButton.setVisible(visible);
	}

	@Override
	public void setInsertReviewButtonVisible(boolean visible) {
		// The setters can be called in any order and any number of times; each call only
		// overwrites the visibility of one button.
		insertReviewButton.setVisible(visible);		
	}

	@Override
	public void setInsertNoteButtonVisible(boolean visible) {
		insertNoteButton.setVisible(visible);
	}

	@Override
	public void setShowVesselInfoButtonVisible(boolean visible) {
		showVesselInfoButton.setVisible(visible);
	}

	@Override
	public void setShowVesselPhotoButtonVisible(boolean visible) {
		// Vessel photo and owner photo are toggled separately, so the presenter can show either
		// one alone.
		showVesselPhotoButton.setVisible(visible);
	}

	@Override
	public void setShowOwnerPhotoButtonVisible(boolean visible) {
		showOwnerPhotoButton.setVisible(visible);
	}

	@Override
	public void setShowVesselAttachmentsButtonVisible(boolean visible) {
		showVesselAttachmentsButton.setVisible(visible);
	}
	
	@Override
	public void setShowOwnerCreditCardsButtonVisible(boolean visible) {
		// The visibility and caption of this button are set through two independent setters, and
		// neither resets the other.
		showOwnerCreditCardsButton.setVisible(visible);
	}
	
	@Override
	public void setShowCardsButtonVisible(boolean visible) {
		showCardsButton.setVisible(visible);
	}
	
	@Override
	public void setReservationAgreementButtonVisible(boolean visible) {
		// The two reservation agreement entries have separate setters, so both, one or neither can
		// be shown.
		reservationAgreementButton.setVisible(visible);
	}

	@Override
	public void setShowReservationAgreementButtonVisible(boolean visible) {
		showReservationAgreementButton.setVisible(visible);
	}

	@Override
	public void setTakeVesselPhotoButtonVisible(boolean visible) {
		// Photo and upload visibility are independent even though both buttons post the same event
		// class.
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
	public void setTemporaryExitButtonVisible(boolean visible) {
		temporaryExitButton.setVisible(visible);
	}

	@Override
	public void setFinalDepartureButtonVisible(boolean visible) {
		finalDepartureButton.setVisible(visible);
	}

	@Override
	public void setVesselPresentButtonVisible(boolean visible) {
		// Present and absent are toggled separately; nothing in this view ties one to the other.
		vesselPresentButton.setVisible(visible);
	}

	@Override
	public void setVesselAbsentButtonVisible(boolean visible) {
		vesselAbsentButton.setVisible(visible);
	}
	
	@Override
	public void setDailyExitReturnButtonVisible(boolean visible) {
		// The daily exit and cancel daily exit buttons are independent, so the presenter alone
		// decides whether both, one or neither appear.
		dailyExitReturnButton.setVisible(visible);
	}
	
	@Override
	public void setCancelDailyExitReturnButtonVisible(boolean visible) {
		cancelDailyExitReturnButton.setVisible(visible);
	}
	
	@Override
	public void setCallOwnerButtonVisible(boolean visible) {
		// Call and SMS visibility are set separately, so the presenter can offer one contact
		// method without the other.
		callOwnerButton.setVisible(visible);		
	}
	
	@Override
	public void setPrepareSmsForOwnerButtonVisible(boolean visible) {
		prepareSmsForOwnerButton.setVisible(visible);		
	}
}
