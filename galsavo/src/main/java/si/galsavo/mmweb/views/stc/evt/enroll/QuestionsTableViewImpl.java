/*
 * Question table view that reuses the generic lazy table unchanged. QuestionsViewImpl creates it
 * with an event bus of its own.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.ScQuestion;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class QuestionsTableViewImpl extends LazyViewImpl<ScQuestion> implements QuestionsTableView{

	public QuestionsTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}
