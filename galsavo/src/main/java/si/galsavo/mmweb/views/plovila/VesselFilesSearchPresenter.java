/*
 * Runs the vessel file search window. The constructor performs init in a fixed order: caption,
 * then defaults written into the filter bean, then view setup with combo data, then table creation
 * with a first search, and finally field enabling and visibility. The same filter bean goes to the
 * view and to the table presenter, so defaults must be in place before view.init and before the
 * search. A table click stores the selected row, shows its comment and previews images at reduced
 * size. A later image double-click opens the full file of that stored row.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.FileByteData;
import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.enums.FileType;
import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.FileUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnstofilter;
import si.galsavo.mm.entities.Nntippriloge;
import si.galsavo.mm.entities.Plovila;
import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.ImageDoubleClickEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class VesselFilesSearchPresenter extends BasePresenter {

	private VesselFilesSearchView view;
	private VesselFilesTablePresenter vesselFilesTablePresenter;
	private VDatotekePlovil datotekePlovilFilterData;
	private VDatotekePlovil selectedDatotekePlovil;

	public VesselFilesSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			VesselFilesSearchView view, VDatotekePlovil datotekePlovilFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.datotekePlovilFilterData = datotekePlovilFilterData;
		init();
	}

	private void init() {
		view.setViewCaption(getViewCaption());
		setDefaultFilterValues();
		view.init(datotekePlovilFilterData, getDataSourceMap());
		addVesselFilesTableAndPerformSearch();
		setFieldsEnabledOrDisabled();
		setFieldsVisibility();
	}

	protected String getViewCaption() {
		// Uses the filter's id as the vessel key; the name is appended only when the vessel exists
		// and its name is not blank.
		Plovila vessel = getEjbProxy().getUtils().findEntity(Plovila.class, datotekePlovilFilterData.getId());
		String caption = getProxy().getTranslation("VESSEL_FILES");
		if (vessel != null && !StringUtils.isBlank(vessel.getIme())) {
			caption = caption + " - " + vessel.getIme();
		}
		
		return caption;
	}

	public Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		// The map keys are the view's field ids; locations are limited to those active for the
		// current user.
		dataSourceMap.put("nnlocationId", new ListDataSource<Nnlocation>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		dataSourceMap.put("grupa", new ListDataSource<Nnstofilter>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnstofilter.class, true), Nnstofilter.class));
		dataSourceMap.put("documenttype", new ListDataSource<Nntippriloge>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nntippriloge.class, true), Nntippriloge.class));
		return dataSourceMap;
	}

	private void setDefaultFilterValues() {
		// Falls back to the user's current location only when none was given and the locations
		// module is on.
		if (Objects.isNull(datotekePlovilFilterData.getNnlocationId()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			datotekePlovilFilterData.setNnlocationId(getProxy().getLocationId());
		}
		// Only a null value defaults to true; an explicit false stays.
		if (Objects.isNull(datotekePlovilFilterData.getLocationCanBeEmpty())) {
			datotekePlovilFilterData.setLocationCanBeEmpty(true);
		}
		if (StringUtils.isBlank(datotekePlovilFilterData.getValid())) {
			datotekePlovilFilterData.setValid(YesNoKey.YES.engVal());
		}
		// On the master portal this always overrides the incoming value, not just an empty one.
		if (getProxy().getMarinaProxy().isMarinaMasterPortal()) {
			datotekePlovilFilterData.setLatestByDocumenttype(YesNoKey.YES.engVal());
		}
		// Turns the type id into its code: for example, an id whose entity has code "X" gives "X",
		// and an unknown id gives null.
		if (StringUtils.isBlank(datotekePlovilFilterData.getDocumenttype()) && StringUtils.isNotBlank(datotekePlovilFilterData.getNntipprilogeType())) {
			Nntippriloge tipPriloge = getEjbProxy().getUtils().findEntity(Nntippriloge.class, datotekePlovilFilterData.getNntipprilogeType());
			datotekePlovilFilterData.setDocumenttype(Objects.nonNull(tipPriloge) ? tipPriloge.getSifra() : null);
		}
	}

	private void addVesselFilesTableAndPerformSearch() {
		vesselFilesTablePresenter = view.addVesselFilesTable(getProxy(), datotekePlovilFilterData);
		// Searching right after creation means the window opens with results already shown.
		vesselFilesTablePresenter.goToFirstPageAndSearch();
	}

	private void setFieldsEnabledOrDisabled() {
		view.setFieldEnabledById("nnlocationId", getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION));
	}

	private void setFieldsVisibility() {
		view.setFieldVisibleById("nnlocationId", getEjbProxy().getSettings().isMarinaLocationsModule(false));
		// The vessel-name filter is hidden when the boat is already fixed by the caller.
		view.setFieldVisibleById("plovilaIme", !datotekePlovilFilterData.isBoatKnown());
		view.setFiltersVisible(getProxy().isMarinaMaster());
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Starting again from the first page keeps a new filter from landing on a page of the old
		// results.
		vesselFilesTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}

	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public VesselFilesTablePresenter getVesselFilesTablePresenter() {
		return vesselFilesTablePresenter;
	}

	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Ignores empty clicks and clicks whose target class is not VDatotekePlovil or one of its
		// supertypes, since other tables may post on the same bus.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(VDatotekePlovil.class)) {
			selectedDatotekePlovil = (VDatotekePlovil) event.getSelectedBean();
			view.setKomentarFieldValue(selectedDatotekePlovil.getKomentar());
			// Image files are scaled to 490 by 270 for the preview; any other file clears the
			// image with an empty array.
			if (FileUtils.isFileExtensionOK(selectedDatotekePlovil.getTip(), FileType.IMAGE)) {
				FileByteData imageByteData = selectedDatotekePlovil.getFileData();
				byte[] imageByteDataResized = getProxy().getEjbProxy().getImage().resizeImageByteData(imageByteData.getFileData(), selectedDatotekePlovil.getTip(), 490, 270);
				view.refreshImage(imageByteDataResized);
			} else {
				view.refreshImage(new byte[0]);
			}
		}
	}

	@Subscribe
	public void handleEvent(ImageDoubleClickEvent event) {
		// A double-click before any row has been selected does nothing.
		if (Objects.isNull(selectedDatotekePlovil)) {
			return;
		}
		FileByteData fileData = selectedDatotekePlovil.getFileData();
		// Opens the preview only when the stored row's file data is filled in.
		if (fileData.isFileDataFilled()) {
			view.showImagePreviewView(fileData.getFileData(), selectedDatotekePlovil.getTip());
		}
	}

}
