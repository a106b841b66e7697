/*
 * Lazy table view for application form questions; all its behaviour comes from LazyViewImpl, using
 * the presenter bus passed in.
 */
package si.galsavo.mmweb.views.stc.evt.enroll;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.ScAppFormQuestion;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class AppFormQuestionsTableViewImpl extends LazyViewImpl<ScAppFormQuestion> implements AppFormQuestionsTableView {

	public AppFormQuestionsTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}
