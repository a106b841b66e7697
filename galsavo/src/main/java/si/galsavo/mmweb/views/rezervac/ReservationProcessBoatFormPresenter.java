/*
 * Form presenter that creates a new boat (Plovila) during reservation processing. Construction
 * applies EJB defaults to the boat, then builds the form on it. When the measure setting is on, it
 * swaps the length, beam and draught fields for dual-measure components, and it marks name and the
 * three measures as required. Confirm checks those four values, inserts the boat, closes the form
 * and posts VesselWriteToDBSuccessEvent carrying the boat. Cancel just closes the form.
 */
package si.galsavo.mmweb.views.rezervac;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.OperationType;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;

public class ReservationProcessBoatFormPresenter extends BasePresenter {

	private ReservationProcessBoatFormView view;
	/**
	 * Bound to the form by view.init, so confirm reads the values the user edited straight from
	 * this object.
	 */
	private Plovila boat;

	public ReservationProcessBoatFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, ReservationProcessBoatFormView view,
			Plovila boat) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.boat = boat;
		init();
	}

	private void init() {
		view.setViewCaption(getProxy().getTranslation("BOAT_DATA"));
		// Defaults must be applied before view.init, so the form starts with them filled in.
		setDefaultFieldValues();
		view.init(boat, getDataSourceMap());
		replaceComponents();
		setRequiredFields();
	}
	
	private void setDefaultFieldValues() {
		getEjbProxy().getPlovila().setDefaultVesselValues(boat);
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		// No list-backed fields are needed, so an empty map is passed.
		return new HashMap<>();
	}

	private void replaceComponents() {
		replaceMeasureFieldsWithDualMeasureComponentsIfNeeded();
	}

	private void replaceMeasureFieldsWithDualMeasureComponentsIfNeeded() {
		// When the setting is off, the form keeps its plain length, beam and draught fields.
		if (getEjbProxy().getSettings().isSecondLengthMeasure(false)) {
			view.replaceDolzinaWithDualMeasureComponent(true);
			view.replaceSirinaWithDualMeasureComponent(true);
			view.replaceGrezWithDualMeasureComponent(true);
		}
	}
	
	/**
	 * The ids match the boat property names checked in checkInput.
	 */
	private void setRequiredFields() {
		view.setFieldInputRequiredById("ime");
		view.setFieldInputRequiredById("dolzina");
		view.setFieldInputRequiredById("sirina");
		view.setFieldInputRequiredById("grez");
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeView();
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		try {
			checkInput();
			// Inserted with OperationType.INSERT and null for the other optional arguments.
			getEjbProxy().getPlovila().checkAndInsertOrUpdatePlovila(getMarinaProxy(), boat, null,
					null, OperationType.INSERT, null);
			// The form is closed only after the insert succeeds. An IrmException from the check or
			// the insert shows a warning and leaves the form open for correction.
			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeView();
			// Posted after close, with the saved boat as the event entity.
			getGlobalEventBus().post(new VesselEvents.VesselWriteToDBSuccessEvent().setEntity(boat));
		} catch (IrmException ex) {
			view.showWarning(ex.getMessage());
		}
	}
	
	private void checkInput() throws CheckException {
		// The fields are checked in a fixed order (name, length, beam, draught), and only the
		// first missing one is reported. A name made of whitespace counts as missing.
		if (StringUtils.isBlank(boat.getIme())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED",
					getProxy().getTranslation("BOAT_NAME")));
		}
		if (Objects.isNull(boat.getDolzina())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED",
					getProxy().getTranslation("LOA")));
		}
		if (Objects.isNull(boat.getSirina())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED",
					getProxy().getTranslation("BEAM_NS")));
		}
		if (Objects.isNull(boat.getGrez())) {
			throw new CheckException(getProxy().getTranslation("VALUE_MUST_BE_INSERTED",
					getProxy().getTranslation("DRAUGHT_NS")));
		}
	}
}
