/*
 * Concrete section question table view. All table behaviour comes from LazyViewImpl; the
 * constructor only forwards the local event bus and proxy.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VSectionQuestion;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class SectionQuestionTableViewImpl extends LazyViewImpl<VSectionQuestion> implements SectionQuestionTableView {

	public SectionQuestionTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}
