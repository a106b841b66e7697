/*
 * Lazy paged table view for questionnaire-section rows; all behaviour comes from LazyViewImpl.
 */
package si.galsavo.mmweb.views.questionnaire;

import com.google.common.eventbus.EventBus;

import si.galsavo.mm.entities.VQuestionnaireSection;
import si.galsavo.mmweb.data.ProxyViewData;
import si.galsavo.mmweb.views.search.LazyViewImpl;

public class QuestionnaireSectionTableViewImpl extends LazyViewImpl<VQuestionnaireSection>  implements QuestionnaireSectionTableView {

	/**
	 * The bus given here is the one the table presenter receives as its presenter bus.
	 */
	public QuestionnaireSectionTableViewImpl(EventBus presenterEventBus, ProxyViewData proxy) {
		super(presenterEventBus, proxy);
	
	}

}
