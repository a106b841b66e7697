/*
 * Drives the note-type search window. It captions the view, sets the filter defaults, builds the
 * filter form and the lazily paged result table around one shared filter object, and runs the
 * first search. A search click restarts paging at page one, and a clear click empties the filter
 * form.
 */
package si.galsavo.mmweb.views.plovila;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import si.galsavo.common.enums.YesNoKey;
import si.galsavo.common.utils.StringUtils;
import si.galsavo.mm.entities.NplovilabelezkeType;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.base.BasePresenter;
import si.galsavo.webcommon.events.base.ButtonClearClickedEvent;
import si.galsavo.webcommon.events.base.ButtonSearchClickedEvent;

public class VesselNoteTypeSearchPresenter extends BasePresenter {

	private VesselNoteTypeSearchView view;
	
	private VesselNoteTypeTablePresenter vesselNoteTypeTablePresenter;
	
	private NplovilabelezkeType plovilabelezkeTypeFilterData;
	
	public VesselNoteTypeSearchPresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			VesselNoteTypeSearchView view, NplovilabelezkeType plovilabelezkeTypeFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view);
		this.view = view;
		this.plovilabelezkeTypeFilterData = plovilabelezkeTypeFilterData;
		// The order of these calls matters. The default must be set before init binds the form to
		// the filter object, and init must add the filter layout before the table is appended
		// below it.
		view.setViewCaption(proxy.getTranslation("BOAT_NOTE_TYPES"));
		setDefaultFilterValues(plovilabelezkeTypeFilterData);
		// A null data source map is passed on to the field creator.
		view.init(plovilabelezkeTypeFilterData, null);
		vesselNoteTypeTablePresenter = view.addVesselNoteTypeTable(getProxy(), plovilabelezkeTypeFilterData);
		vesselNoteTypeTablePresenter.goToFirstPageAndSearch();
	}

	private void setDefaultFilterValues(NplovilabelezkeType plovilabelezkeTypeFilterData) {
		// A blank act is replaced by YES, so the first search filters on that value unless the
		// caller set act.
		if (StringUtils.isBlank(plovilabelezkeTypeFilterData.getAct())) {
			plovilabelezkeTypeFilterData.setAct(YesNoKey.YES.engVal());
		}
	}

	@Subscribe
	public void handleEvent(ButtonSearchClickedEvent event) {
		vesselNoteTypeTablePresenter.goToFirstPageAndSearch();
		view.showResultsOnSearch();
	}
	
	@Subscribe
	public void handleEvent(ButtonClearClickedEvent event) {
		view.clearAllFormFields();
	}

	public VesselNoteTypeTablePresenter getVesselNoteTypeTablePresenter() {
		return vesselNoteTypeTablePresenter;
	}

	public NplovilabelezkeType getNplovilabelezkeTypeFilterData() {
		return plovilabelezkeTypeFilterData;
	}
	
}
