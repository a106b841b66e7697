/*
 * Mobile implementation of the questionnaire answer table view, adding nothing beyond passing its
 * constructor arguments on.
 */
package si.galsavo.mmwebmobile.views.questionnaire;

import com.google.common.eventbus.EventBus;

import si.galsavo.common.utils.Null;
import si.galsavo.mmweb.data.ProxyMobileViewData;
import si.galsavo.mmweb.views.questionnaire.QuestionnaireAnswerMasterCustomTableView;
import si.galsavo.mmwebmobile.views.search.LazyViewImplMobile;

/**
 * Declares no methods, so the view interface's methods come from the lazy mobile base or defaults.
 */
public class QuestionnaireAnswerMasterCustomTableViewImplMobile extends LazyViewImplMobile<Null> implements QuestionnaireAnswerMasterCustomTableView {

public QuestionnaireAnswerMasterCustomTableViewImplMobile(EventBus presenterEventBus, ProxyMobileViewData proxy) {
    // Both arguments go unchanged to the base; this class holds no state.
    super(presenterEventBus, proxy);
}

}
