/*
 * Lazy table view for questionnaire answer master rows; all behaviour comes from LazyViewImpl, and
 * the constructor only passes the bus and proxy through.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class QuestionnaireAnswerMasterTableViewImpl extends LazyViewImpl<VQuestionnaireAnswerMaster> implements QuestionnaireAnswerMasterTableView {

	public QuestionnaireAnswerMasterTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	}

}
