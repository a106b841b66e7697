/*
 * Feeds the lazily paged question table. The row count and each page come from the enroll service,
 * narrowed by the filter object shared with QuestionsPresenter. A fixed sort on name is used
 * whenever the user has chosen no sort.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.ScQuestion;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class QuestionsTablePresenter extends LazyPresenter<ScQuestion> {
	
	private LinkedHashMap<String, Boolean> propSortStates;
	private ScQuestion filter;
	private QuestionsTableView view;
	
	public QuestionsTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, 
			QuestionsTableView view, ScQuestion filter) {
		super(globalEventBus, presenterEventBus, proxy, view, ScQuestion.class);
		this.filter = filter;
		this.propSortStates = new LinkedHashMap<>();
		this.view = view;
		
		// Fallback sort that getResultList uses while the user's sort map is empty.
		propSortStates.put("name", true);
		this.view.initView(ScQuestion.class, "id", Config.DEFAULT_NUM_OF_TABLE_ROWS, null);
	}

	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getSTCEnroll().getQuestionsResultCount(filter, getProxy().getMarinaProxy());
	}

	@Override
	public List<ScQuestion> getResultList(int startIndex, int count,
			LinkedHashMap<String, Boolean> userPropSortStates) {
		return getProxy().getEjbProxy().getSTCEnroll().getQuestionsResultList(filter, startIndex, count, 
				userPropSortStates.isEmpty() ? propSortStates : userPropSortStates, getProxy().getMarinaProxy());
	}
	
	@Subscribe
	public void tableSelectionChanged(TableSelectionChangedEvent event) {
		// Passes selection changes from the table's own bus on to the bus supplied as global.
		getGlobalEventBus().post(event);
	}
	
	public void setFilter(ScQuestion filter) {
		// QuestionsPresenter passes the same object it already shares with this class, so this
		// keeps the shared reference.
		this.filter = filter;
	}
	
}
