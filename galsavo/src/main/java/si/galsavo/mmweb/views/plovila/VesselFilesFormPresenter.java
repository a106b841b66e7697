/*
 * Presents the form for adding or editing one DatotekePlovil record tied to a vessel. The
 * constructor loads the vessel for the window caption and decides once, from whether the record
 * has an id, whether this is an insert. For inserts it fills default values and derives type and
 * name from the attached file before the view binds the record. It then sets field visibility and
 * enabled state from user rights and settings. Confirm saves through the vessel file service,
 * closes the window and posts a success event on the global bus; cancel only closes the window.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.io.FilenameUtils;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.DatotekePlovil;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.Nntippriloge;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.exceptions.CheckException;
import si.galsavo.mm.exceptions.IrmException;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.events.main.VesselFileEvents;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonCancelClickedEvent;
import si.galsavo.webcommon.events.base.ButtonConfirmClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;

public class VesselFilesFormPresenter extends BasePresenter {

	private VesselFilesFormView view;
	private DatotekePlovil datotekePlovil;
	private Plovila boat;
	private boolean insertOperation;

	public VesselFilesFormPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			VesselFilesFormView view, DatotekePlovil datotekePlovil) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.datotekePlovil = datotekePlovil;
		// The record's getId value is the key used to load the vessel; if nothing is found, boat
		// stays null and the caption carries no name.
		this.boat = getEjbProxy().getUtils().findEntity(Plovila.class, datotekePlovil.getId());
		// Fixed here and read by setDefaultValues and the confirm handler, so later changes to the
		// id do not switch the mode.
		insertOperation = (datotekePlovil.getIdDatotekePlovil() == null);
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		// Defaults are filled before view.init so the bound form shows them. The enabled and
		// visibility steps come after, because they act on fields that init creates.
		setDefaultValues();
		view.init(datotekePlovil, getDataSourceMap());
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	private String getViewCaption() {
		// With a vessel named "Luna", the caption becomes the translated text followed by " -
		// Luna"; a null vessel or blank name leaves the translation alone.
		String caption = getProxy().getTranslation("VESSEL_FILES");
		if (Objects.nonNull(boat) && StringUtils.isNotBlank(boat.getIme())) {
			caption += " - " + boat.getIme();
		}
		return caption;
	}

	private void setDefaultValues() {
		if (!insertOperation) {
			return;
		}
		// Service defaults are set first. Then, when a file is attached, tip and datoteka are set
		// from its name, replacing whatever the defaults put there.
		getEjbProxy().getVesselFile().setDefaultDatotekePlovilValues(getMarinaProxy(), datotekePlovil);
		if (Objects.nonNull(datotekePlovil.getDokumentFile())) {
			// An attached document file takes precedence over byte data. For a file named
			// report.tar.gz, tip becomes "GZ" and datoteka "report.tar"; a name without a dot
			// gives an empty tip.
			datotekePlovil.setTip(FilenameUtils.getExtension(datotekePlovil.getDokumentFile().getName()).toUpperCase());
			datotekePlovil.setDatoteka(FilenameUtils.getBaseName(datotekePlovil.getDokumentFile().getName()));
		} else if (Objects.nonNull(datotekePlovil.getFileByteData())) {
			datotekePlovil.setTip(FilenameUtils.getExtension(datotekePlovil.getFileByteData().getFilename()).toUpperCase());
			datotekePlovil.setDatoteka(FilenameUtils.getBaseName(datotekePlovil.getFileByteData().getFilename()));
		}
	}

	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// Keys match the form's property ids, so each list feeds the choice field of that name.
		// Locations are limited to those active for the current user.
		dataSourceMap.put("nnlocationId", new ListDataSource<>(
				getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("grupa",
				new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnstofilter.class, true), Nnstofilter.class));
		dataSourceMap.put("documenttype",
				new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nntippriloge.class, true), Nntippriloge.class));
		return dataSourceMap;
	}

	private void setFieldsEnabledOrDisabled() {
		// The location field is editable only for users holding the SWITCH_LOCATION right.
		view.setFieldEnabledById("nnlocationId", getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}

	private void setFieldsVisibility() {
		// The location field is shown only when the locations module is on, and grupa only for a
		// marina master user.
		view.setFieldVisibleById("nnlocationId", getEjbProxy().getSettings().isMarinaLocationsModule(false));
		view.setFieldVisibleById("grupa", getProxy().isMarinaMaster());
	}

	@Subscribe
	public void handleEvent(ButtonConfirmClickedEvent event) {
		try {
			if (insertOperation) {
				// The id is cleared again before the save call, so an insert reaches the service
				// with no id, matching the mode decided in the constructor.
				datotekePlovil.setIdDatotekePlovil(null);
			}

			// If this throws, nothing after it runs, so the window stays open with the record as
			// entered.
			getProxy().getEjbProxy().getVesselFile().checkAndInsertOrUpdateDatotekePlovil(getMarinaProxy(), datotekePlovil);

			view.showNotification(getProxy().getTranslation("SUCCESSFULLY_SAVED_TO_DB"));
			view.closeWindow();
			getGlobalEventBus().post(new VesselFileEvents.VesselFileWriteToDBSuccessEvent().setEntity(datotekePlovil));
		} catch (CheckException e) {
			// Check failures show the exception's own message as a warning; other IrmException
			// failures show only a generic translated error.
			view.showWarning(e.getMessage());
		} catch (IrmException e) {
			view.showError(getProxy().getTranslation("INTERNAL_ERROR_HAS_OCCURED"));
		}
	}

	@Subscribe
	public void handleEvent(ButtonCancelClickedEvent event) {
		view.closeWindow();
	}

	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {

	}
}
