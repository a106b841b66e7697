/*
 * Table view for questionnaire answer masters with no members of its own beyond a constructor
 * passing the event bus and proxy view data to LazyViewImpl.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;

import si.galsavo.common.utils.Null;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class QuestionnaireAnswerMasterCustomTableViewImpl extends LazyViewImpl<Null>
	implements QuestionnaireAnswerMasterCustomTableView {

	public QuestionnaireAnswerMasterCustomTableViewImpl(EventBus eventBus, ProxyViewData proxy) {
		super(eventBus, proxy);
	}

}
