/*
 * Runs the screen that merges one vessel into another. The constructor loads both vessels' names
 * into required, read-only fields. The user picks a vessel in the owner manager, and the sender id
 * of the request decides whether the pick replaces the "from" or the "to" vessel. Confirm asks a
 * yes/no question tagged with its own id, and only a yes answer to that id calls the backend
 * merge. On success it posts a merge event carrying the target id and closes; on failure it shows
 * a warning or an error and stays open.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.Objects;

import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VKupciPlovila;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.OwnerEvents;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.events.main.VesselOwnerEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.DialogButtonClickedEvent;

public class VesselMergeFormPresenter extends BasePresenter {
	
	/**
	 * These two strings are the sender ids the view uses to say which side is being picked;
	 * doActionOnVesselSelection compares against them.
	 */
	public static final String VESSEL_FROM_ID = "VESSEL_FROM_ID";
	public static final String VESSEL_TO_ID = "OWNER_TO_ID";
	
	private static final String VESSEL_MERGE_CONFIRMATION_ID = "VESSEL_MERGE_CONFIRMATION_ID";
	
	private VesselMergeFormView view;

	private Long vesselIdFrom;
	private Long vesselIdTo;
	/**
	 * Remembers which side the pending owner-manager pick belongs to; set when the manager opens
	 * and read when a vessel comes back.
	 */
	private String currentVesselId;
	
	public VesselMergeFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			VesselMergeFormView view, Long vesselIdFrom, Long vesselIdTo) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.vesselIdFrom = vesselIdFrom;
		this.vesselIdTo = vesselIdTo;
		init();
	}
	
	private void init() {
		view.setViewCaption(getProxy().getTranslation("MERGE_VESSELS"));
		view.init(new Plovila(), new Plovila(), null);
		setCalculatedValues();
		setRequiredFields();
		setFieldsEnabledOrDisabled();
	}
	
	/**
	 * Looks up both vessels again on each call. A vessel that is not found leaves its name field
	 * null.
	 */
	private void setCalculatedValues() {
		Plovila vesselFrom = getEjbProxy().getUtils().findEntity(Plovila.class, vesselIdFrom);
		Plovila vesselTo = getEjbProxy().getUtils().findEntity(Plovila.class, vesselIdTo);
		view.setVesselFromNameFieldValue(Objects.nonNull(vesselFrom) ? vesselFrom.getIme() : null);
		view.setVesselToNameFieldValue(Objects.nonNull(vesselTo) ? vesselTo.getIme() : null);
	}
	
	private void setRequiredFields() {
		view.setVesselFromNameFieldInputRequired();
		view.setVesselToNameFieldInputRequired();
	}
	
	private void setFieldsEnabledOrDisabled() {
		view.setVesselFromNameFieldEnabled(false);
		view.setVesselToNameFieldEnabled(false);
	}
	
	/**
	 * The owner manager is opened with an empty filter bean and this presenter's class.
	 */
	@Subscribe
	public void handleEvent(VesselOwnerEvents.ShowVesselOwnerManagerViewEvent event) {
		currentVesselId = event.getSenderId();
		view.showVesselOwnerManagerView(new VKupciPlovila(), this.getClass(), true);
	}
	
	@Subscribe
	public void handleEvent(OwnerEvents.OwnerVesselSelectionEvent event) {
		// Closes the picker before applying the pick, so the window is gone even when the sender
		// id matches neither side.
		view.closeVesselOwnerManagerView();
		doActionOnOwnerVesselSelection(event.getKupciPlovila().getIdLastnika(), event.getKupciPlovila().getPlovilaId());
	}
	
	private void doActionOnOwnerVesselSelection(Long idLastnika, Long idPlovila) {
		doActionOnVesselSelection(idPlovila);
	}
	
	/**
	 * For example, sender id VESSEL_FROM_ID and picked vessel 42 set vesselIdFrom to 42 and reload
	 * the "from" name. An id that matches neither constant changes no id, but the names are still
	 * reloaded.
	 */
	private void doActionOnVesselSelection(Long idPlovila) {
		if (StringUtils.areTrimmedUpperStrEql(currentVesselId, VESSEL_FROM_ID)) {
			this.vesselIdFrom = Objects.nonNull(idPlovila) ? new Long(idPlovila) : null;
		} else if (StringUtils.areTrimmedUpperStrEql(currentVesselId, VESSEL_TO_ID)) {
			this.vesselIdTo = Objects.nonNull(idPlovila) ? new Long(idPlovila) : null;
		}
		setCalculatedValues();
	}
	
	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}
	
	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		doActionOnButtonConfirmClick();
	}
	
	private void doActionOnButtonConfirmClick() {
		// emptyIfNull turns a missing name into empty text in the translated question, instead of
		// passing null.
		String question = getProxy().getTranslation("DO_YOU_REALLY_WANT_TO_MERGE_VESSEL_TO", StringUtils.emptyIfNull(view.getVesselFromNameFieldValue()), StringUtils.emptyIfNull(view.getVesselToNameFieldValue()));
		view.showQuestion(VESSEL_MERGE_CONFIRMATION_ID, question);
	}

	@Subscribe
	public void handleEvent(DialogButtonClickedEvent event) {
		// The presenter bus may carry answers from other dialogs; only this merge question's id
		// followed by a yes answer starts the merge.
		if (StringUtils.areTrimmedUpperStrEql(event.getSenderID(), VESSEL_MERGE_CONFIRMATION_ID)) {
			if (event.getDialogButtonType().isYes()) {
				tryToMergeVessels();
			}
		}
	}
	
	private void tryToMergeVessels() {
		try {
			mergeVessels();
		} catch (CheckException e) {
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(e.getMessage());
		}
	}
	
	private void mergeVessels() throws IrmException {
		// The notification, the success event and the close follow only if this call returns
		// without throwing. The event carries vesselIdTo, the vessel that remains after the merge.
		getEjbProxy().getPlovila().joinTwoVesselsIntoOne(getMarinaProxy(), vesselIdFrom, vesselIdTo);
		view.showNotification(getProxy().getTranslation("OPERATION_COMPLETED"));
		getPresenterEventBus().post(new VesselEvents.VesselMergeSuccessEvent(vesselIdTo));
		view.closeView();
	}
}
