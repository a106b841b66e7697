/*
 * Drives the berth-picking panel. It loads the dropdown data, corrects the location filter, has
 * the view build its filter form and selected-berths table, attaches a berth-with-vessels results
 * table and runs its first search. After that it keeps a list of selected berth ids in step with
 * row clicks and delete clicks. The constructor steps depend on each other, so their order
 * matters. When a selection list is passed in, the field points to that same list, so every add
 * and remove changes the caller's list, and getSelectedIdPrivezList returns it.
 */
package si.galsavo.mmweb.views.nnprivez;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import si.galsavo.common.data.ListDataSource;
import si.galsavo.common.utils.NumberUtils;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.common.utils.Utils;
import si.galsavo.mm.entities.Nnlocation;
import si.galsavo.mm.entities.Nnobjekt;
import si.galsavo.mm.entities.Nnpomol;
import si.galsavo.mm.entities.Nnprivez;
import si.galsavo.mm.entities.VRezervac;
import si.galsavo.mm.enums.RightsPravica;
import si.galsavo.mm.utils.data.BerthWithVesselsSearchResultData;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;
import si.galsavo.webcommon.events.base.ColumnDeleteButtonClickedEvent;
import si.galsavo.webcommon.events.base.FormFieldValueChangedEvent;
import si.galsavo.webcommon.events.base.TableLeftClickEvent;

public class BerthSelectionMainPresenter extends BasePresenter {
	
	private BerthSelectionMainView view;
	/**
	 * Filter bean bound to the view's form, so field edits change this object. The same object is
	 * handed to the results table presenter.
	 */
	private Nnprivez berthFilterData;
	/**
	 * Berth ids in the order they were selected. Clicks add an id only when it is not already in
	 * the list.
	 */
	private List<Long> selectedIdPrivezList;
	private BerthWithVesselsTablePresenter berthWithVesselsTablePresenter;
	private VRezervac rezervacFilterData;
	
	/**
	 * Keyed by the form property id each dropdown serves, for example "idLocation".
	 */
	private Map<String, ListDataSource<?>> dataSourceMap;
	/**
	 * Stays false until init has finished, so field-change events fired while the form is being
	 * built start no search.
	 */
	private boolean viewInitialized;
	
