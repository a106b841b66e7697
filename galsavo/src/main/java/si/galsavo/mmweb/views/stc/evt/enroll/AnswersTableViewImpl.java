/*
 * Lazy table of question answers with column sorting turned off, so rows stay in the order the
 * presenter loads them.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.ScQuestionAnswer;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class AnswersTableViewImpl extends LazyViewImpl<ScQuestionAnswer> implements AnswersTableView {

	public AnswersTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
		getLazyCustomTable().getCustomTable().setSortEnabled(false);
	}

}
