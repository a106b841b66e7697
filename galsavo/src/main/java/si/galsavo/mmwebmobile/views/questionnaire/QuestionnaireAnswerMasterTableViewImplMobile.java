/*
 * Mobile table view of questionnaire answer rows; all of its behaviour comes from the generic lazy
 * view, and the constructor only passes on the bus and proxy.
 */
package si.galsavo.mmwebmobile.views.questionnaire;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VQuestionnaireAnswerMaster;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerMasterTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

public class QuestionnaireAnswerMasterTableViewImplMobile extends LazyViewImplMobile<VQuestionnaireAnswerMaster> implements QuestionnaireAnswerMasterTableView {

	public QuestionnaireAnswerMasterTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
		super(presenterEventBus, proxy);
	}
	
}
