/*
 * Feeds the lazy notes table with data. The row count and each page come from the general-notes
 * EJB service, both called with the shared filter bean. Changing that bean and searching again
 * changes what the table shows.
 */
package si.galsavo.mmweb.views.notes;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.VNotes;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class GeneralNotesTablePresenter extends LazyPresenter<VNotes> {
	
	private VNotes notesFilterData;
	
	/**
	 * Fallback sort, dateCreate with flag false, used whenever the table passes no user sort.
	 */
	private LinkedHashMap<String, Boolean> propSortStates;

	public GeneralNotesTablePresenter(EventBus globalEventBus, EventBus presenterEventBus,
			ProxyData proxy, GeneralNotesTableView view, Class<?> callerClass, VNotes notesFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, VNotes.class);
		this.notesFilterData = notesFilterData;
		this.propSortStates = new LinkedHashMap<>();
		
		propSortStates.put("dateCreate", false);
		// Rows per page come from getNumberOrRows, and idNotes is given as the row ID property.
		view.initView(VNotes.class, "idNotes", getNumberOrRows(), getTablePropertySetId());
	}
	
	private Integer getNumberOrRows() {
		// Example: a filter with null numberOfRows gets Config.DEFAULT_NUM_OF_TABLE_ROWS.
		return notesFilterData.getNumberOfRows() != null ? notesFilterData.getNumberOfRows() : Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getGeneralNotes().getNotesFilterResultsCount(getMarinaProxy(), notesFilterData);
	}

	@Override
	public List<VNotes> getResultList(int startIndex, int count,
			LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count select one page; an empty user sort map falls back to
		// propSortStates.
		return getProxy().getEjbProxy().getGeneralNotes().
				getNotesFilterResultList(getMarinaProxy(), startIndex, count, notesFilterData, userPropSortStates.isEmpty() ? propSortStates : userPropSortStates);
	}
	
}
