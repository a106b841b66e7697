/*
 * Feeds a lazily paged note table. The constructor sets up the view with the idFbNote key, the
 * configured default row count and the "default" property set, then adds an active-status cell
 * style. Both the total count and each requested page query the backend with the same filter bean.
 */
package si.galsavo.mmweb.views.fb;

import com.google.common.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.FbNote;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;

public class FbNoteTablePresenter extends LazyPresenter<FbNote> {

	private FbNote fbNoteFilterData;
	
	public FbNoteTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			FbNoteTableView view, FbNote fbNoteFilterData) {
		super(globalEventBus, presenterEventBus, proxy, view, FbNote.class);
		this.fbNoteFilterData = fbNoteFilterData;
		view.initView(FbNote.class, "idFbNote", getNumberOrRows(), getTablePropertySetId());
		view.addCellStyleGenerator();
	}

	private Integer getNumberOrRows() {
		return Config.DEFAULT_NUM_OF_TABLE_ROWS;
	}
	
	private String getTablePropertySetId() {
		return "default";
	}
	
	@Override
	public Long getNumberOfResults() {
		return getEjbProxy().getFbNote().getFbNoteFilterResultsCount(getMarinaProxy(), fbNoteFilterData);
	}

	@Override
	public List<FbNote> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// startIndex and count are the page the table asks for, and the sort map keeps the user's
		// column order.
		return getEjbProxy().getFbNote().getFbNoteFilterResultList(getMarinaProxy(), startIndex, count, fbNoteFilterData,
				userPropSortStates);
	}
	
}
