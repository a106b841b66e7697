/*
 * Lazy, paged table of the answers that belong to one question. The row count and each page are
 * fetched from the STC enroll service. The view is set up with "id" as the item id property and
 * the configured default page size. Selection changes are forwarded from the presenter bus to the
 * global bus.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.List;

import si.galsavo.mm.entities.ScQuestion;
import si.galsavo.mm.entities.ScQuestionAnswer;
import si.galsavo.mm.enums.Config;
import si.galsavo.mmweb.data.ProxyData;
import si.galsavo.mmweb.views.search.LazyPresenter;
import si.galsavo.webcommon.events.base.TableSelectionChangedEvent;

public class AnswersTablePresenter extends LazyPresenter<ScQuestionAnswer> {

	private LinkedHashMap<String, Boolean> propSortStates;
	private ScQuestion question;
	private AnswersTableView view;

	public AnswersTablePresenter(EventBus globalEventBus, EventBus presenterEventBus, ProxyData proxy, AnswersTableView view,
			ScQuestion question) {
		super(globalEventBus, presenterEventBus, proxy, view, ScQuestionAnswer.class);
		this.question = question;
		propSortStates = new LinkedHashMap<String, Boolean>();
		this.view = view;
		propSortStates.put("sortOrder", true);
		this.view.initView(ScQuestionAnswer.class, "id", Config.DEFAULT_NUM_OF_TABLE_ROWS, null);
	}

	@Override
	public Long getNumberOfResults() {
		// The service count is turned into a long, as the lazy table expects.
		return getProxy().getEjbProxy().getSTCEnroll().getQuestionAnswersCount(getProxy().getMarinaProxy(), question).longValue();
	}

	@Override
	public List<ScQuestionAnswer> getResultList(int startIndex, int count, LinkedHashMap<String, Boolean> userPropSortStates) {
		// Only startIndex and count are passed to the service, so rows come back in the service's
		// own order. AnswersTableViewImpl turns off column sorting to match.
		return getProxy().getEjbProxy().getSTCEnroll().getQuestionAnswers(getProxy().getMarinaProxy(), question, startIndex, count);
	}
	
	@Subscribe
	public void tableSelectionChanged(TableSelectionChangedEvent event) {
		// Reposts the same selection event on the global bus so code outside this table can react
		// to it.
		getGlobalEventBus().post(event);
	}	

}
