/*
 * Drives the dialog that inserts, edits or deletes one camera user tied to a card, reacting to
 * button, field and dialog events posted on the presenter bus. The constructor loads the card,
 * decides between insert and edit from whether the entity already has an id, and then runs init,
 * which builds the view and shows a preview of the chosen owner photo. Confirm validates the photo
 * through the access-control EJB. An over-limit photo raises a question, and a YES answer resizes
 * the photo and re-enters the save path with validation skipped. A successful save or delete
 * closes the view and posts a success event on the global bus.
 */
package si.galsavo.mmweb.views.hikvision;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FileType;
import si.galsavo.common.utils.FileUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.ejb.hikvision.HikvisionAccessControlEJB;
import si.galsavo.mm.entities.DatotekeKupcev;
import si.galsavo.mm.entities.Ncard;
import si.galsavo.mm.entities.NcardCameraUser;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.CardCameraUserEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.enums.DialogButtonType;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.ButtonDeleteClickedEvent;
import si.galsavo.webcommon.events.base.DelayedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class CameraNcardUserFormPresenter extends BasePresenter {

	private CameraNcardUserFormView view;
	/**
	 * The entity bound to the form; the view edits this same object in place, so save, delete and
	 * the resized-image fields all act on it.
	 */
	private NcardCameraUser cameraCardUser;
	/**
	 * Loaded once in the constructor; its owner id selects which photos the photo list offers.
	 */
	private Ncard card;
	/**
	 * Fixed at construction from a missing id; it chooses the caption, hides the delete button and
	 * makes the save send no id.
	 */
	private boolean insertOperation;
	/**
	 * Set only at the end of init, so field-change events raised while the form is being built do
	 * not re-run the photo preview.
	 */
	private boolean viewInitialized = false;
	/**
	 * Limit kept from the last OverLimit validation, so that a NO answer to the resize question
	 * can repeat it in the error.
	 */
	private Integer maxPhotoSize;

	/**
	 * Delete and resize questions both come back through the same dialog handler, and these sender
	 * ids tell which question was answered.
	 */
	private static final String DELETE_CAMERA_USER_SENDER_ID = "DELETE_CAMERA_USER_SENDER_ID";
	private static final String TRY_TO_ADJUST_IMAGE_SIZE_SENDER_ID = "TRY_TO_ADJUST_IMAGE_SIZE_SENDER_ID";

	public CameraNcardUserFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			CameraNcardUserFormView view, NcardCameraUser camera) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.cameraCardUser = camera;
		// The card must be found before init, because getDataSourceMap reads its owner id.
		this.card = getEjbProxy().getUtils().findEntity(Ncard.class, camera.getNcard());
		this.insertOperation = camera.getIdNcardCameraUser() == null;
		view.setViewCaption(getViewCaption());
		init();
	}
	
	private String getViewCaption() {
		String caption = getProxy().getTranslation("CAMERA_USER") + " - ";
		if(insertOperation) {
			caption += getProxy().getTranslation("INSERT_V");
		} else {
			caption += getProxy().getTranslation("EDIT_V");
		}
		return caption;
	}
	
	/**
	 * view.init must come first, since every later step looks up fields or buttons that exist only
	 * after it; the photo preview here draws the photo already set on an edited entity.
	 */
	private void init() {
		view.init(cameraCardUser, getDataSourceMap());
		setRequiredFields();
		setFieldsEnabledOrDisabled();
		setFieldsVisible();
		doActionOnPhotoFieldChange();
		view.setDeleteButtonEnabled(true);
		// The DelayedEvent returns on the presenter bus after 100 and is handled by
		// handleEvent(DelayedEvent), which focuses the name field.
		view.sendEventWithDelay(new DelayedEvent(), 100);
		viewInitialized = true;
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("cameraUserId", false);
	}
	
	private void setFieldsVisible() {
		view.setDeleteButtonVisible(!insertOperation);
	}
	
	@Subscribe
	public void handleEvent(DelayedEvent event) {
		view.focusByPropertyId("name");
	}
	
	/**
	 * The photo choices for idDatotekeKupcev are the card owner's photos as NameValueData items,
	 * keyed by the same property id the field uses.
	 */
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("idDatotekeKupcev", 
				new ListDataSource<>(getEjbProxy().getHikVisionAccessControl()
						.getOwnerPhotoList(getMarinaProxy(), card.getIdLastnika()), NameValueData.class));
		return dataSourceMap;
	}
	
	private void setRequiredFields() {
		view.setFieldInputRequiredById("name");
		view.setFieldInputRequiredById("idDatotekeKupcev");
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick(false);
	}
	
	/**
	 * imageResized is true only when called from tryToResizePhoto, after the photo was resized, so
	 * validation is skipped; otherwise photoValid decides and has already shown its own message
	 * when it returns false. The notification, close and success event happen only if the save
	 * call does not throw, and an IrmException leaves the dialog open with a warning.
	 */
	private void doActionOnButtonConfirmClick(boolean imageResized) {
		if(imageResized || photoValid()) {
			try {
				if(insertOperation) {
					cameraCardUser.setIdNcardCameraUser(null);
				}
				getEjbProxy().getCardCameraUser().checkAndInsertOrUpdateCameraCardUser(getProxy().getMarinaProxy(), cameraCardUser);
				view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
				view.closeView();
				// The manager presenter listens for this event and re-runs its table search from
				// the first page.
				getGlobalEventBus().post(new CardCameraUserEvents.CameraUserWriteToDBSuccessEvent().setEntity(cameraCardUser));
			} catch (IrmException e) {
				view.showWarning(e.getMessage());
			}
		}
	}
	
	/**
	 * Maps the EJB result to feedback: OK returns true, while Empty, UnderLimit and OverLimit each
	 * show a message and return false. OverLimit instead asks whether to resize, and the answer
	 * arrives in handleEvent(DialogButtonClickedEvent).
	 */
	private boolean photoValid() {
		HikvisionAccessControlEJB.PhotoValidator validationResult = getEjbProxy().getHikVisionAccessControl().validatePhoto(cameraCardUser.getIdDatotekeKupcev());
		if(HikvisionAccessControlEJB.PhotoValidationResult.OK.equals(validationResult.getValid())) {
			return true;
		} else if(HikvisionAccessControlEJB.PhotoValidationResult.Empty.equals(validationResult.getValid())) {
			view.showError(
					getProxy().getTranslation("VALUE_MUST_BE_INSERTED",
					getProxy().getTranslation("PHOTO_NS")));
		} else if(HikvisionAccessControlEJB.PhotoValidationResult.UnderLimit.equals(validationResult.getValid())) {
			view.showError(
					getProxy().getTranslation("ERROR_HIKVISION_INVALID_IMAGE_MIN_SIZE",
					String.valueOf(validationResult.getMinPhotoSize())));
		} else if(HikvisionAccessControlEJB.PhotoValidationResult.OverLimit.equals(validationResult.getValid())) {
			maxPhotoSize = validationResult.getMaxPhotoSize();
			view.showQuestion(TRY_TO_ADJUST_IMAGE_SIZE_SENDER_ID, 
					getProxy().getTranslation("ERROR_HIKVISION_INVALID_IMAGE_SIZE",String.valueOf(validationResult.getMaxPhotoSize()))
					+ " " + getProxy().getTranslation("HIKVISION_INVALID_IMAGE_SIZE_RESIZE_QUESTION"));
		}
		return false;
	}
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		// Events fired before init finishes are ignored; afterwards only changes of the photo
		// field redraw the preview.
		if(!viewInitialized){
			return;
		}
		if("idDatotekeKupcev".equals(event.getPropertyID())) {
			doActionOnPhotoFieldChange();
		}
	}
	
	private void doActionOnPhotoFieldChange() {
		// A newly chosen photo drops any resized image, so a resize made for an earlier photo is
		// not saved with the new one.
		cameraCardUser.setResizedImageData(null);
		cameraCardUser.setResizedImageId(null);
		// The empty array stays when no photo is chosen, the file is not found, its extension is
		// not an image type, or it has no data, so the preview is cleared.
		byte[] imageData = new byte[0];
		if (cameraCardUser.getIdDatotekeKupcev() != null) {
			DatotekeKupcev image = getEjbProxy().getUtils().findEntity(
					DatotekeKupcev.class, cameraCardUser.getIdDatotekeKupcev());
			if (image != null && FileUtils.isFileExtensionOK(image.getKoncnica(), FileType.IMAGE)) {
				FileByteData imageByteData = image.getFileData();
				if (imageByteData != null && imageByteData.isFileDataFilled()) {
					// Scaled to the same 490 by 270 values the view's ImageContainer is built
					// with.
					imageData = getProxy().getEjbProxy().getImage().resizeImageByteData(
							imageByteData.getFileData(), image.getKoncnica(), 490, 270);
				}
			}
		}
		view.refreshImage(imageData);
	}
	
	@Subscribe
	public void handleEvent(ButtonDeleteClickedEvent event) {
		view.showQuestion(DELETE_CAMERA_USER_SENDER_ID,
				getProxy().getTranslation("WOULD_YOU_REALLY_LIKE_TO_PERFORM_THIS_OPERATION"));
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// YES on the delete question deletes and posts the delete event, and YES on the resize
		// question tries a resize. NO on the resize question shows the size error with the limit
		// saved by photoValid. Any other answer does nothing.
		if (event.getDialogButtonType() == DialogButtonType.YES) {
			if (StringUtils.areTrimmedStrEql(event.getSenderID(), DELETE_CAMERA_USER_SENDER_ID)) {
				getEjbProxy().getCardCameraUser().deleteCameraCardUser(getMarinaProxy(), cameraCardUser);
				view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
				view.closeView();
				getGlobalEventBus().post(new CardCameraUserEvents.CameraUserDeleteFromoDBSuccessEvent().setEntity(cameraCardUser));
			} else if(StringUtils.areTrimmedStrEql(event.getSenderID(), TRY_TO_ADJUST_IMAGE_SIZE_SENDER_ID)) {
				tryToResizePhoto();
			}
		} else if (event.getDialogButtonType() == DialogButtonType.NO 
				&& StringUtils.areTrimmedStrEql(event.getSenderID(), TRY_TO_ADJUST_IMAGE_SIZE_SENDER_ID)) {
			view.showError(
					getProxy().getTranslation("ERROR_HIKVISION_INVALID_IMAGE_SIZE",
					String.valueOf(maxPhotoSize)));
		}
	}
	
	/**
	 * A null result from the EJB means no resize was possible. On success the bytes and the photo
	 * id they came from are stored on the entity so the save carries them, the preview is redrawn
	 * as jpg, and the save runs with validation skipped.
	 */
	private void tryToResizePhoto() {
		try {
			byte[] image = getEjbProxy().getHikVisionAccessControl()
					.tryToResizePhotoToMaxSize(getMarinaProxy(), cameraCardUser);
			if(image != null) {
				cameraCardUser.setResizedImageData(image);
				cameraCardUser.setResizedImageId(cameraCardUser.getIdDatotekeKupcev());
				view.refreshImage(
						getProxy().getEjbProxy().getImage().resizeImageByteData(
								image, "jpg", 490, 270));
				doActionOnButtonConfirmClick(true);
			} else {
				view.showError("Unable to resize.");
			}
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
}