	public BerthSelectionMainPresenter(final EventBus globalEventBus, final EventBus presenterEventBus,
			final ProxyData proxy, final BerthSelectionMainView view, final List<Long> selectedIdPrivezList,
			final Nnprivez nnprivezFilterData, final VRezervac rezervacFilterData
			) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		// A null list becomes an empty one, so later contains, add and remove calls need no null
		// checks.
		this.selectedIdPrivezList = Objects.nonNull(selectedIdPrivezList) ? selectedIdPrivezList : new ArrayList<>();
		this.berthFilterData = nnprivezFilterData;
		this.rezervacFilterData = rezervacFilterData;
		init();
		viewInitialized = true;
	}
	
	private void init() {
		// Must run before resetFilterValuesIfNeeded, which reads the "idLocation" list from this
		// map.
		dataSourceMap = getDataSourceMap();
		// Reset runs before the defaults. For example, a filter location of 7 that is not among
		// the user's active locations is cleared to null, and setDefaultValues then replaces it
		// with the session location.
		resetFilterValuesIfNeeded();
		setDefaultValues();
		// The filter bean must be settled before this call, because the view binds the form to it
		// here.
		view.init(dataSourceMap, berthFilterData, getSelectedBerthsTablePropertySetId());
		// Needs the field creator and filter row that view.init builds, so it must come after it.
		addOrReplaceComponents();
		updateSelectedBerthsData();
		// Runs last because it checks whether addOrReplaceComponents created a location field.
		setFieldsEnabledOrDisabled();
	}
	
	private Map<String, ListDataSource<?>> getDataSourceMap() {
		Map<String, ListDataSource<?>> dataSourceMap = new HashMap<>();
		dataSourceMap.put("objekt", new ListDataSource<>(getProxy().getEjbProxy().getBerthLocation().getAllObjectsWithoutExit(), Nnobjekt.class));
		dataSourceMap.put("kategorija", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnpomol.class, "naziv", true), Nnpomol.class));
		dataSourceMap.put("idPrivez", new ListDataSource<>(getProxy().getEjbProxy().getSifranti().getAllEntries(Nnprivez.class), Nnprivez.class));
		// Lists only the locations active for the current user, which is what makes the location
		// reset below meaningful.
		dataSourceMap.put("idLocation", new ListDataSource<>(getEjbProxy().getLocation().getActiveLocationsForUser(getProxy().getNuser()), Nnlocation.class));
		return dataSourceMap;
	}
	
	private void setDefaultValues() {
		// Only fills an empty location and only when the marina locations setting is on. A
		// location the user already chose is kept.
		if (Objects.isNull(berthFilterData.getIdLocation()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			berthFilterData.setIdLocation(getProxy().getLocationId());
		}
	}
	
	private void resetFilterValuesIfNeeded() {
		if (Objects.nonNull(berthFilterData.getIdLocation()) && getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			List<Nnlocation> availableLocations = (List<Nnlocation>) dataSourceMap.get("idLocation").getDataList();
			// Clears the location only when the user's list is non-empty and none of its ids
			// matches. An empty list leaves the filter unchanged.
			if (Utils.isNotNullOrEmpty(availableLocations) && !availableLocations.stream().anyMatch(nn -> NumberUtils.isEqualTo(nn.getId(), berthFilterData.getIdLocation()))) {
				berthFilterData.setIdLocation(null);
			}
		}
	}
	
	private String getSelectedBerthsTablePropertySetId() {
		// Null leaves the selected-berths table on its default property set.
		return getEjbProxy().getSettings().isSecondLengthMeasure(false) ? "tablePropertyIdDualMeasurement" : null;
	}
	
	private void addOrReplaceComponents() {
		if (getEjbProxy().getSettings().isMarinaLocationsModule(false)) {
			view.addLocationField();
		}
		berthWithVesselsTablePresenter = view.addBerthWithVesselsTable(getProxy(), berthFilterData, rezervacFilterData);
		// Searches right away, so the results table is filled when the panel opens.
		berthWithVesselsTablePresenter.goToFirstPageAndSearch();
	}
	
	/**
	 * Rebuilds the whole selected table from the id list, with one entity lookup per id, keeping
	 * the list's order.
	 */
	private void updateSelectedBerthsData() {
		List<Nnprivez> berths = new ArrayList<>();
		for (Long idPrivez : selectedIdPrivezList) {
			Nnprivez berth = getProxy().getEjbProxy().getEntityManager().find(Nnprivez.class, idPrivez);
			berths.add(berth);
		}
		view.updateSelectedBerthsTableData(berths);
	}
	
	private void setFieldsEnabledOrDisabled() {
		// The location field is enabled only for users holding the SWITCH_LOCATION right.
		boolean hasRightSwitchLocation = getProxy().doesUserHaveRight(RightsPravica.SWITCH_LOCATION);
		if (view.isLocationFieldInitialized()) {
			view.setLocationFieldEnabled(hasRightSwitchLocation);
		}
	}
	
	///////////////////////////////////////////////////////
	///////////////////// Event handlers //////////////////
	///////////////////////////////////////////////////////
	
	@Subscribe
	public void handleEvent(FormFieldValueChangedEvent event) {
		if (!viewInitialized) {
			return;
		}
		// Edits to the berth-number field start no search, so the user must press search for them.
		// Any other field change reruns the search from the first page.
		if (!StringUtils.areTrimmedStrEql(event.getPropertyID(), "NPriveza")) {
			berthWithVesselsTablePresenter.goToFirstPageAndSearch();
		}
	}
	
	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		// Hands the filter bean to the results presenter before searching again from the first
		// page.
		berthWithVesselsTablePresenter.setNnprivezFilterData(berthFilterData);
		berthWithVesselsTablePresenter.goToFirstPageAndSearch();
	}
	
	@Subscribe
	public void handleEvent(TableLeftClickEvent event) {
		// Reacts only to non-null row clicks from the results table. The row's secondary id is
		// used as the berth id.
		if (event.getSelectedBean() != null && event.getTargetClass().isAssignableFrom(BerthWithVesselsSearchResultData.class)) {
			BerthWithVesselsSearchResultData selectedBean = (BerthWithVesselsSearchResultData) event.getSelectedBean();
			appendBerthToSelection(selectedBean.getSecondaryId());
		}
	}
	
	private void appendBerthToSelection(Long idPrivez) {
		// Clicking a berth that is already selected does nothing. A new berth is looked up and
		// appended as one row instead of rebuilding the table.
		if (!selectedIdPrivezList.contains(idPrivez)) {
			selectedIdPrivezList.add(idPrivez);
			Nnprivez berth = getProxy().getEjbProxy().getEntityManager().find(Nnprivez.class, idPrivez);
			view.appendSelectedBerthsTableData(Arrays.asList(berth));
		}
	}
	
	@Subscribe
	public void handleEvent(ColumnDeleteButtonClickedEvent event) {
		// Passes only when the bean's runtime class is Nnprivez or a supertype of it, so a
		// subclass instance would fail this check.
		if (event.getBean() != null && event.getBean().getClass().isAssignableFrom(Nnprivez.class)) {
			Nnprivez berthToDelete = (Nnprivez) event.getBean();
			// Removes the berth's id from the list, then rebuilds the table from the remaining
			// ids.
			selectedIdPrivezList.remove(berthToDelete.getIdPrivez());
			updateSelectedBerthsData();
		}
	}

	///////////////////////////////////////////////////////
	//////////////// Getters and setters //////////////////
	///////////////////////////////////////////////////////
	
	public List<Long> getSelectedIdPrivezList() {
		// Returns the live list that this presenter changes, not a copy.
		return selectedIdPrivezList;
	}

}
