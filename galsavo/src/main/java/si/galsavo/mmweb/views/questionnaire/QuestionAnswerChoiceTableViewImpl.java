/*
 * Concrete choice table. Its behaviour is inherited from LazyViewImpl, and the manager window
 * creates it with a local bus and adds its lazy table to the window layout.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.QuestionAnswerChoice;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class QuestionAnswerChoiceTableViewImpl extends LazyViewImpl<QuestionAnswerChoice> implements QuestionAnswerChoiceTableView {
	
	public QuestionAnswerChoiceTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}	
	
}
