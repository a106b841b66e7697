/*
 * Serves the questions of one application form to a lazy table, one page at a time, narrowed by a
 * filter question. LazyPresenter calls getNumberOfResults and getResultList, and both send the
 * same appForm and filter to the enroll service, so the count and the rows agree. Selection events
 * from the table's local bus are passed up to the global bus.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.ScAppForm;
import si.galsavo.mm.entities.ScAppFormQuestion;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class AppFormQuestionsTablePresenter extends LazyPresenter<ScAppFormQuestion> {

	/**
	 * Default ordering: by section name, then by question num; the insertion order of the
	 * LinkedHashMap sets the priority.
	 */
	private LinkedHashMap<String, Boolean> propSortStates;
	private ScAppForm appForm;
	/**
	 * Held by reference, so changes made to this bean elsewhere apply on the next count or page
	 * query.
	 */
	private ScAppFormQuestion filter;
	private AppFormQuestionsTableView view;
	
	public AppFormQuestionsTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy,
			AppFormQuestionsTableView view, ScAppForm appForm, ScAppFormQuestion filter) {
		super(globalEventBus, presenterEventBus, proxy, view, ScAppFormQuestion.class);
		this.appForm = appForm;
		this.filter = filter;
		this.propSortStates = new LinkedHashMap<>();
		this.view = view;
		
		this.propSortStates.put("scAppFormSection.name", true);
		this.propSortStates.put("num", true);
		
		this.view.initView(ScAppFormQuestion.class, "id", Config.DEFAULT_NUM_OF_TABLE_ROWS, null);
	}
	
	@Override
	public Long getNumberOfResults() {
		return getProxy().getEjbProxy().getSTCEnroll().getAppFormQuestionsCount(getProxy().getMarinaProxy(), appForm, filter).longValue();
	}
	
    /**
     * Any user sort replaces the defaults entirely: sorting by num alone drops the section name
     * key.
     */
    @Override
    public List<ScAppFormQuestion> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
    	return getProxy().getEjbProxy().getSTCEnroll().getAppFormQuestions(getProxy().getMarinaProxy(), appForm,
    			filter, startIndex, count, (userPropSortStates.isEmpty() ? propSortStates : userPropSortStates));
    }
    
    @Subscribe
	public void tableSelectionChanged(TableSelectionChangedEvent event) {
		getGlobalEventBus().post(event);
	}
}
