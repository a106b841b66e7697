/*
 * Supplies rows for the vessel files table by counting and paging VDatotekePlovil records through
 * the vessel file EJB with the given filter bean. The constructor sets up the view before
 * returning. Whether the filter's boat is known decides both the default sort and whether the
 * vessel name column shows.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VDatotekePlovil;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class VesselFilesTablePresenter extends LazyPresenter<VDatotekePlovil> {
	
	private VesselFilesTableView view;
	/**
	 * Queries read this object at call time, so later changes to it affect counts and pages, but
	 * the sort and column choices stay as they were at construction.
	 */
	private VDatotekePlovil datotekePlovilFilterData;
	/**
	 * Default sort used when the user has chosen none.
	 */
	private LinkedHashMap<String, Boolean> propSortStates;
	
	public VesselFilesTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, VesselFilesTableView view,
			VDatotekePlovil datotekePlovilFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VDatotekePlovil.class);
		this.view = view;
		this.datotekePlovilFilterData = datotekePlovilFilterData;
		this.propSortStates = getPropSortStates();
		view.initView(VDatotekePlovil.class, "idDatotekePlovil", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
		setColumnsVisibility();
	}
	
	/**
	 * Insertion order is kept: with an unknown boat the map is {plovilaIme=true, zaporedna=false},
	 * with plovilaIme as the first key; with a known boat it is just {zaporedna=false}.
	 */
	private LinkedHashMap<String, Boolean> getPropSortStates() {
		LinkedHashMap<String, Boolean> propSortStates = new LinkedHashMap<>();
		if (!datotekePlovilFilterData.isBoatKnown()) {
			propSortStates.put("plovilaIme", true);
		}
		propSortStates.put("zaporedna", false);		
		return propSortStates;
	}
	
	private Integer getNumberOrRows() {
		// Shows 10 rows on the PC version, otherwise the configured default.
		return getProxy().isPcVersion() ? 10 : Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	private void setColumnsVisibility() {
		// Shown only when the filter has no known boat, the same condition that adds plovilaIme to
		// the default sort.
		view.setColumnVisible("plovilaIme", !datotekePlovilFilterData.isBoatKnown());
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getVesselFile().getDatotekePlovilFilterResultsCount(getMarinaProxy(), datotekePlovilFilterData);
	}
	
	/**
	 * An empty user sort map falls back to the default sort built in the constructor.
	 */
	@Override
	public List<VDatotekePlovil> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		return getProxy().getEjbProxy().getVesselFile().getDatotekePlovilFilterResultList(getMarinaProxy(), startIndex, count, datotekePlovilFilterData,
				userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}
	
	/**
	 * Passes -1 for start index and count and a null sort map in place of the paged arguments,
	 * with the same filter bean.
	 */
	public List<VDatotekePlovil> getAllResultList() {
		return getEjbProxy().getVesselFile().getDatotekePlovilFilterResultList(getMarinaProxy(), -1, -1, datotekePlovilFilterData, null);
	}
	
	public VDatotekePlovil getDatotekePlovilFilterData() {
		return this.datotekePlovilFilterData;
	}

}
